/*
 * Builds one ShopItemFragment per string key in the given list for a ViewPager, and the page count
 * follows the list size.
 */
package com.ralvonix.luoyiban.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralvonix.luoyiban.fragment.ShopItemFragment;

import java.util.List;

public class ShopAdapter extends FragmentPagerAdapter {
    private List<String> mDataKeyList;

    public ShopAdapter(FragmentManager fm, List<String> list) {
        super(fm);
        mDataKeyList = list;
    }

    @Override
    public Fragment getItem(int i) {
        // Page i gets the key at index i, so the list order decides the page order.
        return ShopItemFragment.newInstance(mDataKeyList.get(i));
    }

    @Override
    public int getCount() {
        // A null list yields zero pages.
        return mDataKeyList == null ? 0 : mDataKeyList.size();
    }
}
