// Stand-in for TransformersLayout (no registry serves it): a grid of menu items, five to a row, one view per loaded
// item made by the creator's holder; a tap reports the item's position.
package com.zaaach.transformerslayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import com.zaaach.transformerslayout.holder.Holder;
import com.zaaach.transformerslayout.holder.TransformersHolderCreator;
import com.zaaach.transformerslayout.listener.OnTransformersItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Items go into stacked rows of five with no paging; the library's TransformersLayout takes its
 * column and row counts from its options and pages extra items sideways.
 */
public class TransformersLayout<T> extends LinearLayout {
    private static final int SPAN_COUNT = 5;
    private List<T> mDataList = new ArrayList<>();
    private OnTransformersItemClickListener mOnItemClickListener;

    public TransformersLayout(Context context) {
        this(context, null);
    }

    public TransformersLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Sets the one listener taps go to (a later call replaces the former one). */
    public TransformersLayout<T> addOnTransformersItemClickListener(OnTransformersItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    /** Shows the items of the list (kept, not copied), replacing what was shown. */
    public void load(List<T> data, TransformersHolderCreator<T> creator) {
        mDataList = data == null ? new ArrayList<T>() : data;
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        LinearLayout row = null;
        for (int i = 0; i < mDataList.size(); i++) {
            if (i % SPAN_COUNT == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            View itemView = inflater.inflate(creator.getLayoutId(), row, false);
            Holder<T> holder = creator.createHolder(itemView);
            holder.onBind(getContext(), mDataList, mDataList.get(i), i);
            final int position = i;
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position);
                    }
                }
            });
            row.addView(itemView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        // Blank cells keep the columns of a short last row in line with the rows above.
        for (int i = mDataList.size(); row != null && i % SPAN_COUNT != 0; i++) {
            row.addView(new Space(getContext()), new LayoutParams(0, 0, 1f));
        }
    }

    public List<T> getDataList() {
        return mDataList;
    }
}
