// Stand-in for the chart library (MPAndroidChart), which no registry here serves. It keeps what it
// is given and draws nothing; only the members that Tab3Fragment calls are here.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

    /** A few bright colours for data sets. */
    public static final int[] JOYFUL_COLORS = {
            Color.MAGENTA, Color.rgb(255, 152, 0), Color.YELLOW, Color.GREEN, Color.CYAN
    };
}
