// Stand-in for MPAndroidChart's PieChart (com.github.mikephil.charting.charts), not served here. A
// plain View that keeps the data it is given and draws it: one arc per entry sized by its share of
// the total, the hole with the centre text, and the legend. It has no animation or touch handling.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub extends View directly, unlike MPAndroidChart's PieChart, which is a ViewGroup through
 * its chart base classes.
 */
public class PieChart extends View {
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PieData data;
    private String centerText;
    private int centerTextColor = Color.BLACK;
    private float centerTextSize = 12f; // dp
    private Typeface centerTextTypeface;
    private boolean drawCenterText = true, drawHole = true;
    private float holeRadius = 50f; // percent of the pie's radius

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public PieData getData() {
        return data;
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public void setCenterText(String text) {
        centerText = text;
        invalidate();
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }

    public void setCenterTextSize(float size) {
        centerTextSize = size;
    }

    public void setCenterTextTypeface(Typeface typeface) {
        centerTextTypeface = typeface;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    // Looks and gestures this stand-in does not have (labels appear in the legend only): no effect.
    public void animateY(int durationMillis) {
    }

    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void setDrawEntryLabels(boolean enabled) {
    }

    public void setDrawSliceText(boolean enabled) {
    }

    public void setDrawMarkers(boolean enabled) {
    }

    public void setExtraOffsets(int left, int top, int right, int bottom) {
    }

    public void setTransparentCircleAlpha(int alpha) {
    }

    public void setTransparentCircleColor(int color) {
    }

    public void setTransparentCircleRadius(float percent) {
    }

    public void setUsePercentValues(boolean enabled) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data this stub draws nothing, unlike MPAndroidChart, which draws its no-data
        // text ("No chart data available." by default) in the middle of the chart.
        if (data == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        PieDataSet set = data.getDataSet();
        List<LegendEntry> fromData = new ArrayList<>();
        float total = 0;
        for (PieEntry entry : set.getEntries()) {
            total += entry.getValue();
        }
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float cx = getPaddingLeft() + w / 2, cy = getPaddingTop() + h / 2, r = Math.min(w, h) * 0.45f;
        RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
        float start = 270f;
        for (int i = 0; i < set.getEntries().size(); i++) {
            PieEntry entry = set.getEntries().get(i);
            float sweep = total > 0 ? 360f * entry.getValue() / total : 0;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, start, sweep, true, paint);
            start += sweep;
            LegendEntry legendEntry = new LegendEntry();
            legendEntry.label = entry.getLabel();
            legendEntry.formColor = set.getColor(i);
            fromData.add(legendEntry);
        }
        if (drawHole) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, r * holeRadius / 100f, paint);
        }
        if (drawCenterText && centerText != null) {
            paint.setColor(centerTextColor);
            paint.setTextSize(centerTextSize * density);
            paint.setTypeface(centerTextTypeface);
            paint.setTextAlign(Paint.Align.CENTER);
            String[] lines = centerText.split("\n");
            float y = cy - paint.getFontSpacing() * (lines.length - 1) / 2 - (paint.ascent() + paint.descent()) / 2;
            for (String line : lines) {
                canvas.drawText(line, cx, y, paint);
                y += paint.getFontSpacing();
            }
            paint.setTextAlign(Paint.Align.LEFT);
        }
        legend.draw(canvas, getWidth() - getPaddingRight(), getPaddingTop(), density, fromData);
    }
}
