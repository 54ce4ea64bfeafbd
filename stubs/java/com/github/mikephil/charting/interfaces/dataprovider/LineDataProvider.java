/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by the registry):
 * only the members the app calls. The chart handed to a fill formatter.
 */
package com.github.mikephil.charting.interfaces.dataprovider;

public interface LineDataProvider {
}
