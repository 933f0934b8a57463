/*
 * Shows personal-service categories as rows with an image and a name.
 */
package com.ralvonix.luoyiban.adapter.government;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.model.government.PersonalListBean;

public class PersonalServiceAdapter extends BaseQuickAdapter<PersonalListBean.CustomBean.DictlistBean, BaseViewHolder> {

    public PersonalServiceAdapter() {
        super(R.layout.item_government_personal);
    }


    @Override
    protected void convert(BaseViewHolder holder, PersonalListBean.CustomBean.DictlistBean item) {
        ImageView imageView = holder.getView(R.id.iv_person_service_head);

        // Glide loads the URL from getDictrul into the head image and center-crops it to the
        // view's bounds. Because Glide is bound to the adapter's context, the request follows that
        // context's lifecycle.
        Glide.with(getContext()).load(item.getDictrul()).centerCrop().into(imageView);
        holder.setText(R.id.tv_person_service_title,item.getDictname());
    }
}
