// A stand-in for the apprepushlibrary pull-to-refresh list, written for this app.
package com.valrenix.apprepushlibrary.MySwipeRecyclerView;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewParent;

import com.valrenix.apprepushlibrary.HeaderAndFooter.OnItemClickListener;
import com.valrenix.apprepushlibrary.PullToLoad.OnLoadListener;
import com.valrenix.apprepushlibrary.PullToRefresh.OnRefreshListener;

/**
 * The vertical list inside a SwipeRecyclerView. It asks for more rows when its last row comes
 * into view, unless no more rows exist, loading is switched off or a refresh or load is still in
 * progress; pullComplete ends the refresh or load in progress.
 */
public class PullRecyclerView extends RecyclerView {

    private OnRefreshListener mOnRefreshListener;
    private OnLoadListener mOnLoadListener;
    private OnItemClickListener mOnItemClickListener;
    private boolean mNoMore;
    private boolean mLoadViewVisible = true;
    private boolean mLoading;
    private boolean mRefreshing;

    private final View.OnClickListener mRowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int position = getChildAdapterPosition(view);
            if (mOnItemClickListener != null && position != NO_POSITION) {
                mOnItemClickListener.OnItemClick(position);
            }
        }
    };

    public PullRecyclerView(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context));
        // RecyclerView also reports onScrolled(0, 0) after a layout that changes the visible
        // rows, so a list whose last row shows after new data or scrollToPosition loads too.
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                checkLoad();
            }
        });
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                if (mOnItemClickListener != null) {
                    view.setOnClickListener(mRowClickListener);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        mOnLoadListener = listener;
    }

    /**
     * Makes every row clickable; a tap reports the row's adapter position.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        if (listener != null) {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setOnClickListener(mRowClickListener);
            }
        }
    }

    /**
     * Ends the refresh or load in progress (either value ends both) and stops the refresh
     * spinner, so a later scroll to the end can load again.
     */
    public void pullComplete(boolean isRefresh) {
        mLoading = false;
        mRefreshing = false;
        ViewParent parent = getParent();
        if (parent instanceof SwipeRefreshLayout) {
            ((SwipeRefreshLayout) parent).setRefreshing(false);
        }
    }

    /**
     * With true, reaching the end asks for nothing more (the last page is shown).
     */
    public void setNoMore(boolean noMore) {
        mNoMore = noMore;
    }

    /**
     * With false, loading more is switched off (the app does so for an empty list).
     */
    public void setLoadViewVisible(boolean visible) {
        mLoadViewVisible = visible;
    }

    /**
     * Called by SwipeRecyclerView when the user has pulled the list down.
     */
    void onPulledToRefresh() {
        mRefreshing = true;
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onStartRefreshing();
        } else {
            pullComplete(true);
        }
    }

    private void checkLoad() {
        if (mOnLoadListener == null || mNoMore || !mLoadViewVisible || mLoading || mRefreshing) {
            return;
        }
        Adapter<?> adapter = getAdapter();
        LayoutManager layoutManager = getLayoutManager();
        if (adapter == null || !(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int itemCount = adapter.getItemCount();
        if (itemCount <= 0) {
            return;
        }
        int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        if (lastVisible >= itemCount - 1) {
            mLoading = true;
            mOnLoadListener.onStartLoading(itemCount);
        }
    }
}
