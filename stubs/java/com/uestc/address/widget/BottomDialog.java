// Stand-in for the bottom address dialog (no registry serves it): tabs for province, city, county and street over a
// list of the current level's areas; tapping a street hands the four choices to the OnAddressSelectedListener.
// It carries a small table of areas (the city of 漯河 down to its streets), not the whole country.
package com.uestc.address.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.uestc.address.bean.Address;

import java.util.ArrayList;
import java.util.List;

public class BottomDialog extends Dialog {
    /** province|code|city|code|county|code|streets */
    private static final String[] AREAS = {
            "河南省|410000|漯河市|411100|源汇区|411102|马路街街道,顺河街街道,老街街道,干河陈乡,大刘镇,空冢郭镇",
            "河南省|410000|漯河市|411100|郾城区|411103|沙北街道,城关镇,孟庙镇,商桥镇,裴城镇,新店镇",
            "河南省|410000|漯河市|411100|召陵区|411104|天桥街街道,翟庄街道,召陵镇,邓襄镇,万金镇,老窝镇",
            "河南省|410000|漯河市|411100|舞阳县|411121|舞泉镇,吴城镇,北舞渡镇,莲花镇,辛安镇,孟寨镇",
            "河南省|410000|漯河市|411100|临颍县|411122|城关街道,繁城回族镇,杜曲镇,王岗镇,台陈镇,巨陵镇",
    };
    private static final int LEVELS = 4;

    private final Address[] mChosen = new Address[LEVELS];
    private final TextView[] mTabs = new TextView[LEVELS];
    private final View[] mIndicators = new View[LEVELS];
    private final List<Address> mItems = new ArrayList<>();
    private final ArrayAdapter<Address> mAdapter;
    private final LinearLayout mRoot;
    private int mLevel;
    private int mSelectedColor = 0xFFE4393C;
    private int mUnSelectedColor = 0xFF333333;
    private float mTextSize = 14;
    private OnAddressSelectedListener mListener;

    public BottomDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        final int padding = (int) (12 * density);
        mRoot = new LinearLayout(context);
        mRoot.setOrientation(LinearLayout.VERTICAL);
        mRoot.setBackgroundColor(Color.WHITE);
        LinearLayout tabs = new LinearLayout(context);
        for (int i = 0; i < LEVELS; i++) {
            final int level = i;
            LinearLayout tab = new LinearLayout(context);
            tab.setOrientation(LinearLayout.VERTICAL);
            mTabs[i] = new TextView(context);
            mTabs[i].setPadding(padding, padding, padding, padding / 2);
            mIndicators[i] = new View(context);
            mIndicators[i].setBackgroundColor(mSelectedColor);
            tab.addView(mTabs[i]);
            tab.addView(mIndicators[i], new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (2 * density)));
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLevel(level);
                }
            });
            tabs.addView(tab);
        }
        mRoot.addView(tabs);
        mAdapter = new ArrayAdapter<Address>(context, android.R.layout.simple_list_item_1, mItems) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                Address address = getItem(position);
                view.setText(address.name);
                view.setTextSize(mTextSize);
                view.setTextColor(address == mChosen[mLevel] ? mSelectedColor : mUnSelectedColor);
                return view;
            }
        };
        ListView list = new ListView(context);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                choose(mItems.get(position));
            }
        });
        mRoot.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (300 * density)));
        setContentView(mRoot);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        showLevel(0);
    }

    /**
     * Opens the dialog below the area of the last code given (looked up at any level), with the areas above it
     * chosen; empty codes are skipped. The positions are not needed to find an area in the built-in table.
     */
    public void setDisplaySelectorArea(String provinceCode, int provincePosition, String cityCode, int cityPosition,
                                       String countyCode, int countyPosition, String streetCode, int streetPosition) {
        String code = null;
        for (String c : new String[]{provinceCode, cityCode, countyCode, streetCode}) {
            if (c != null && c.length() > 0) {
                code = c;
            }
        }
        for (String area : AREAS) {
            String[] parts = area.split("\\|");
            for (int level = 0; level < LEVELS - 1; level++) {
                if (parts[level * 2 + 1].equals(code)) {
                    for (int i = 0; i < LEVELS; i++) {
                        mChosen[i] = i <= level ? new Address(parts[i * 2 + 1], parts[i * 2]) : null;
                    }
                    showLevel(level + 1);
                    return;
                }
            }
        }
    }

    public void setTextSelectedColor(int colorRes) {
        mSelectedColor = ContextCompat.getColor(getContext(), colorRes);
        showLevel(mLevel);
    }

    public void setTextUnSelectedColor(int colorRes) {
        mUnSelectedColor = ContextCompat.getColor(getContext(), colorRes);
        showLevel(mLevel);
    }

    /** Text size of the areas, in sp. */
    public void setTextSize(float textSize) {
        mTextSize = textSize;
        showLevel(mLevel);
    }

    public void setBackgroundColor(int colorRes) {
        mRoot.setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setIndicatorBackgroundColor(int colorRes) {
        for (View indicator : mIndicators) {
            indicator.setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
        }
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        mListener = listener;
    }

    /** Lists the areas of a level (0 province .. 3 street) under the areas chosen above it. */
    private void showLevel(int level) {
        mLevel = level;
        mItems.clear();
        List<String> seen = new ArrayList<>();
        for (String area : AREAS) {
            String[] parts = area.split("\\|");
            if (level < LEVELS - 1) {
                boolean under = level == 0 || parts[level * 2 - 1].equals(mChosen[level - 1].code);
                if (under && !seen.contains(parts[level * 2 + 1])) {
                    seen.add(parts[level * 2 + 1]);
                    mItems.add(same(mChosen[level], parts[level * 2 + 1], parts[level * 2]));
                }
            } else if (parts[5].equals(mChosen[2].code)) {
                for (String street : parts[6].split(",")) {
                    mItems.add(mChosen[3] != null && street.equals(mChosen[3].name) ? mChosen[3] : new Address(null, street));
                }
            }
        }
        for (int i = 0; i < LEVELS; i++) {
            mTabs[i].setVisibility(i <= level ? View.VISIBLE : View.GONE);
            mIndicators[i].setVisibility(i == level ? View.VISIBLE : View.INVISIBLE);
            mTabs[i].setText(i < level ? mChosen[i].name : "请选择");
            mTabs[i].setTextSize(mTextSize);
            mTabs[i].setTextColor(i == level ? mSelectedColor : mUnSelectedColor);
        }
        mAdapter.notifyDataSetChanged();
    }

    /** The chosen area itself when it has this code, so the list can mark it. */
    private static Address same(Address chosen, String code, String name) {
        return chosen != null && code.equals(chosen.code) ? chosen : new Address(code, name);
    }

    private void choose(Address address) {
        mChosen[mLevel] = address;
        for (int i = mLevel + 1; i < LEVELS; i++) {
            mChosen[i] = null;
        }
        if (mLevel < LEVELS - 1) {
            showLevel(mLevel + 1);
        } else if (mListener != null) {
            mListener.onAddressSelected(mChosen[0], mChosen[1], mChosen[2], mChosen[3]);
        }
    }
}
