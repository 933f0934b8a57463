/*
 * Hands a ViewPager the fragments in list order, so each position maps to the same list index.
 */
package com.ralvonix.luoyiban.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over a fixed list of fragments. The one-argument super constructor keeps
 * setUserVisibleHint calls, which BaseFragment's lazy loading relies on.
 */
public class MainAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;

    public MainAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance. FragmentPagerAdapter calls this only when no fragment is
        // already attached for the position.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return mFragments == null ? 0 : mFragments.size();
    }
}
