/*
 * Supplies the fragments and tab titles for a pager. The page count and titles come from the given
 * string list. Page 0 is always a public expose fragment, and every other page is a private one.
 */
package com.ralvonix.luoyiban.adapter.expose;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralvonix.luoyiban.fragment.ExposePrivateFragment;
import com.ralvonix.luoyiban.fragment.ExposePublicFragment;

import java.util.List;

public class ExposeAdapter extends FragmentPagerAdapter {
    private List<String> mDataList;

    /**
     * 基类的时候：父类没有无参数构造函数，那么子类需要生成构造函数，必须使用使用super方法.
     */
    public ExposeAdapter(FragmentManager fm, List<String> mDataList) {
        super(fm);
        this.mDataList = mDataList;
    }

    @Override
    public int getCount() {
        // A null title list gives zero pages instead of throwing.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Pages are chosen by position alone, not by the titles. With three titles, positions 1
        // and 2 both get a private fragment.
        if (position == 0) {
            return ExposePublicFragment.newInstance();
        } else {
            return ExposePrivateFragment.newInstance();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are read by index from the same list that sets the count.
        return mDataList.get(position);
    }
}
