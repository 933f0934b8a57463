/*
 * Supplies a ViewPager with one FoundItemChildFragment per tab title. It maps the title "折扣券" to
 * "discount" and "满减券" to "full", and every page gets status "A".
 */
package com.ralvonix.luoyiban.adapter;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralvonix.luoyiban.fragment.FoundItemChildFragment;

import java.util.List;

public class FoundAdapter extends FragmentPagerAdapter {
    private List<String> titleList;
    /**
     * cardType is kept between getItem calls. A title matching neither label reuses the type
     * chosen for the page created before it, or "" if no page has set one yet.
     */
    private String cardType = "";

    public FoundAdapter(FragmentManager fm, List<String> titleList) {
        super(fm);
        this.titleList = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        String string = titleList.get(position);  //获取标题
        Log.d("cardType===", string);
        if (string.equals("折扣券")) {
            cardType = "discount";
        } else if (string.equals("满减券")) {
            cardType = "full";
        }
        return FoundItemChildFragment.newInstance(cardType, "A");  //直接获取状态：A
    }

    @Override
    public int getCount() {
        // A null title list gives zero pages, so getItem and getPageTitle are not reached.
        return titleList == null ? 0 : titleList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }
}
