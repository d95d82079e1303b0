// Stand-in for the chart library (MPAndroidChart), which no registry here serves. It keeps what it
// is given and draws nothing; only the members that Tab3Fragment calls are here.
package com.github.mikephil.charting.components;

public class YAxis {

    public enum AxisDependency { LEFT }

    private float axisMaximum;
    private float axisMinimum;
    private boolean enabled = true;
    private float textSize;
    private int textColor;
    private boolean drawZeroLine;

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setDrawZeroLine(boolean enabled) {
        drawZeroLine = enabled;
    }
}
