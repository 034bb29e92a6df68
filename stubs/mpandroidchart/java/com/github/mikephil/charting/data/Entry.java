/*
 * Plain stand-in for MPAndroidChart's Entry (2.x-style API), written for this app from the
 * app's own calls. It is not the library's code.
 */
package com.github.mikephil.charting.data;

/** One value of a data set, with the index of its x label. */
public class Entry {

    private float val;
    private final int xIndex;

    public Entry(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }

    public float getVal() {
        return val;
    }

    public void setVal(float val) {
        this.val = val;
    }

    public int getXIndex() {
        return xIndex;
    }

    @Override
    public String toString() {
        return "Entry(" + xIndex + ", " + val + ")";
    }
}
