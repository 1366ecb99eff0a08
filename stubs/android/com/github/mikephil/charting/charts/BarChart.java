// Stand-in for MPAndroidChart's BarChart (com.github.mikephil.charting.charts), not served here. A
// plain View that keeps the data it is given and draws one bar per entry at the entry's x position,
// scaled to the largest value, with the value above it while fewer entries than the maximum visible
// value count are shown. It has no touch, drag or scale handling.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    private int maxVisibleValueCount = 100;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    // No gestures in this stand-in: no effect.
    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        BarDataSet set = data.getDataSet();
        int slots = 1;
        float max = 0;
        for (BarEntry entry : set.getEntries()) {
            slots = Math.max(slots, entry.getIndex() + 1);
            max = Math.max(max, entry.getValue());
        }
        if (max <= 0) {
            return;
        }
        paint.setTextSize(10 * getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
        float slot = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) slots;
        float bottom = getHeight() - getPaddingBottom();
        float top = getPaddingTop() + paint.getFontSpacing();
        boolean drawValues = set.getEntries().size() < maxVisibleValueCount;
        for (int i = 0; i < set.getEntries().size(); i++) {
            BarEntry entry = set.getEntries().get(i);
            float left = getPaddingLeft() + slot * entry.getIndex() + slot * 0.1f;
            float barTop = bottom - (bottom - top) * Math.max(entry.getValue(), 0) / max;
            paint.setColor(set.getColor(i));
            canvas.drawRect(left, barTop, left + slot * 0.8f, bottom, paint);
            if (drawValues) {
                paint.setColor(Color.BLACK);
                float v = entry.getValue();
                canvas.drawText(v == (int) v ? String.valueOf((int) v) : String.valueOf(v),
                        left + slot * 0.4f, barTop - paint.descent(), paint);
            }
        }
    }
}
