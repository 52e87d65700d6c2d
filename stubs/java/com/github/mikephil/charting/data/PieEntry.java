// A stand-in for MPAndroidChart's pie chart, written for this app.
package com.github.mikephil.charting.data;

/**
 * One slice: a value and its label.
 */
public class PieEntry {

    private final float mValue;
    private final String mLabel;

    public PieEntry(float value, String label) {
        mValue = value;
        mLabel = label;
    }

    public float getValue() {
        return mValue;
    }

    public String getLabel() {
        return mLabel;
    }
}
