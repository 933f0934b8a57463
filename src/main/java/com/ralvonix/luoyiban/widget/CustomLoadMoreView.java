/*
 * Maps each load-more state to a view inside one inflated footer, so the adapter's module can pick
 * the view to show for each state without inflating again.
 */
package com.ralvonix.luoyiban.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralvonix.luoyiban.R;

/**
 * 列表底部的加载更多：loading, complete, end (没有更多了) and fail, one view each in
 * layout_custom_load_more; the adapter's load-more module shows the one of its state.
 */
public class CustomLoadMoreView extends BaseLoadMoreView {

    @Override
    public View getRootView(ViewGroup parent) {
        // attachToRoot is false because the adapter adds the footer itself; passing parent still
        // applies its layout params.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_custom_load_more, parent, false);
    }

    @Override
    public View getLoadingView(BaseViewHolder holder) {
        // All four ids must exist in layout_custom_load_more, since each state's view is looked up
        // by id in the holder.
        return holder.getView(R.id.load_more_loading_view);
    }

    @Override
    public View getLoadComplete(BaseViewHolder holder) {
        return holder.getView(R.id.load_more_load_complete_view);
    }

    @Override
    public View getLoadEndView(BaseViewHolder holder) {
        return holder.getView(R.id.load_more_load_end_view);
    }

    @Override
    public View getLoadFailView(BaseViewHolder holder) {
        return holder.getView(R.id.load_more_load_fail_view);
    }
}
