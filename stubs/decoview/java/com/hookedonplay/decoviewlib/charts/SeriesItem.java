/*
 * Plain stand-in for the DecoView library's SeriesItem (com.hookedonplay.decoviewlib.charts),
 * written for this app from the app's own calls. It is not the library's code.
 */
package com.hookedonplay.decoviewlib.charts;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * One ring of a DecoView: colour, range (min..max), current position, visibility and line width.
 * Its position changes only through DecoView's position events, which call the listeners.
 */
public class SeriesItem {

    /** Chart styles used by the app. */
    public enum ChartStyle {
        STYLE_DONUT
    }

    /** Told when the series reaches a new position. */
    public interface SeriesItemListener {
        void onSeriesItemAnimationProgress(float percentComplete, float currentPosition);

        void onSeriesItemDisplayProgress(float percentComplete);
    }

    private int color;
    private final float minValue;
    private final float maxValue;
    private final float initialValue;
    private float currentPosition;
    private boolean visible;
    private final float lineWidth;
    private final ChartStyle chartStyle;
    private final List<SeriesItemListener> listeners = new ArrayList<SeriesItemListener>();
    private final List<View> owners = new ArrayList<View>();

    private SeriesItem(Builder b) {
        color = b.color;
        minValue = b.minValue;
        maxValue = b.maxValue;
        initialValue = b.initialValue;
        currentPosition = b.initialValue;
        visible = b.initialVisibility;
        lineWidth = b.lineWidth;
        chartStyle = b.chartStyle;
    }

    public void addArcSeriesItemListener(SeriesItemListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public float getMinValue() {
        return minValue;
    }

    public float getMaxValue() {
        return maxValue;
    }

    /** Changes the colour, also for a move still pending, and redraws the views showing it. */
    public void setColor(int color) {
        this.color = color;
        for (View v : owners) {
            v.invalidate();
        }
    }

    public int getColor() {
        return color;
    }

    public float getInitialValue() {
        return initialValue;
    }

    public float getCurrentPosition() {
        return currentPosition;
    }

    public boolean isVisible() {
        return visible;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public ChartStyle getChartStyle() {
        return chartStyle;
    }

    /** Used by DecoView when the series is added to it. */
    public void attachTo(View view) {
        if (!owners.contains(view)) {
            owners.add(view);
        }
    }

    /** Used by DecoView's show event. */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Used by DecoView's position event: sets the position and calls each listener once with
     * percentComplete = (position - min) / (max - min) and currentPosition = position.
     */
    public void moveTo(float position) {
        currentPosition = position;
        float percent = (position - minValue) / (maxValue - minValue);
        for (SeriesItemListener l : new ArrayList<SeriesItemListener>(listeners)) {
            l.onSeriesItemAnimationProgress(percent, position);
            l.onSeriesItemDisplayProgress(percent);
        }
    }

    public static class Builder {
        private final int color;
        private float minValue = 0f;
        private float maxValue = 100f;
        private float initialValue = 0f;
        private boolean initialVisibility = true;
        private float lineWidth = 30f;
        private ChartStyle chartStyle = ChartStyle.STYLE_DONUT;

        public Builder(int color) {
            this.color = color;
        }

        public Builder setRange(float minValue, float maxValue, float initialValue) {
            this.minValue = minValue;
            this.maxValue = maxValue;
            this.initialValue = initialValue;
            return this;
        }

        public Builder setInitialVisibility(boolean visible) {
            this.initialVisibility = visible;
            return this;
        }

        public Builder setLineWidth(float lineWidth) {
            this.lineWidth = lineWidth;
            return this;
        }

        public Builder setChartStyle(ChartStyle chartStyle) {
            this.chartStyle = chartStyle;
            return this;
        }

        public SeriesItem build() {
            return new SeriesItem(this);
        }
    }
}
