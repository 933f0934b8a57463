/*
 * Shows a vertical list of menu sections. Each section has a title, an optional category label and
 * its own two-column grid of entries drawn by BanshiSonAdapter. setData replaces the whole list
 * and redraws it. A listener given to setOnItemClickListener receives the section's position and
 * name when the section's ll_go area is tapped.
 */
package com.ralvonix.luoyiban.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.model.BanShiMenueBean;

import java.util.ArrayList;
import java.util.List;

public class BanshiFatherAdapter extends RecyclerView.Adapter<BanshiFatherAdapter.FatherViewHolder>
{
    private Activity mContext;
    private List<BanShiMenueBean.MenuTitleBean> menuList;
    protected OnItemClickListener mItemClickListener;

    public BanshiFatherAdapter(Activity context)
    {
        mContext = context;
        // Starts with an empty list, so getItemCount returns 0 until setData is called.
        menuList = new ArrayList<>();
    }

    public interface OnItemClickListener
    {
         void onItemClick(int position,String name);
    }

    @Override
    public FatherViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banshi, parent, false);
        FatherViewHolder series_holder = new FatherViewHolder(view);

        return series_holder;
    }

    @Override
    public void onBindViewHolder(FatherViewHolder holder, final int position)
    {
        BanShiMenueBean.MenuTitleBean menuTitleBean = menuList.get(position);
        String menuName = menuTitleBean.getMenuName();
        // Only these two module values show a category label; every other section hides it, which
        // also clears a label left on a recycled row.
        String menuModule = menuTitleBean.getMenuModule();
        if(menuModule.equals("publicService0")){
            holder.tv_type.setVisibility(View.VISIBLE);
            holder.tv_type.setText("政府服务");
        }else if(menuModule.equals("cityService0")){
            holder.tv_type.setVisibility(View.VISIBLE);
            holder.tv_type.setText("城市服务");
        }else {
            holder.tv_type.setVisibility(View.GONE);
        }
        holder.tv_tittle.setText(menuName);
        // A new grid manager and a new child adapter are made on every bind, so a recycled row
        // never keeps the previous section's entries.
        GridLayoutManager layoutManager1 = new GridLayoutManager(mContext,2);//创建两列网格布局
        layoutManager1.setOrientation(OrientationHelper.VERTICAL);
        holder.sonListView.setLayoutManager(layoutManager1);//给RecyclerView设置布局管理器
        BanshiSonAdapter sonAdapter = new BanshiSonAdapter(mContext,menuTitleBean.getMenuInfos());
        holder.sonListView.setAdapter(sonAdapter);
        // The listener is read at bind time, so a listener set after rows are bound reaches them
        // only when they are bound again.
        if (mItemClickListener != null) {

            holder.ll_go.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position and menuName are the values captured when this row was bound.
                    mItemClickListener.onItemClick(position,menuName);
                }
            });
        }

    }

    @Override
    public int getItemCount()
    {
        // The null guard lets setData accept null, which shows an empty list.
        return menuList != null?menuList.size():0;
    }

    class FatherViewHolder extends RecyclerView.ViewHolder
    {
        private RecyclerView sonListView;
        private TextView tv_tittle;
        LinearLayout ll_go;
        private TextView tv_type;

        public FatherViewHolder(View itemView)
        {
            super(itemView);
            sonListView = (RecyclerView) itemView.findViewById(R.id.bs_son_litview);
            tv_tittle = itemView.findViewById(R.id.tv_tittle);
            ll_go = itemView.findViewById(R.id.ll_go);
            tv_type = itemView.findViewById(R.id.tv_type);

        }
    }

    public void setData(List<BanShiMenueBean.MenuTitleBean> menueList)
    {
        // Keeps the caller's list reference, so later changes to that list appear only after
        // another notify call.
        this.menuList = menueList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener)
    {
        mItemClickListener = listener;
    }
}
