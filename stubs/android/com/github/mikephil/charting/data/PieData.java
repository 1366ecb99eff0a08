// Stand-in for MPAndroidChart's PieData (com.github.mikephil.charting.data), not served here: holds a
// pie's data set.
package com.github.mikephil.charting.data;

public class PieData {
    private final PieDataSet dataSet;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    // No values are drawn on the slices in this stand-in: no effect.
    public void setValueTextColor(int color) {
    }

    public void setValueTextSize(float size) {
    }
}
