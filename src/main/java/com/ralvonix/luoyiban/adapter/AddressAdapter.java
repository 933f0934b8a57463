/*
 * Binds each address bean into an item_order_address row: name, phone and address go into text
 * views, and a default-address badge is shown only when the bean's isDefault string parses as
 * true.
 */
package com.ralvonix.luoyiban.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.model.AddressInfoBean;

public class AddressAdapter extends BaseQuickAdapter<AddressInfoBean.AddressDataBean, BaseViewHolder> {

    public AddressAdapter() {
        super(R.layout.item_order_address);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressInfoBean.AddressDataBean item) {
        helper.setText(R.id.tv_address_name,item.getUserName());
        helper.setText(R.id.tv_address_phone,item.getPhone());
        helper.setText(R.id.tv_address_detail,item.getAddress());
        TextView tv = helper.getView(R.id.tv_address_state);
        // Boolean.parseBoolean is true only for "true" in any letter case, so null or any other
        // text hides the badge. Both branches set visibility because rows are reused and may still
        // hold the last state.
        boolean aBoolean = Boolean.parseBoolean(item.getIsDefault());
        if(aBoolean){
            tv.setVisibility(View.VISIBLE);
        }else {
            tv.setVisibility(View.GONE);
        }
    }
}
