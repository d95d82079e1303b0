// Stand-in for the chart library (MPAndroidChart), which no registry here serves. It keeps what it
// is given and draws nothing; only the members that Tab3Fragment calls are here.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class XAxis {

    public enum XAxisPosition { BOTTOM }

    private float textSize;
    private int textColor;
    private boolean drawAxisLine;
    private boolean drawGridLines;
    private float labelRotationAngle;
    private XAxisPosition position;
    private boolean centerAxisLabels;
    private ValueFormatter valueFormatter;
    private int labelCount;
    private boolean forceLabels;

    public void setTextSize(float size) {
        textSize = size;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setLabelRotationAngle(float angle) {
        labelRotationAngle = angle;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public void setCenterAxisLabels(boolean enabled) {
        centerAxisLabels = enabled;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public void setLabelCount(int count, boolean force) {
        labelCount = count;
        forceLabels = force;
    }
}
