/*
 * Home screen activity that hosts a one-tab ViewPager of AllProjectFragment pages under a
 * MagicIndicator tab strip. Its title bar opens the menu, a district picker and a date dialog.
 * onCreate must run initView before initIndicator and initFragments, because both use the views it
 * looks up. The chosen date is kept in SharePref under home_right_time. Picking a date or changing
 * page posts a message with what=2, carrying that date string, to the matching page fragment's
 * handler; a date pick is also broadcast as to_project_look_more.
 */
package com.valrenix.greenland.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.valrenix.greenland.R;
import com.valrenix.greenland.sharePref.SharePref;
import com.valrenix.greenland.ui.home.adapter.HomePagerAdapter;
import com.valrenix.greenland.ui.home.fragment.AllProjectFragment;
import com.valrenix.greenland.ui.menu.activity.MenuActivity;
import com.valrenix.greenland.utils.district.DistrictActivity;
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

public class HomeFragmentActivity extends BaseActivity {

    private static int ROLETAG = -1;
    /**
     * The navigator's tab count comes from this array's length, and tapping title i selects pager
     * page i, so entries line up by index with mDataList.
     */
    private String[] mTabTitles = {"综合"};
    private ViewPager mViewPager;
    private MagicIndicator mMagicIndicator;
    /**
     * Page fragments in pager order. onPageSelected and the date callback index into this list by
     * page position, so a position with no entry would throw.
     */
    private List<AllProjectFragment> mDataList = new ArrayList<>();

    /**
     * Stays -1 until onPageSelected fires, and while it is -1 the date callback falls back to page
     * 0.
     */
    private int mPosi = -1; //没有滑动过

    @Override
    protected int getContentViewId() {
        return R.layout.activity_home_fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化存储最新的列表时间
        SharePref mSharePreference=new SharePref(mContext);
        // Seeds the stored date with today, so onPageSelected reads today's date until the user
        // picks another.
        mSharePreference.setStringValue("home_right_time",DateFormatUtils.getTime(new Date()));
        initTitleBar();
        initView();
        initIndicator();
        initFragments();
    }

    private void initTitleBar() {
        setTitleTxt("所有项目");
        // The right text starts as today's date, formatted the same way as the value stored in
        // onCreate, although the next line sets it GONE.
        setRightTxt(DateFormatUtils.getTime(new Date(System.currentTimeMillis())));
        setRightTxtVis(View.GONE);
        setRightTxtDrawable(R.mipmap.icon_canclder);
        setTitleTxtDrawable(R.mipmap.icon_down_location);
        setLeftImgBg(R.mipmap.icon_menu);
        setSearchVisi(View.GONE);
    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        Intent mIntent = new Intent(mContext, MenuActivity.class);
        startActivity(mIntent);
    }

    @Override
    protected void onRightTxtClick() {
        super.onRightTxtClick();
        // The callback gets the chosen Date, which is formatted into time, then stored, shown in
        // the title bar, broadcast and posted to a page.
        showTimeDialog(true, new TimeSelectCallBack() {
            @Override
            public void retuenSelectDate(Date date) {
                SharePref mSharePreference=new SharePref(mContext);
                String time=DateFormatUtils.getTime(date);
                mSharePreference.setStringValue("home_right_time",time);
                setRightTxt(DateFormatUtils.getTime(date));
                //发送广播更新状态
                Intent intent =new Intent("to_project_look_more");
                intent.putExtra("home_right_time",DateFormatUtils.getTime(date));
                sendBroadcast(intent);
                // A new Message is built on each pick, because a Message that has been sent
                // belongs to the queue and cannot be posted again. what=2 with obj=time matches
                // the message that onPageSelected sends.
                Message msg = new Message();
                msg.what = 2;
                msg.obj = time;
                //更新当前屏幕的数据,或者更新第一个的数据
                if(mDataList.size() !=0){
                    // With mPosi at -1, the message goes to page 0 without setting arg1, so arg1
                    // keeps its default of 0, which is that page's index.
                    if(mPosi!=-1){
                        msg.arg1 = mPosi;
                        mDataList.get(mPosi).getMainHandler().sendMessageDelayed(msg, 200);
                    }else {
                        mDataList.get(0).getMainHandler().sendMessageDelayed(msg, 200);
                    }
                }

            }
        });
    }
    @Override
    protected void onTitleTxtClick() {
        super.onTitleTxtClick();
        Intent intent = new Intent(mContext, DistrictActivity.class);
        //添加不同的标识，以区分来源
        intent.putExtra("formHomeFlag", 1001);
        mContext.startActivity(intent);
    }
    /**
     * 初始化view
     */
    private void initView() {
        // Both views must exist in activity_home_fragment, because initIndicator uses them without
        // checking for null.
        mViewPager = (ViewPager) findViewById(R.id.mHomeViewpager);
        mMagicIndicator = (MagicIndicator) findViewById(R.id.mHomeMagicIndicator);
    }

    /**
     * 初始化MagicIndicator
     */
    private void initIndicator() {
        mViewPager.setOffscreenPageLimit(3);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setFollowTouch(false);
        // Adds 50 dp of right padding, converted to pixels for this screen's density.
        commonNavigator.setRightPadding(UIUtil.dip2px(mContext, 50));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTabTitles == null ? 0 : mTabTitles.length;
            }

            @Override
            public IPagerTitleView getItemView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                // index runs from 0 to getCount()-1, so it always fits mTabTitles.
                clipPagerTitleView.setText(mTabTitles[index]);
                clipPagerTitleView.setTextColor(Color.parseColor("#6f6f6f"));
                clipPagerTitleView.setClipColor(getResources().getColor(R.color.general_red));
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Moves the pager; if the tab is not already current, the resulting
                        // onPageSelected updates the indicator and refreshes that page.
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
        // Each pager event is forwarded to the MagicIndicator by hand, which keeps the tab strip
        // in step with swipes.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // Records the page before posting, so a later date pick goes to this page.
                mPosi = position;
                mMagicIndicator.onPageSelected(position);
                Message msg = new Message();
                msg.what = 2;
                msg.arg1 = position;
                // Reads the date from SharePref, not from the title bar, so the page gets either
                // the last date picked in onRightTxtClick or the one seeded in onCreate.
                SharePref mSharePref = new SharePref(mContext);
                msg.obj = mSharePref.getStringValue("home_right_time");
                mDataList.get(position).getMainHandler().sendMessageDelayed(msg, 200);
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
        //全部项目进入0
        // After a recreation the pager shows the fragment it restored under this tag, so the date
        // messages go to that one.
        Fragment restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.mHomeViewpager + ":0");
        // A new page from newInstance(0, true) is built only when nothing was restored under that
        // tag; the cast assumes a restored fragment is an AllProjectFragment.
        mDataList.add(restored != null ? (AllProjectFragment) restored : AllProjectFragment.newInstance(0, true));
        FragmentPagerAdapter pagerAdapter = new HomePagerAdapter(mDataList, mTabTitles, getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Time of the last back press that showed the exit toast, in epoch milliseconds.
     */
    private long exitTime = 0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Double-back to exit. exitTime starts at 0, so the first press always shows the
            // toast. A second press within 2000 ms finishes the activity; a later one only shows
            // the toast again.
            if((System.currentTimeMillis() - exitTime) > 2000){
                showShortToast("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Returning true consumes the back key so super.onKeyDown never sees it; the activity
            // closes only through the finish() above.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
