// Stand-in for the chart library (MPAndroidChart), which no registry here serves. It keeps what it
// is given and draws nothing; only the members that Tab3Fragment calls are here.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet implements ILineDataSet {

    private final List<Entry> entries;
    private final String label;
    private int[] colors;
    private YAxis.AxisDependency axisDependency;
    private int valueTextColor;
    private float lineWidth;
    private boolean drawCircles;
    private boolean drawValues;
    private int fillAlpha;
    private int fillColor;
    private boolean drawCircleHole;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setColors(int... colors) {
        this.colors = colors;
    }

    /** One colour replaces the whole colour list. */
    public void setColor(int color) {
        colors = new int[]{color};
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        axisDependency = dependency;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public void setFillAlpha(int alpha) {
        fillAlpha = alpha;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public void setDrawCircleHole(boolean enabled) {
        drawCircleHole = enabled;
    }
}
