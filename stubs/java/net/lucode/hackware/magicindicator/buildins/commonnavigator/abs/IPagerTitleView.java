// A stand-in for the MagicIndicator library, written for this app.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * One tab title of a CommonNavigator. Implementations are Views.
 */
public interface IPagerTitleView {

    /**
     * Called when the tab at index becomes the selected one.
     */
    void onSelected(int index);

    /**
     * Called when the tab at index is not (or no longer) the selected one.
     */
    void onDeselected(int index);
}
