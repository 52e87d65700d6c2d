// A stand-in for the MagicIndicator library, written for this app.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab bar: the adapter's title views in a row, with the adapter's indicator drawn under the
 * selected one. In adjust mode the titles share the width; otherwise each takes its own width.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private boolean mFollowTouch = true;
    private int mRightPadding;
    private int mSelectedIndex;

    private LinearLayout mTitleContainer;
    private final List<IPagerTitleView> mTitleViews = new ArrayList<>();
    private IPagerIndicator mIndicator;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
        rebuild();
    }

    /**
     * With follow touch the indicator slides with the pager while it is dragged; without it, the
     * indicator jumps when a page is selected.
     */
    public void setFollowTouch(boolean followTouch) {
        mFollowTouch = followTouch;
    }

    /**
     * Space in pixels kept free after the last title.
     */
    public void setRightPadding(int rightPadding) {
        mRightPadding = rightPadding;
        if (mTitleContainer != null) {
            mTitleContainer.setPadding(0, 0, mRightPadding, 0);
        }
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        rebuild();
    }

    @Override
    public void onAttachToMagicIndicator() {
        rebuild();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mFollowTouch && mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset);
        }
    }

    @Override
    public void onPageSelected(int position) {
        select(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Nothing depends on the drag state here.
    }

    /**
     * Creates the title views and the indicator from the adapter and selects the current tab.
     */
    private void rebuild() {
        removeAllViews();
        mTitleViews.clear();
        mTitleContainer = null;
        mIndicator = null;
        if (mAdapter == null) {
            return;
        }
        Context context = getContext();
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        mTitleContainer.setPadding(0, 0, mRightPadding, 0);
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView titleView = mAdapter.getItemView(context, i);
            mTitleViews.add(titleView);
            if (titleView instanceof View) {
                LinearLayout.LayoutParams params;
                if (mAdjustMode) {
                    params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
                } else {
                    params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                            LayoutParams.MATCH_PARENT);
                }
                mTitleContainer.addView((View) titleView, params);
            }
        }
        addView(mTitleContainer, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));

        mIndicator = mAdapter.getIndicator(context);
        if (mIndicator instanceof View) {
            addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));
        }
        if (mSelectedIndex >= count) {
            mSelectedIndex = 0;
        }
        select(mSelectedIndex);
    }

    private void select(int position) {
        if (position < 0 || position >= mTitleViews.size()) {
            return;
        }
        mSelectedIndex = position;
        for (int i = 0; i < mTitleViews.size(); i++) {
            IPagerTitleView titleView = mTitleViews.get(i);
            if (titleView == null) {
                continue;
            }
            if (i == position) {
                titleView.onSelected(i);
            } else {
                titleView.onDeselected(i);
            }
        }
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mTitleContainer == null || mIndicator == null) {
            return;
        }
        // The indicator fills this view, so the title bounds are given in this view's
        // coordinates.
        List<Rect> bounds = new ArrayList<>();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View child = mTitleContainer.getChildAt(i);
            int childLeft = mTitleContainer.getLeft() + child.getLeft();
            int childTop = mTitleContainer.getTop() + child.getTop();
            bounds.add(new Rect(childLeft, childTop, childLeft + child.getWidth(),
                    childTop + child.getHeight()));
        }
        mIndicator.onTitleBoundsChanged(bounds);
    }
}
