/*
 * Plain stand-in for MPAndroidChart's Legend (2.x-style API), written for this app from the
 * app's own calls. It is not the library's code.
 */
package com.github.mikephil.charting.components;

/** Legend settings of a chart. The stand-in PieChart draws the legend only when RIGHT_OF_CHART. */
public class Legend {

    /** Positions used by the app. */
    public enum LegendPosition {
        RIGHT_OF_CHART
    }

    private LegendPosition position;
    private float xEntrySpace = 6f;
    private float yEntrySpace = 0f;

    public void setPosition(LegendPosition position) {
        this.position = position;
    }

    public void setXEntrySpace(float space) {
        this.xEntrySpace = space;
    }

    public void setYEntrySpace(float space) {
        this.yEntrySpace = space;
    }

    /** The position set, or null when none was set. */
    public LegendPosition getPosition() {
        return position;
    }

    public float getXEntrySpace() {
        return xEntrySpace;
    }

    public float getYEntrySpace() {
        return yEntrySpace;
    }
}
