// A stand-in for MPAndroidChart's pie chart, written for this app.
package com.github.mikephil.charting.data;

/**
 * What a PieChart shows: one data set, and whether the slice values are written on the slices.
 */
public class PieData {

    private final PieDataSet mDataSet;
    private boolean mDrawValues = true;

    public PieData(PieDataSet dataSet) {
        mDataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return mDataSet;
    }

    public void setDrawValues(boolean drawValues) {
        mDrawValues = drawValues;
    }

    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }
}
