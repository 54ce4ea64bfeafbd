/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by the registry):
 * only the members the app calls. The x axis keeps the values set on it.
 */
package com.github.mikephil.charting.components;

public class XAxis {
    private float[] mGridDashedLine;

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDashedLine = new float[]{lineLength, spaceLength, phase};
    }
}
