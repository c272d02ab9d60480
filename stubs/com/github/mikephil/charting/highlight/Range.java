// Stand-in for MPAndroidChart's Range (com.github.mikephil.charting): only the members the app calls; one segment of a stacked bar.
package com.github.mikephil.charting.highlight;

public final class Range {
    public float from;
    public float to;

    public Range(float from, float to) {
        this.from = from;
        this.to = to;
    }
}
