// Stand-in for MPAndroidChart's PieDataSet (com.github.mikephil.charting.data), not served here: the
// slices with their colours (slice i takes colour i, cycling).
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet {
    private final List<PieEntry> entries;
    private int[] colors = {0xFF33B5E5};

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    public int getColor(int i) {
        return colors[i % colors.length];
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    // This stand-in draws no values on the slices, leaves no gaps and has no selection: no effect.
    public void setDrawValues(boolean enabled) {
    }

    public void setSelectionShift(float shift) {
    }

    public void setSliceSpace(float space) {
    }
}
