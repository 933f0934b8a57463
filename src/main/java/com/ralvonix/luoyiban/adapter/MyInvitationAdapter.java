/*
 * Binds one invite record per row: name, phone, verification state and creation day.
 */
package com.ralvonix.luoyiban.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.model.MyInvitationBean;

/**
 * 这里编写【我的邀请】页面的适配器
 */
public class MyInvitationAdapter extends BaseQuickAdapter<MyInvitationBean.DataBean.InviteListBean, BaseViewHolder> {
    public MyInvitationAdapter() {
        super(R.layout.item_invitation);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyInvitationBean.DataBean.InviteListBean inviteListBean) {
        // A missing invitee name shows the placeholder text "未设置".
        if (inviteListBean.getInviteName() != null) {
            holder.setText(R.id.tv_invitation_name, String.valueOf(inviteListBean.getInviteName()));

        } else {
            holder.setText(R.id.tv_invitation_name, "未设置");

        }
        holder.setText(R.id.tv_invitation_phone, inviteListBean.getInvitePhone());
        // Only status "S" counts as verified; every other value shows as unverified.
        if (inviteListBean.getStatus().equals("S")) {
            holder.setText(R.id.tv_invitation_state, "已认证");
        } else {
            holder.setText(R.id.tv_invitation_state, "未认证");
        }
        // Keeps the first 10 characters, e.g. "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd", so
        // createTime must be at least 10 characters long.
        holder.setText(R.id.tv_invitation_time, inviteListBean.getCreateTime().substring(0,10));
    }
}
