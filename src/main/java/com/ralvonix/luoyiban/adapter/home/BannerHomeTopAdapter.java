/*
 * Shows home-page top banner items as full-size image pages and routes a tap to a screen or an
 * event. Each page is a plain ImageView whose image Glide loads at bind time. The click listener
 * follows the same jump-flag, jump-type and model rules as the advertisement banner. Here a shop
 * id is parsed inside a try block, and a "year" model posts a ShopEvent instead of opening a
 * screen.
 */
package com.ralvonix.luoyiban.adapter.home;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.WebActivity;
import com.ralvonix.luoyiban.activity.shopping.CompanyShoppingActivity;
import com.ralvonix.luoyiban.activity.shopping.ProductActivity;
import com.ralvonix.luoyiban.event.ShopEvent;
import com.ralvonix.luoyiban.model.HomeBean;
import com.ralvonix.luoyiban.utils.SPUtils;
import com.ralvonix.luoyiban.utils.UIUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BannerHomeTopAdapter extends BannerAdapter<HomeBean.DataBean.BannerListBean, BannerHomeTopAdapter.BannerViewHolder> {

    public BannerHomeTopAdapter(List<HomeBean.DataBean.BannerListBean> datas) {
        //增加数据
        super(datas);
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(parent.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, HomeBean.DataBean.BannerListBean data, int position, int size) {
        // Writes every bound banner URL to the debug log. This runs again each time a page is
        // bound or rebound.
        Log.d("data===========",data.getBannerUrl());
        Glide.with(UIUtils.getContext())
                .load(data.getBannerUrl())
                .centerInside()
                .placeholder(R.color.white_F1)
                .into(holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the text "true", in any case, turns navigation on. Jump types other than 1
                // and 2 are ignored.
                if (Boolean.parseBoolean(data.getIsJump())){
                    switch (Integer.parseInt(String.valueOf(data.getJumpType()))){
                        case 1:
                            // Type 1 opens the jump URL with the user token from SPUtils appended.
                            // For example, /page becomes /page?token= followed by the stored
                            // token.
                            String token =data.getJumpUrl() +"?token="+ SPUtils.getString("user_token");
                            WebActivity.goWebActivity(v.getContext(),token);
                            break;
                        case 2:
                            if (String.valueOf(data.getModel()).equals("shop")){
                                // The shop case builds its own intent and passes the parsed jump
                                // URL to CompanyShoppingActivity as the integer extra "companyId".
                                Intent intent = new Intent(UIUtils.getContext(), CompanyShoppingActivity.class);
                                try {
                                    intent.putExtra("companyId",Integer.parseInt(String.valueOf(data.getJumpUrl())));
                                } catch (NumberFormatException e) {
                                    // A jump URL that is not an integer lands here, including a
                                    // null one, which String.valueOf makes "null". The break
                                    // leaves the switch, so startActivity is skipped and the tap
                                    // does nothing.
                                    break;
                                }
                                v.getContext().startActivity(intent);
                            } else if (String.valueOf(data.getModel()).equals("card")){
                                WebActivity.goWebActivity(v.getContext(),String.valueOf(data.getJumpUrl()));
                            }else if (String.valueOf(data.getModel()).equals("product")){
                                ProductActivity.goProductActivity(v.getContext(),String.valueOf(data.getJumpUrl()));
                            }else if (String.valueOf(data.getModel()).equals("year")){
                                // The "year" model has no screen of its own. It posts a new
                                // ShopEvent on the default EventBus, and any registered subscriber
                                // decides what happens next.
                                EventBus.getDefault().post(new ShopEvent());
                            }
                            break;
                    }

                }
            }
        });
    }

    /**
     * Holds the page's ImageView so onBindView can load into it and attach the listener without
     * looking the view up.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(@NonNull ImageView itemView) {
            super(itemView);
            this.imageView = itemView;
        }
    }
}
