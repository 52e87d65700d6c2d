// A stand-in for the apprepushlibrary pull-to-refresh list, written for this app.
package com.valrenix.apprepushlibrary.HeaderAndFooter;

/**
 * Told when a row of the list is tapped.
 */
public interface OnItemClickListener {

    /**
     * @param position the adapter position of the tapped row
     */
    void OnItemClick(int position);
}
