/*
 * Shows an event's FAQ entries as question-and-answer rows.
 */
package com.ralvonix.luoyiban.adapter.government;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.model.government.EventDetailBean;

public class EventDetailAdapter extends BaseQuickAdapter<EventDetailBean.CustomBean.FaqsBean, BaseViewHolder> {

    public EventDetailAdapter() {
        super(R.layout.item_government_event_detail);
    }

    @Override
    protected void convert(BaseViewHolder holder, EventDetailBean.CustomBean.FaqsBean item) {
        String ask ;
        // Only a full-width "？" counts as an ending. A question without it gets an ASCII "?"
        // appended, so a question ending in ASCII "?" shows as "…??".
        if (item.getQuestion().endsWith("？")){
           ask = item.getQuestion();
        }else {
            ask = item.getQuestion()+"?";
        }
        holder.setText(R.id.tv_ask,ask);
        holder.setText(R.id.tv_answer,item.getAnswer());
    }
}
