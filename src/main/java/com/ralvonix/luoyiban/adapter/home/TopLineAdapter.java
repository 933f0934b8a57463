/*
 * Drives a scrolling news-ticker banner of HomePageList entries. Each page inflates item_news,
 * shows the entry's menu name and description, and makes the notice area clickable. On a tap, the
 * click listener opens either a web page with the user token or a company shop page, depending on
 * the entry's jump flag, jump type and model.
 */
package com.ralvonix.luoyiban.adapter.home;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.activity.WebActivity;
import com.ralvonix.luoyiban.activity.shopping.CompanyShoppingActivity;
import com.ralvonix.luoyiban.model.home.HomePageList;
import com.ralvonix.luoyiban.utils.SPUtils;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class TopLineAdapter extends BannerAdapter<HomePageList, TopLineAdapter.TopLineHolder> {

    public TopLineAdapter(List<HomePageList> mDatas) {
        super(mDatas);
    }

    @Override
    public TopLineHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Each ticker page is inflated from item_news through BannerUtils. The views it needs are
        // found once in the holder constructor.
        return new TopLineHolder(BannerUtils.getView(parent, R.layout.item_news));
    }

    @Override
    public void onBindView(TopLineHolder holder, HomePageList data, int position, int size) {
        // The URL is converted to text once per bind and captured by the click listener. A null
        // jump URL becomes the text "null" here.
        String jumpUrl = String.valueOf(data.getJumpUrl());
        holder.message.setText(data.getMenuName());
        holder.desc.setText(data.getMenuDesc());
        holder.notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation needs the flag text "true", in any case. The jump type must be
                // integer text; only types 1 and 2 act.
                if (Boolean.parseBoolean(data.getIsJump())){
                    switch (Integer.parseInt(String.valueOf(data.getJumpType()))){
                        case 1:
                            // Type 1 appends the stored token as a query parameter, so /page
                            // becomes /page?token= followed by the saved "user_token" value.
                            String token =jumpUrl +"?token="+ SPUtils.getString("user_token");
                            WebActivity.goWebActivity(v.getContext(),token);
                            break;
                        case 2:
                            if (String.valueOf(data.getModel()).equals("shop")){
                                // An empty URL or the text "null" is skipped. Otherwise the URL
                                // must be integer text, because it is parsed as the company id.
                                if (!TextUtils.isEmpty(jumpUrl) && !"null".equals(jumpUrl) && jumpUrl != null) {
                                    CompanyShoppingActivity.goCompanyShoppingActivity(v.getContext(),
                                            Integer.parseInt(jumpUrl));
                                }
                            } else if (String.valueOf(data.getModel()).equals("card")){
                                // Card entries open the URL without the token. Product and other
                                // models have no branch here, so tapping them does nothing.
                                WebActivity.goWebActivity(v.getContext(), jumpUrl);
                            }
                            break;
                    }
                }
            }
        });

    }

    /**
     * Caches the clickable notice container and the two text views from item_news. onBindView then
     * only sets text and the click listener.
     */
    class TopLineHolder extends RecyclerView.ViewHolder {
        public LinearLayout notice;
        public TextView message, desc;

        public TopLineHolder(View view) {
            super(view);
            notice = view.findViewById(R.id.layout_notice);
            message = view.findViewById(R.id.message);
            desc = view.findViewById(R.id.message_desc);
        }
    }

}
