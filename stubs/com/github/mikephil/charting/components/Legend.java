// Stand-in for the chart library (MPAndroidChart), which no registry here serves. It keeps what it
// is given and draws nothing; only the members that Tab3Fragment calls are here.
package com.github.mikephil.charting.components;

public class Legend {

    private int textColor;

    public void setTextColor(int color) {
        textColor = color;
    }
}
