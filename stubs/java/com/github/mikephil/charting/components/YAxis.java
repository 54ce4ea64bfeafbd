/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by the registry):
 * only the members the app calls. A y axis; with no renderer its minimum stays 0.
 */
package com.github.mikephil.charting.components;

public class YAxis {

    public void setEnabled(boolean enabled) {
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
    }

    public float getAxisMinimum() {
        return 0f;
    }
}
