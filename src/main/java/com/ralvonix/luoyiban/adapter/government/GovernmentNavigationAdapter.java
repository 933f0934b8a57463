/*
 * A view holder for a transformers layout that shows navigation cards. initView looks up the card
 * container and its two text views once, and onBind then fills them from each
 * GovernmentNavigationBean. initView must run before onBind, because onBind writes through the
 * fields that initView sets.
 */
package com.ralvonix.luoyiban.adapter.government;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvonix.luoyiban.R;
import com.ralvonix.luoyiban.model.government.GovernmentNavigationBean;
import com.zaaach.transformerslayout.holder.Holder;

import java.util.List;

public class GovernmentNavigationAdapter extends Holder<GovernmentNavigationBean> {
    /**
     * Assigned in initView and null until then.
     */
    private LinearLayout layout;
    private TextView title;
    private TextView description;

    public GovernmentNavigationAdapter(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        layout = itemView.findViewById(R.id.layout_government_navigation);
        title = itemView.findViewById(R.id.tv_government_navigation_title);
        description = itemView.findViewById(R.id.tv_government_navigation_des);
    }

    @Override
    public void onBind(Context context, List<GovernmentNavigationBean> data, GovernmentNavigationBean item, int position) {
        // A null item leaves the views showing whatever was last bound.
        if (item==null){
            return;
        }
        // getImageView supplies a drawable resource id, which becomes the card background.
        layout.setBackgroundResource(item.getImageView());
        title.setText(item.getTitle());
        description.setText(item.getContent());
    }
}
