/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by the registry):
 * only the members the app calls. An x axis; its grid is drawn by no renderer here.
 */
package com.github.mikephil.charting.components;

public class XAxis {

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
    }
}
