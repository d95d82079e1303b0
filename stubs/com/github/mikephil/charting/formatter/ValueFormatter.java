// Stand-in for the chart library (MPAndroidChart), which no registry here serves. It keeps what it
// is given and draws nothing; only the members that Tab3Fragment calls are here.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {

    /** The label text for an axis value. */
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
