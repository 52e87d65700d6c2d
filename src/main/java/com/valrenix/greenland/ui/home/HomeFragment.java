/*
 * Tab home page whose layout and setup depend on the role_tag argument. Role 0 inflates a
 * three-tab ViewPager wired to a MagicIndicator, while role 1 inflates all_project_fragment and
 * sets nothing up. getContentViewId stores the role in ROLETAG and onViewInitialized branches on
 * it, so the first must run before the second. For role 0, initView looks up the views that
 * initIndicator and initFragments then use.
 */
package com.valrenix.greenland.ui.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.valrenix.greenland.R;
import com.valrenix.greenland.ui.BaseFragment;
import com.valrenix.greenland.ui.home.adapter.HomePagerAdapter;
import com.valrenix.greenland.ui.home.fragment.AllProjectFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

/**
 * Tab首页：
 */

public class HomeFragment extends BaseFragment {

    /**
     * Static, so every HomeFragment instance shares it, and each getContentViewId call overwrites
     * it with that fragment's role.
     */
    private static int ROLETAG = -1;
    private String[] mTabTitles = {"全部", "综合卖场", "专业卖场"};
    private ViewPager mViewPager;
    private MagicIndicator mMagicIndicator;
    private List<AllProjectFragment> mDataList = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        // getInt returns 0 when role_tag is absent, so a fragment created without that argument
        // takes the role 0 path.
        ROLETAG = getArguments().getInt("role_tag");
        int layoutID = R.layout.home_fragment_layout;
        // Any value other than 0 and 1, including -1, keeps home_fragment_layout.
        if (ROLETAG != -1) {
            switch (ROLETAG) {
                case 0:
                    layoutID = R.layout.home_fragment_layout;
                    break;
                case 1:
                    layoutID = R.layout.all_project_fragment;
                    break;
            }
        }
        return layoutID;
    }

    @Override
    public void onViewInitialized(View view, Bundle savedInstanceState) {
        // Only role 0 builds the pager. For any other value other than 1, home_fragment_layout is
        // shown with no adapter or indicator set up.
        if (ROLETAG != -1) {
            switch (ROLETAG) {
                case 0:
                    initView(view);
                    initIndicator();
                    initFragments();
                    break;
            }
        }
    }

    /**
     * 初始化view
     */
    private void initView(View v) {
        mViewPager = (ViewPager) v.findViewById(R.id.mHomeViewpager);
        mMagicIndicator = (MagicIndicator) v.findViewById(R.id.mHomeMagicIndicator);
    }

    /**
     * 初始化MagicIndicator
     */
    private void initIndicator() {
        // A limit of two pages on each side covers all three tabs from any position, so every page
        // stays created once it is loaded.
        mViewPager.setOffscreenPageLimit(2);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setFollowTouch(false);
        commonNavigator.setRightPadding(UIUtil.dip2px(mContext, 50));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTabTitles == null ? 0 : mTabTitles.length;
            }

            @Override
            public IPagerTitleView getItemView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(mTabTitles[index]);
                clipPagerTitleView.setTextColor(Color.parseColor("#6f6f6f"));
                // Uses the same grey text as the activity's tabs, but the clip and line colors
                // here are fixed hex values rather than a color resource.
                clipPagerTitleView.setClipColor(Color.parseColor("#e64e4d"));
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });

                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                List<String> colorList = new ArrayList<>();
                colorList.add("#e64e4d");
                indicator.setColorList(colorList);
                return indicator;
            }
        });
        // Page changes here only move the tab strip; unlike the activity, nothing is posted to the
        // pages.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                mMagicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mMagicIndicator.onPageScrollStateChanged(state);
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
    }

    /**
     * 加载分类Fragment数据项
     */
    private void initFragments() {
        // Order must match mTabTitles: page i is built by newInstance(i, ...), and only the first
        // page passes true.
        mDataList.add(AllProjectFragment.newInstance(0, true));
        mDataList.add(AllProjectFragment.newInstance(1, false));
        mDataList.add(AllProjectFragment.newInstance(2, false));
        // getChildFragmentManager is used because these pages are nested inside this fragment.
        FragmentPagerAdapter pagerAdapter = new HomePagerAdapter(mDataList, mTabTitles, getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
    }

}
