// Stand-in for MPAndroidChart's ColorTemplate (com.github.mikephil.charting.utils), not served here:
// a set of plain chart colours and the holo blue.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {
    public static final int[] COLORFUL_COLORS = {
            Color.rgb(76, 175, 80), Color.rgb(229, 57, 53), Color.rgb(255, 160, 0),
            Color.rgb(30, 136, 229), Color.rgb(142, 36, 170)
    };

    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
