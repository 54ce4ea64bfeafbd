/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by the registry):
 * only the members the app calls. A chart View that keeps the data and axes it is given
 * and draws each data set as a plain polyline; the library's renderers are not rebuilt.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineChart extends View {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData mData;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setData(LineData data) {
        mData = data;
        notifyDataSetChanged();
    }

    public LineData getData() {
        return mData;
    }

    public void notifyDataSetChanged() {
        float min = 0f;
        if (mData != null) {
            for (ILineDataSet set : mData.getDataSets()) {
                for (Entry e : ((LineDataSet) set).getValues()) {
                    min = Math.min(min, e.getY());
                }
            }
        }
        mAxisLeft.setAxisMinimum(min);
        mAxisRight.setAxisMinimum(min);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        for (ILineDataSet set : mData.getDataSets()) {
            List<Entry> values = ((LineDataSet) set).getValues();
            if (values.size() < 2) {
                continue;
            }
            float minX = values.get(0).getX(), maxX = minX, minY = values.get(0).getY(), maxY = minY;
            for (Entry e : values) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
            float sx = getWidth() / Math.max(maxX - minX, 1f);
            float sy = getHeight() / Math.max(maxY - minY, 1f);
            mPaint.setColor(((LineDataSet) set).getColor());
            for (int i = 1; i < values.size(); i++) {
                Entry a = values.get(i - 1), b = values.get(i);
                canvas.drawLine((a.getX() - minX) * sx, getHeight() - (a.getY() - minY) * sy,
                        (b.getX() - minX) * sx, getHeight() - (b.getY() - minY) * sy, mPaint);
            }
        }
    }
}
