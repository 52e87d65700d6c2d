// A stand-in for the MagicIndicator library, written for this app.
package net.lucode.hackware.magicindicator;

import android.content.Context;

/**
 * Unit conversion used by the app's tab bars.
 */
public final class UIUtil {

    private UIUtil() {
    }

    /**
     * Converts density-independent pixels to pixels, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }
}
