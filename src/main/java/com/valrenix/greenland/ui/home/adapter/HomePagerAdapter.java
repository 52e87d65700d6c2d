package com.valrenix.greenland.ui.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager over a fixed list of fragments, one tab title per page. The list and the titles are
 * kept as given, so they must stay the same length; getCount follows the fragment list.
 */
public class HomePagerAdapter extends FragmentPagerAdapter {

    private List<? extends Fragment> mFragments;
    private String[] mTitles;

    public HomePagerAdapter(List<? extends Fragment> fragments, String[] titles, FragmentManager fm) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
