/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by the registry):
 * only the members the app calls. The type of a line chart's data sets.
 */
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
}
