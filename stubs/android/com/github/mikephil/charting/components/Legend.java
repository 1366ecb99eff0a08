// Stand-in for MPAndroidChart's Legend (com.github.mikephil.charting.components), not served here. It
// is drawn as a column of coloured squares with their labels in the chart's top right corner (the
// only form, alignment and orientation the app asks for).
package com.github.mikephil.charting.components;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.List;

public class Legend {
    public enum LegendForm { SQUARE }
    public enum LegendHorizontalAlignment { RIGHT }
    public enum LegendVerticalAlignment { TOP }
    public enum LegendOrientation { VERTICAL }

    private List<LegendEntry> custom;
    // sizes in dp
    private float formSize = 8f, textSize = 10f, yEntrySpace, yOffset;
    private int textColor = Color.BLACK;

    public void setCustom(List<LegendEntry> entries) {
        custom = entries;
    }

    public void setForm(LegendForm form) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
    }

    public void setOrientation(LegendOrientation orientation) {
    }

    public void setFormSize(float size) {
        formSize = size;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public void setYEntrySpace(float space) {
        yEntrySpace = space;
    }

    public void setYOffset(float offset) {
        yOffset = offset;
    }

    /** Draws the custom entries, or else those the chart made from its data, right-aligned at right. */
    public void draw(Canvas canvas, float right, float top, float density, List<LegendEntry> fromData) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize * density);
        float form = formSize * density, gap = 4 * density;
        float line = Math.max(paint.getFontSpacing(), form);
        float y = top + yOffset * density;
        for (LegendEntry entry : custom != null ? custom : fromData) {
            String label = entry.label == null ? "" : entry.label;
            float x = right - gap - paint.measureText(label) - gap - form;
            paint.setColor(entry.formColor);
            canvas.drawRect(x, y + (line - form) / 2, x + form, y + (line + form) / 2, paint);
            paint.setColor(textColor);
            canvas.drawText(label, x + form + gap, y + line - paint.descent(), paint);
            y += line + yEntrySpace * density;
        }
    }
}
