// A stand-in for the apprepushlibrary pull-to-refresh list, written for this app.
package com.valrenix.apprepushlibrary.PullToLoad;

/**
 * Told when the list's last row comes into view and more rows may follow.
 */
public interface OnLoadListener {

    /**
     * @param skip the number of rows the list holds now
     */
    void onStartLoading(int skip);
}
