// Stand-in for Android-PickerView's OptionsPickerView (no registry serves it): one list of options (each shown by
// its toString); a tap selects one, confirm hands its position to the OnOptionsSelectListener.
package com.bigkoo.pickerview.view;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final List<T> mItems = new ArrayList<>();
    private final ArrayAdapter<T> mAdapter;
    private int mSelected;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        mSelected = options.option1;
        mAdapter = new ArrayAdapter<T>(options.context, android.R.layout.simple_list_item_1, mItems) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setGravity(Gravity.CENTER);
                view.setTextSize(mOptions.textSizeContent);
                view.setTextColor(position == mSelected ? mOptions.textColorCenter : mOptions.textColorOut);
                return view;
            }
        };
        // A ListView where a tap picks the row stands in for Android-PickerView's WheelView, so
        // the choice changes only on a tap, not as the list scrolls, and there is no second or
        // third linked wheel.
        ListView list = new ListView(options.context);
        list.setDivider(new ColorDrawable(options.dividerColor));
        list.setDividerHeight(1);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mSelected = position;
                mAdapter.notifyDataSetChanged();
            }
        });
        int height = (int) (220 * options.context.getResources().getDisplayMetrics().density);
        mContentContainer.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    /** The options of the wheel. */
    public void setPicker(List<T> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        if (mSelected < 0 || mSelected >= mItems.size()) {
            mSelected = 0;
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onSubmit(View submit) {
        if (mOptions.optionsSelectListener != null && !mItems.isEmpty()) {
            mOptions.optionsSelectListener.onOptionsSelect(mSelected, 0, 0, submit);
        }
    }
}
