// Stand-in for citypickerview's JDCityPicker (no registry serves it): a bottom dialog listing provinces, then the
// chosen province's cities, then the city's districts; the last choice goes to the OnCityItemClickListener.
// It carries a small table of areas, not the whole country.
package com.lljjcoder.style.cityjd;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JDCityPicker {
    /** province|city|districts */
    private static final String[] AREAS = {
            "北京市|北京市|东城区,西城区,朝阳区,丰台区,海淀区",
            "上海市|上海市|黄浦区,徐汇区,长宁区,静安区,浦东新区",
            "河南省|郑州市|中原区,二七区,管城回族区,金水区,惠济区",
            "河南省|漯河市|源汇区,郾城区,召陵区,舞阳县,临颍县",
            "河南省|许昌市|魏都区,建安区,禹州市,长葛市,鄢陵县,襄城县",
            "广东省|广州市|越秀区,海珠区,天河区,白云区",
            "广东省|深圳市|罗湖区,福田区,南山区,宝安区",
    };
    private static final int COLOR_CURRENT = 0xFFE4393C;
    private static final int COLOR_TEXT = 0xFF333333;

    private Context mContext;
    private JDCityConfig mConfig = new JDCityConfig();
    private OnCityItemClickListener mListener;
    private Dialog mDialog;
    private final TextView[] mTabs = new TextView[3];
    private final List<String> mItems = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private int mLevel;
    private String mProvince;
    private String mCity;

    public void init(Context context) {
        mContext = context;
    }

    public void setConfig(JDCityConfig config) {
        mConfig = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mListener = listener;
    }

    public void showCityPicker() {
        float density = mContext.getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(mContext);
        title.setText("所在地区");
        title.setTextSize(16);
        title.setTextColor(COLOR_TEXT);
        title.setGravity(Gravity.CENTER);
        title.setPadding(padding, padding, padding, padding);
        root.addView(title);
        LinearLayout tabs = new LinearLayout(mContext);
        for (int i = 0; i < mTabs.length; i++) {
            final int level = i;
            mTabs[i] = new TextView(mContext);
            mTabs[i].setTextSize(14);
            mTabs[i].setPadding(padding, padding, padding, padding);
            mTabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLevel(level);
                }
            });
            tabs.addView(mTabs[i]);
        }
        root.addView(tabs);
        mAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, mItems);
        ListView list = new ListView(mContext);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                choose(mItems.get(position));
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (300 * density)));

        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mListener != null) {
                    mListener.onCancel();
                }
            }
        });
        showLevel(0);
        mDialog.show();
    }

    /** Lists the areas of a level (0 province, 1 city, 2 district) under the choices made above it. */
    private void showLevel(int level) {
        mLevel = level;
        mItems.clear();
        List<String> seen = new ArrayList<>();
        for (String area : AREAS) {
            String[] parts = area.split("\\|");
            if (level == 0 && !seen.contains(parts[0])) {
                seen.add(parts[0]);
                mItems.add(parts[0]);
            } else if (level == 1 && parts[0].equals(mProvince)) {
                mItems.add(parts[1]);
            } else if (level == 2 && parts[0].equals(mProvince) && parts[1].equals(mCity)) {
                mItems.addAll(Arrays.asList(parts[2].split(",")));
            }
        }
        String[] chosen = {mProvince, mCity};
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setVisibility(i <= level ? View.VISIBLE : View.GONE);
            mTabs[i].setText(i < level ? chosen[i] : "请选择");
            mTabs[i].setTextColor(i == level ? COLOR_CURRENT : COLOR_TEXT);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void choose(String name) {
        if (mLevel == 0) {
            mProvince = name;
            showLevel(1);
        } else if (mLevel == 1 && mConfig.getShowType() == JDCityConfig.ShowType.PRO_CITY_DIS) {
            mCity = name;
            showLevel(2);
        } else {
            if (mLevel == 1) {
                mCity = name;
            }
            mDialog.dismiss();
            if (mListener != null) {
                mListener.onSelected(new ProvinceBean(mProvince), new CityBean(mCity),
                        mLevel == 2 ? new DistrictBean(name) : null);
            }
        }
    }
}
