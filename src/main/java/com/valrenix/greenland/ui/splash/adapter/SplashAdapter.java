/*
 * Pager adapter that creates one full-screen ImageView page for each entry of imageGuide. Tapping
 * the last page opens the home screen and finishes the splash activity. Pages are added to and
 * removed from the ViewPager container. Each page's view is also its key object, which
 * isViewFromObject checks by identity.
 */
package com.valrenix.greenland.ui.splash.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valrenix.greenland.ui.HomeFragmentActivity;
import com.valrenix.greenland.ui.splash.activity.SplashActivity;

public class SplashAdapter extends PagerAdapter {
    private Context mContext;
    private int[] imageGuide;
    private SplashActivity activity;


    /**
     * The activity is kept so that a tap on the last page can finish it.
     */
    public SplashAdapter(Context mContext, int[] imageGuide, SplashActivity activity) {
        this.mContext = mContext;
        this.imageGuide = imageGuide;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The page count is the array length, so an empty array gives no pages and no click
        // target.
        return imageGuide.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(View container, final int position) {
        //图片铺满容器，按比例进行缩放平铺布局
        ViewGroup.LayoutParams params=
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView image = new ImageView(mContext);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setLayoutParams(params);
        //viewpage的前置条件
        ((ViewPager)container).addView(image, 0);
        //添加点击事件至最后一页
        if(position == (imageGuide.length-1)){
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext,HomeFragmentActivity.class);
                    mContext.startActivity(intent);
                    activity.finish();
                }
            });
        }
        return image;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager)container).removeView((View) object);
    }

}
