/*
 * Supplies two pager pages, goods search at index 0 and company search at any other index, while
 * the page count comes from the list size.
 */
package com.ralvonix.luoyiban.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralvonix.luoyiban.fragment.ShopSearchCompanyFragment;
import com.ralvonix.luoyiban.fragment.ShopSearchGoodsFragment;

import java.util.List;

public class ShopSearchFragmentAdapter extends FragmentPagerAdapter {
    private List<String> mDataList;

    public ShopSearchFragmentAdapter(FragmentManager fm, List<String> list) {
        super(fm);
        mDataList = list;
    }

    @Override
    public Fragment getItem(int i) {
        // Index 0 is the goods page, and every later index builds a company page.
        if (i==0){
            return ShopSearchGoodsFragment.newInstance();
        }

        return ShopSearchCompanyFragment.newInstance();
    }

    @Override
    public int getCount() {
        // The list is used only for its size, so it should hold one entry per page.
        return mDataList == null ? 0 : mDataList.size();
    }
}
