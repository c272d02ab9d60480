// Stand-in for MPAndroidChart's BarEntry (com.github.mikephil.charting): only the members the app calls; a single (unstacked) bar value.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Range;

public class BarEntry extends Entry {
    private float[] yVals;
    private Range[] ranges;

    public BarEntry(float x, float y) {
        super(x, y);
    }

    public boolean isStacked() { return yVals != null; }

    /** Sum of the stack's positive values (0 for an unstacked bar). */
    public float getPositiveSum() {
        float sum = 0f;
        if (yVals != null) for (float v : yVals) if (v > 0f) sum += v;
        return sum;
    }

    /** Sum of the stack's negative values as a positive number (0 for an unstacked bar). */
    public float getNegativeSum() {
        float sum = 0f;
        if (yVals != null) for (float v : yVals) if (v < 0f) sum -= v;
        return sum;
    }

    public Range[] getRanges() { return ranges; }
}
