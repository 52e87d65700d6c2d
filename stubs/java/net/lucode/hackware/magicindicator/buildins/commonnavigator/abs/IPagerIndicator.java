// A stand-in for the MagicIndicator library, written for this app.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/**
 * The mark under the selected tab of a CommonNavigator. Implementations are Views that cover the
 * whole navigator and draw at the bounds of the selected title.
 */
public interface IPagerIndicator {

    /**
     * Gives the bounds of every title, in this indicator's coordinates, after each layout.
     */
    void onTitleBoundsChanged(List<Rect> titleBounds);

    /**
     * Moves the mark to the title at position.
     */
    void onPageSelected(int position);

    /**
     * Moves the mark part of the way from the title at position towards the next one, while the
     * pager is dragged (only when the navigator follows touch).
     */
    void onPageScrolled(int position, float positionOffset);
}
