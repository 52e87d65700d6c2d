// A stand-in for the apprepushlibrary pull-to-refresh list, written for this app.
package com.valrenix.apprepushlibrary.PullToRefresh;

/**
 * Told when the user pulls the list down to refresh it (only while refresh is enabled).
 */
public interface OnRefreshListener {

    void onStartRefreshing();
}
