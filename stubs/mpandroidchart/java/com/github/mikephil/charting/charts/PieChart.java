/*
 * Plain stand-in for MPAndroidChart's PieChart (2.x-style API), written for this app from the
 * app's own calls. It is not the library's code: no touch handling or animation, just a drawing
 * of the slices, their labels and values, the legend and the description.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.List;

/**
 * Pie chart view. Each entry gets a slice of 360 * value / total degrees (negative values count
 * as 0), coloured from the data set's colours in turn, starting at the top and going clockwise.
 * Each slice shows "label\nvalue" (label = xVals[entry.getXIndex()]) at its middle.
 */
public class PieChart extends View {

    private String description = "";
    private PieData data;
    private final Legend legend = new Legend();

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF pieBounds = new RectF();

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        slicePaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setDescription(String description) {
        this.description = description == null ? "" : description;
        invalidate();
    }

    public String getDescription() {
        return description;
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    public Legend getLegend() {
        return legend;
    }

    private float density() {
        return getResources().getDisplayMetrics().density;
    }

    /** The label of an entry, or "" when its x index has no label. */
    private String labelOf(Entry e) {
        List<String> xVals = data.getXVals();
        int i = e.getXIndex();
        return i >= 0 && i < xVals.size() && xVals.get(i) != null ? xVals.get(i) : "";
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float d = density();
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();

        PieDataSet set = data == null ? null : data.getDataSet();
        boolean legendRight = set != null && legend.getPosition() == Legend.LegendPosition.RIGHT_OF_CHART;
        float legendWidth = 0f;
        textPaint.setTextSize(12f * d);
        if (legendRight) {
            for (Entry e : set.getValues()) {
                legendWidth = Math.max(legendWidth, textPaint.measureText(labelOf(e)));
            }
            legendWidth += 12f * d + legend.getXEntrySpace() * d + 8f * d;
            legendWidth = Math.min(legendWidth, w / 2f);
        }

        float descHeight = description.isEmpty() ? 0f : 16f * d;
        float pieW = w - legendWidth;
        float pieH = h - descHeight;
        float size = Math.min(pieW, pieH);

        // With no data or data set this draws no pie and no text at all, whereas MPAndroidChart's
        // PieChart shows a no-data message in that case.
        if (set != null && size > 0f) {
            float left = getPaddingLeft() + (pieW - size) / 2f;
            float top = getPaddingTop() + (pieH - size) / 2f;
            pieBounds.set(left, top, left + size, top + size);
            float cx = pieBounds.centerX();
            float cy = pieBounds.centerY();
            float radius = size / 2f;

            float total = 0f;
            for (Entry e : set.getValues()) {
                total += Math.max(0f, e.getVal());
            }
            if (total > 0f) {
                float angle = -90f;
                List<Entry> values = set.getValues();
                for (int i = 0; i < values.size(); i++) {
                    float sweep = 360f * Math.max(0f, values.get(i).getVal()) / total;
                    if (sweep <= 0f) {
                        continue;
                    }
                    float gap = Math.min(set.getSliceSpace(), sweep / 2f);
                    slicePaint.setColor(set.getColor(i));
                    // Each slice is a full wedge from the centre, so no centre hole is cut, unlike
                    // MPAndroidChart's PieChart, which draws a hole by default.
                    canvas.drawArc(pieBounds, angle + gap / 2f, sweep - gap, true, slicePaint);
                    angle += sweep;
                }

                textPaint.setColor(data.getValueTextColor());
                textPaint.setTextSize(data.getValueTextSize() * d);
                float lineHeight = textPaint.getFontSpacing();
                angle = -90f;
                for (int i = 0; i < values.size(); i++) {
                    Entry e = values.get(i);
                    float sweep = 360f * Math.max(0f, e.getVal()) / total;
                    if (sweep <= 0f) {
                        continue;
                    }
                    double mid = Math.toRadians(angle + sweep / 2f);
                    float tx = cx + (float) (Math.cos(mid) * radius * 0.6f);
                    float ty = cy + (float) (Math.sin(mid) * radius * 0.6f);
                    canvas.drawText(labelOf(e), tx, ty, textPaint);
                    canvas.drawText(formatValue(e.getVal()), tx, ty + lineHeight, textPaint);
                    angle += sweep;
                }
            }
        }

        if (legendRight) {
            textPaint.setTextSize(12f * d);
            textPaint.setColor(0xFF000000);
            textPaint.setTextAlign(Paint.Align.LEFT);
            float box = 10f * d;
            float x = getPaddingLeft() + pieW + 4f * d;
            float y = getPaddingTop() + 4f * d;
            List<Entry> values = set.getValues();
            for (int i = 0; i < values.size(); i++) {
                slicePaint.setColor(set.getColor(i));
                canvas.drawRect(x, y, x + box, y + box, slicePaint);
                canvas.drawText(labelOf(values.get(i)), x + box + legend.getXEntrySpace() * d,
                        y + box, textPaint);
                y += Math.max(box, textPaint.getFontSpacing()) + legend.getYEntrySpace() * d;
            }
            textPaint.setTextAlign(Paint.Align.CENTER);
        }

        if (!description.isEmpty()) {
            textPaint.setTextSize(12f * d);
            textPaint.setColor(0xFF000000);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - getPaddingRight() - 4f * d,
                    getHeight() - getPaddingBottom() - 4f * d, textPaint);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }
    }

    /** Value text: whole numbers without decimals, others with one decimal. */
    private static String formatValue(float v) {
        if (v == Math.rint(v) && !Float.isInfinite(v)) {
            return String.valueOf((long) v);
        }
        return String.format("%.1f", v);
    }
}
