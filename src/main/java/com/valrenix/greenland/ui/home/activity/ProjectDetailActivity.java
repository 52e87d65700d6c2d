/*
 * Shows one project's detail page: a ViewPager holding a single fragment that is hidden behind no
 * visible tabs, and the date it should display. onCreate reads the intent extras and then builds
 * the title bar, views, fragment list and indicator, in that order. Each later step needs the one
 * before it: initFragments hides views that initView looks up, and initIndicator needs the titles
 * that initFragments sets. The chosen date reaches the fragment as a delayed Handler message with
 * what = 2 and the formatted date in obj. The same message is sent when a page is selected and
 * when a date is picked in the time dialog.
 */
package com.valrenix.greenland.ui.home.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrenix.greenland.R;
import com.valrenix.greenland.ui.BaseActivity;
import com.valrenix.greenland.ui.home.adapter.ProjectPagerAdapter;
import com.valrenix.greenland.ui.home.fragment.SingleChoubeiProjectFragment;
import com.valrenix.greenland.ui.home.fragment.SingleOpenProjectFragment;
import com.valrenix.greenland.utils.wedget.DateFormatUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public class ProjectDetailActivity extends BaseActivity {
    /**
     * Fragments by pager position; index i is the page the adapter shows at position i, so
     * mDataList.get(mPosi) is the visible page.
     */
    private List<Fragment> mDataList = new ArrayList<>();

    /**
     * Last page reported by onPageSelected; stays -1 until the user changes page, so date messages
     * then go to index 0.
     */
    private int mPosi = -1;
    private String[] mTabTitles;
    private ViewPager mViewPager;
    private MagicIndicator mMagicIndicator;
    /**
     * Date currently applied to the page; starts as "now" in initTitleBar and is replaced by each
     * dialog pick.
     */
    private Date date;
    // 是否为在营项目
    private boolean isZaiYingProject = true;
    private int mallType = 0;

    private RelativeLayout mRlTitleArea;
    private TextView mTvTitle;

    public String projectName = "";
    private int mallId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_project_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initIntent();
        initTitleBar();
        initView();
        initFragments();
        initIndicator();
    }

    /**
     * Missing extras fall back to -1 for the ids and to true for the in-operation flag, so the
     * open-project fragment type is the default.
     */
    private void initIntent() {
        projectName = getIntent().getStringExtra("mall_name");
        mallId = getIntent().getIntExtra("mall_id", -1);
        mallType = getIntent().getIntExtra("pf_macket_flag", -1);
        isZaiYingProject = getIntent().getBooleanExtra("find_open_build_flag", true);
    }

    /**
     * Runs after initIntent because the title is projectName from the intent.
     */
    private void initTitleBar() {
        setLeftImgBg(R.mipmap.back_white);
        // The right text is filled with today's date and an icon, and is then hidden by the last
        // call here.
        date = new Date(System.currentTimeMillis());
        setTitleTxt(projectName);
        setRightTxt(DateFormatUtils.getTime(date));
        setRightTxtDrawable(R.mipmap.icon_canclder);

        setSearchVisi(View.GONE);
        setRightTxtVis(View.GONE);
    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        finish();
    }

    @Override
    protected void onRightTxtClick() {
        super.onRightTxtClick();

        // A new Message is built on every pick because a Message object can only be queued once.
        showTimeDialog(true, new BaseActivity.TimeSelectCallBack() {
            @Override
            public void retuenSelectDate(Date date) {
                ProjectDetailActivity.this.date = date;
                setRightTxt(DateFormatUtils.getTime(ProjectDetailActivity.this.date));
                Message msg = new Message();
                msg.what = 2;
                msg.obj = DateFormatUtils.getTime(ProjectDetailActivity.this.date);
                // With no fragments there is no target, so only the title text changes.
                if(mDataList.size()!=0){
                    // Falls back to page 0 before any page change; arg1 is left at its default 0
                    // there, matching that index.
                    if (mPosi != -1) {
                        msg.arg1 = mPosi;
                        // The cast must match the type initFragments created for the same
                        // isZaiYingProject value, or a ClassCastException is thrown.
                        if (isZaiYingProject) {
                            ((SingleOpenProjectFragment) mDataList.get(mPosi)).getMainHandler().sendMessageDelayed(msg,200);
                        } else {
                            ((SingleChoubeiProjectFragment) mDataList.get(mPosi)).getMainHandler().sendMessageDelayed(msg,200);
                        }

                    } else {
                        // Same type rule as above: the flag decides which fragment class sits at
                        // index 0.
                        if (isZaiYingProject) {
                            ((SingleOpenProjectFragment) mDataList.get(0)).getMainHandler().sendMessageDelayed(msg,200);
                        } else {
                            ((SingleChoubeiProjectFragment) mDataList.get(0)).getMainHandler().sendMessageDelayed(msg,200);
                        }
                    }
                }


            }
        });
    }

    @Override
    protected void onTitleTxtClick() {
        super.onTitleTxtClick();
    }

    private void initView() {
        mViewPager = (ViewPager) findViewById(R.id.mHomeViewpager);
        mMagicIndicator = (MagicIndicator) findViewById(R.id.mHomeMagicIndicator);
        mRlTitleArea = (RelativeLayout) findViewById(R.id.rl_title_area);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
    }

    private void initIndicator() {
        // Titles come from initFragments; without them no navigator is attached.
        if (mTabTitles == null) {
            return;
        }
        mViewPager.setOffscreenPageLimit(3);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Adjust mode spreads the titles across the width instead of scrolling them.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setFollowTouch(false);
        commonNavigator.setRightPadding(UIUtil.dip2px(mContext, 50));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null title array yields zero tabs instead of a NullPointerException.
                return mTabTitles == null ? 0 : mTabTitles.length;
            }

            @Override
            public IPagerTitleView getItemView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(mTabTitles[index]);
                clipPagerTitleView.setTextColor(Color.parseColor("#6f6f6f"));
                clipPagerTitleView.setClipColor(getResources().getColor(R.color.general_red));
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final, so each title switches to its own page.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                List<String> colorList = new ArrayList<>();
                colorList.add("#22933F");
                indicator.setColorList(colorList);
                return indicator;
            }
        });
        // The MagicIndicator isn't bound to the pager directly, so every pager event is forwarded
        // here by hand.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // Recorded so later date picks target the page now showing.
                mPosi = position;
                mMagicIndicator.onPageSelected(position);
                // Re-sends the current date to the newly selected fragment with a 200 ms delay,
                // using the same what = 2 format as the dialog path.
                Message msg = new Message();
                msg.what = 2;
                msg.arg1 = position;
                // Uses the current date field, which stays "now" until the dialog changes it.
                msg.obj = DateFormatUtils.getTime(date);
                if (isZaiYingProject) {
                    ((SingleOpenProjectFragment) mDataList.get(position)).getMainHandler().sendMessageDelayed(msg,200);
                } else {
                    ((SingleChoubeiProjectFragment) mDataList.get(position)).getMainHandler().sendMessageDelayed(msg,200);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mMagicIndicator.onPageScrollStateChanged(state);
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
    }

    private void initFragments() {
        // After a recreation the pager shows the fragment it restored under this tag, so the date
        // messages go to that one.
        Fragment restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.mHomeViewpager + ":0");
        // Both branches build a single "综合" tab and hide the indicator and title area; only the
        // fragment class differs.
        if (isZaiYingProject) {
            mTabTitles = new String[]{"综合"};
            mMagicIndicator.setVisibility(View.GONE);
            mRlTitleArea.setVisibility(View.GONE);
            // Reusing the restored instance keeps mDataList pointing at the fragment actually
            // attached, not a fresh one that would never be shown.
            mDataList.add(restored != null ? restored : SingleOpenProjectFragment.newInstance(0, mallId, true));
        } else {
            mTabTitles = new String[]{"综合"};
            mMagicIndicator.setVisibility(View.GONE);
            mRlTitleArea.setVisibility(View.GONE);
            mDataList.add(restored != null ? restored : SingleChoubeiProjectFragment.newInstance(0, mallId, true));
        }


        // Set last, so the adapter sees the finished list and titles.
        FragmentPagerAdapter pagerAdapter = new ProjectPagerAdapter(mDataList, mTabTitles, getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
