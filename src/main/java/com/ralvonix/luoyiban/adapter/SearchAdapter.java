/*
 * A plain RecyclerView adapter for SearchActivity's menu list, where each row shows an icon and a
 * menu name. setData replaces the list and redraws everything, and a tap on a row's ll_go view
 * reports its position to the registered OnItemClickListener.
 */
package com.ralvonix.luoyiban.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.SearchActivity;
import com.ralvonix.luoyiban.model.SearchBean;
import com.ralvonix.luoyiban.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索首页adapter
 */
public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchViewHolder>{

    /**
     * The hosting activity is passed to ToolUtils.loadPic as the image-loading context.
     */
    private SearchActivity mContext;

    private List<SearchBean> searchBeanList = new ArrayList<>();

    public SearchAdapter(SearchActivity mContext) {
        this.mContext = mContext;
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.item_searh,parent,false);
        return new SearchViewHolder(view);
    }


    @Override
    public void onBindViewHolder(SearchViewHolder holder, int position) {
        // The listener captures the position from this bind, which stays valid because setData
        // always triggers a full rebind.
        holder.llgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(position);
            }
        });

        // Icon and text are read from the same list entry at this position.
        ToolUtils.loadPic(mContext,searchBeanList.get(position).getIcon(),holder.iv_left);
        holder.tv_desc.setText(searchBeanList.get(position).getMenuName());


    }
    /**
     * the view of the data
     */
    class SearchViewHolder extends RecyclerView.ViewHolder {
        private View llgo;

        private ImageView iv_left;

        private TextView tv_desc;

        public SearchViewHolder(View itemView) {
            super(itemView);
            llgo = itemView.findViewById(R.id.ll_go);
            iv_left = itemView.findViewById(R.id.iv_left);
            tv_desc = itemView.findViewById(R.id.tv_desc);
        }
    }

    @Override
    public int getItemCount() {
        // Both branches return the list size, so an empty list shows no rows.
        return searchBeanList.size() == 0 ? 0 : searchBeanList.size();
    }

    /**
     * Stores the given list by reference and calls notifyDataSetChanged, so every visible row is
     * bound again.
     */
    public void setData(List<SearchBean> searchBeanList) {
        this.searchBeanList = searchBeanList;
        notifyDataSetChanged();
    }

    /**
     * Row clicks call this listener directly, so it has to be set before rows can be tapped.
     */
    protected OnItemClickListener mItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick( int position);
    }

}
