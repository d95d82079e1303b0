// Stand-in for the chart library (MPAndroidChart), which no registry here serves. It keeps what it
// is given and draws nothing; only the members that Tab3Fragment calls are here.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;

public class LineChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private LineData data;
    private Description description;
    private float visibleXRangeMaximum;
    private boolean drawGridBackground;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setData(LineData data) {
        this.data = data;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public void setVisibleXRangeMaximum(float maximum) {
        visibleXRangeMaximum = maximum;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /** Nothing is drawn, so there is nothing to recompute. */
    public void notifyDataSetChanged() {
    }
}
