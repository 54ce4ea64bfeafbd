/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by the registry):
 * only the members the app calls. A y axis keeps the values set on it; its minimum
 * follows the chart's data (the lowest y value, or 0 when all are positive).
 */
package com.github.mikephil.charting.components;

public class YAxis {
    private boolean mEnabled = true;
    private float[] mGridDashedLine;
    private float mAxisMinimum;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDashedLine = new float[]{lineLength, spaceLength, phase};
    }

    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }
}
