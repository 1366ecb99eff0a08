// Stand-in for MPAndroidChart's BarDataSet (com.github.mikephil.charting.data), not served here: the
// bars with their colours (bar i takes colour i, cycling).
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet {
    private final List<BarEntry> entries;
    private int[] colors = {0xFF33B5E5};

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
    }

    public List<BarEntry> getEntries() {
        return entries;
    }

    public int getColor(int i) {
        return colors[i % colors.length];
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }
}
