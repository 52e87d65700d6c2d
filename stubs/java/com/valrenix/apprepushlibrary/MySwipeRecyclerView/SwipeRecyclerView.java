// A stand-in for the apprepushlibrary pull-to-refresh list, written for this app.
package com.valrenix.apprepushlibrary.MySwipeRecyclerView;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A vertical list that can be pulled down to refresh and loads more rows at its end, with a
 * "暂无数据" text for an empty list. Listeners go on the inner list (getRecyclerView()).
 */
public class SwipeRecyclerView extends FrameLayout {

    private SwipeRefreshLayout mRefreshLayout;
    private PullRecyclerView mRecyclerView;
    private TextView mNoDataView;

    public SwipeRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mRecyclerView = new PullRecyclerView(context);
        mRefreshLayout = new SwipeRefreshLayout(context);
        mRefreshLayout.addView(mRecyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mRecyclerView.onPulledToRefresh();
            }
        });
        addView(mRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));

        mNoDataView = new TextView(context);
        mNoDataView.setText("暂无数据");
        mNoDataView.setTextColor(Color.GRAY);
        mNoDataView.setGravity(Gravity.CENTER);
        mNoDataView.setVisibility(View.GONE);
        addView(mNoDataView, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
    }

    /**
     * Switches pull-to-refresh on or off.
     */
    public void setRefreshEnable(boolean enable) {
        mRefreshLayout.setEnabled(enable);
    }

    /**
     * Shows the adapter's rows in the inner list, one under another.
     */
    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public void setNoDataViewVisible(boolean visible) {
        mNoDataView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public PullRecyclerView getRecyclerView() {
        return mRecyclerView;
    }
}
