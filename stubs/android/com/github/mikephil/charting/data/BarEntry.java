// Stand-in for MPAndroidChart's BarEntry (com.github.mikephil.charting.data), not served here: one
// bar's value and its position on the x axis, in the order the app gives them.
package com.github.mikephil.charting.data;

public class BarEntry {
    private final float value;
    private final int index;

    public BarEntry(float value, int index) {
        this.value = value;
        this.index = index;
    }

    public float getValue() {
        return value;
    }

    public int getIndex() {
        return index;
    }
}
