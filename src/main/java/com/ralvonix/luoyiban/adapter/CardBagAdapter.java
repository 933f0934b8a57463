/*
 * Backs a tabbed pager. The title list sets the page count and the tab labels, and each page is a
 * CardChildFragment made with a type letter chosen by position.
 */
package com.ralvonix.luoyiban.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralvonix.luoyiban.fragment.CardChildFragment;

import java.util.List;

public class CardBagAdapter extends FragmentPagerAdapter {

    private List<String> mDataList;

    public CardBagAdapter(FragmentManager fm,List<String> data) {
        super(fm);
        this.mDataList = data;
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return CardChildFragment.newInstance("A");
        } else if (position == 1) {
            return CardChildFragment.newInstance("S");
        } else {
            // Every position from 2 up gets "X", so a list of five titles gives three "X" pages.
            return CardChildFragment.newInstance("X");
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mDataList.get(position);
    }
}
