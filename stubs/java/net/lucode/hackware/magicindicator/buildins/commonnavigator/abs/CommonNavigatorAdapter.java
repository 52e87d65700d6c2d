// A stand-in for the MagicIndicator library, written for this app.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * Supplies the tabs of a CommonNavigator: how many, a title view for each, and the indicator.
 */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getItemView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
