/*
 * Plain stand-in for MPAndroidChart's PieDataSet (2.x-style API), written for this app from the
 * app's own calls. It is not the library's code.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The values of a pie, with a label, slice colours and slice spacing. */
public class PieDataSet {

    private final List<Entry> values;
    private final String label;
    private final List<Integer> colors = new ArrayList<Integer>();
    private float sliceSpace = 0f;
    private float selectionShift = 0f;

    public PieDataSet(List<Entry> values, String label) {
        this.values = values == null ? new ArrayList<Entry>() : new ArrayList<Entry>(values);
        this.label = label;
    }

    public void setSliceSpace(float degrees) {
        this.sliceSpace = degrees;
    }

    public void setSelectionShift(float shift) {
        this.selectionShift = shift;
    }

    public void setColors(List<Integer> colors) {
        this.colors.clear();
        if (colors != null) {
            this.colors.addAll(colors);
        }
    }

    public List<Entry> getValues() {
        return Collections.unmodifiableList(values);
    }

    public int getEntryCount() {
        return values.size();
    }

    public String getLabel() {
        return label;
    }

    public List<Integer> getColors() {
        return Collections.unmodifiableList(colors);
    }

    /** The colour of slice {@code i}: the colours cycle; 0xFF888888 (grey) when none were set. */
    public int getColor(int i) {
        if (colors.isEmpty()) {
            return 0xFF888888;
        }
        return colors.get(i % colors.size());
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    public float getSelectionShift() {
        return selectionShift;
    }

    /** Sum of the values. */
    public float getYValueSum() {
        float sum = 0f;
        for (Entry e : values) {
            sum += e.getVal();
        }
        return sum;
    }
}
