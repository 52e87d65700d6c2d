package com.valrenix.greenland.ui.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Pager for the project detail screen; it behaves exactly like HomePagerAdapter.
 */
public class ProjectPagerAdapter extends HomePagerAdapter {

    public ProjectPagerAdapter(List<Fragment> fragments, String[] titles, FragmentManager fm) {
        super(fragments, titles, fm);
    }
}
