/*
 * Binds each network entry to a row whose layout the caller picks: name, address, and a contact
 * line of the network user and phone joined by one space, so "A" and "123" give "A 123".
 */
package com.ralvonix.luoyiban.adapter.shopping;

import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.model.shopping.NetWorkInfoBean;

public class NetWorkAdapter extends BaseQuickAdapter<NetWorkInfoBean.DataBean.NetWorkListBean, BaseViewHolder> {

    public NetWorkAdapter(int layoutResId) {
        // The layout must contain tv_network_name, tv_network_address and tv_network_tel.
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, NetWorkInfoBean.DataBean.NetWorkListBean item) {
        Log.d("ConfirmOrderActivity", "填充数据======" + item.getNetworkName());
        helper.setText(R.id.tv_network_name, item.getNetworkName());
        helper.setText(R.id.tv_network_address, item.getAddress());
        helper.setText(R.id.tv_network_tel, item.getNetworkUser() + " " + item.getPhone());
    }
}
