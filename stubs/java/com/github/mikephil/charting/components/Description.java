// A stand-in for MPAndroidChart's pie chart, written for this app.
package com.github.mikephil.charting.components;

/**
 * The chart's description switch. This stand-in draws no description; the app switches it off.
 */
public class Description {

    private boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
