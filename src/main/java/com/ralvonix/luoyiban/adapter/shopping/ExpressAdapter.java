/*
 * Binds each tracking entry of an express record to an item_express row, choosing the highlight
 * color and which timeline marks and lines show from the row's layout position and the size of the
 * list given to the constructor. Text and time come straight from the entry, and every color and
 * visibility is set in both branches on each bind, so a recycled row keeps nothing from its
 * earlier entry.
 */
package com.ralvonix.luoyiban.adapter.shopping;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.model.shopping.ExpressInfoBean;

import java.util.List;

public class ExpressAdapter extends BaseQuickAdapter<ExpressInfoBean.DataBeanX.ResultBean.DataBean, BaseViewHolder> {

    private Context context;
    /**
     * The list given to the constructor; its size drives the visibility rules and it is also
     * logged on every bind.
     */
    private List<ExpressInfoBean.DataBeanX.ResultBean.DataBean> data;

    public ExpressAdapter(Context context, List<ExpressInfoBean.DataBeanX.ResultBean.DataBean> data) {
        super(R.layout.item_express, data);
        this.context = context;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpressInfoBean.DataBeanX.ResultBean.DataBean item) {

        // Layout position 0 gets blue_pay and every other position gets gray; both text views use
        // the chosen color.
        int color = getContext()
                .getResources().getColor(helper.getLayoutPosition() == 0 ? R.color.blue_pay : R.color.gray);

        Log.d("data数量", data.size()+"");
        Log.d("data", data.toString());

        // With three entries, position 1 shows iv_new and every other position shows iv_old; with
        // a single entry both marks stay hidden.
        if (helper.getLayoutPosition() == 1 && data.size() > 1) {
            helper.getView(R.id.iv_new).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_new).setVisibility(View.GONE);
        }
        if (helper.getLayoutPosition() != 1 && data.size() > 1) {
            helper.getView(R.id.iv_old).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_old).setVisibility(View.GONE);
        }
        if (helper.getLayoutPosition() != 1) {
            helper.getView(R.id.v_short_line).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.v_short_line).setVisibility(View.INVISIBLE);
        }
        // The long and bottom lines hide only when the layout position equals data.size(); with
        // three entries that is position 3.
        if (helper.getLayoutPosition() != data.size()) {
            helper.getView(R.id.v_long_line).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.v_long_line).setVisibility(View.GONE);
        }
        if (helper.getLayoutPosition() != data.size()) {
            helper.getView(R.id.v_bottom_line).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.v_bottom_line).setVisibility(View.GONE);
        }
        helper.setTextColor(R.id.tv_info, color);
        helper.setTextColor(R.id.tv_date, color);
        helper.setText(R.id.tv_info, item.getContext());
        helper.setText(R.id.tv_date, item.getTime());
    }

}
