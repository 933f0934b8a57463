/*
 * Builds pager pages from two parallel lists. Each entry of keyList is passed as the second
 * argument to FoundItemChildFragment.newInstance and also sets the page count, while titles gives
 * the tab titles. One card type given to the constructor is shared by every page.
 */
package com.ralvonix.luoyiban.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralvonix.luoyiban.fragment.FoundItemChildFragment;

import java.util.List;

public class FoundPagerAdapter extends FragmentPagerAdapter {
    private List<String> mDataList;
    private String cardType;
    private List<String> mDataKeyList;

    public FoundPagerAdapter(FragmentManager fm, List<String> titles, List<String> keyList, String cardType) {
        super(fm);
        mDataList = titles;
        this.cardType = cardType;
        this.mDataKeyList = keyList;
    }

    @Override
    public int getCount() {
        // The page count comes from keyList, so titles must have at least as many entries for
        // getPageTitle to work at every position.
        return mDataKeyList == null ? 0 : mDataKeyList.size();
    }

    @Override
    public Fragment getItem(int position) {
        String string = mDataKeyList.get(position);
        return FoundItemChildFragment.newInstance(cardType, string);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mDataList.get(position);
    }
}
