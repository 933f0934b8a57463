/*
 * Drives the shop banner carousel from shop list beans. Each page is a full-size ImageView showing
 * the bean's banner URL, and a tap reads the bean's jump fields to decide whether and where to go.
 * Navigation happens only when isJump parses as true. jumpType 1 opens the jump URL in a web page,
 * and jumpType 2 chooses between a company shop screen and a web page by the bean's model.
 */
package com.ralvonix.luoyiban.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.WebActivity;
import com.ralvonix.luoyiban.activity.shopping.CompanyShoppingActivity;
import com.ralvonix.luoyiban.model.HomeBean;
import com.ralvonix.luoyiban.utils.UIUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerShopTopAdapter extends BannerAdapter<HomeBean.DataBean.ShopListBean, BannerShopTopAdapter.BannerViewHolder> {

    public BannerShopTopAdapter(List<HomeBean.DataBean.ShopListBean> datas) {
        super(datas);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, HomeBean.DataBean.ShopListBean data, int position, int size) {

        Glide.with(UIUtils.getContext()).load(data.getBannerUrl())
                .centerCrop()
                .placeholder(R.color.white_F1)
                .into(holder.imageView);
        // A new listener is set on every bind, so a recycled view always acts on the bean of the
        // page it now shows.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only "true" in any letter case enables the jump; null or any other text makes
                // the tap do nothing.
                boolean isJump = Boolean.parseBoolean(data.getIsJump());
                if(isJump){

                    // jumpType goes through its string form before parsing. Values other than 1
                    // and 2 match no case, so the tap does nothing.
                    int jumpType = Integer.parseInt(String.valueOf(data.getJumpType()));
                    switch (jumpType){
                        case 1:
                            WebActivity.goWebActivity(UIUtils.getContext(),String.valueOf(data.getJumpUrl()));
                            break;
                        case 2:
                            // For model "shop" the jump URL holds a numeric company id, not a URL;
                            // a non-numeric value opens nothing.
                            if(String.valueOf(data.getModel()).equals("shop")){
                                Intent intent = new Intent(UIUtils.getContext(), CompanyShoppingActivity.class);
                                try {
                                    intent.putExtra("companyId",Integer.parseInt(String.valueOf(data.getJumpUrl())));
                                } catch (NumberFormatException e) {
                                    // This break leaves the switch, so startActivity is skipped.
                                    break;
                                }
                                UIUtils.getContext().startActivity(intent);
                            }else if(String.valueOf(data.getModel()).equals("card")){
                                WebActivity.goWebActivity(UIUtils.getContext(),String.valueOf(data.getJumpUrl()));
                            }
                            break;
                    }
                }



            }
        });

    }

    /**
     * Holds the page's ImageView so onBindView can load into it and attach the click handler.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(ImageView view) {
            super(view);
            this.imageView = view;
        }
    }
}
