// A stand-in for the MagicIndicator library, written for this app.
package net.lucode.hackware.magicindicator.abs;

/**
 * The content of a MagicIndicator. The indicator forwards the pager's events to it.
 */
public interface IPagerNavigator {

    /**
     * Called when the navigator is placed into a MagicIndicator.
     */
    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
