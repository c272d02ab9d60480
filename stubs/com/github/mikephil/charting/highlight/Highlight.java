// Stand-in for MPAndroidChart's Highlight (com.github.mikephil.charting): only the members the app calls.
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final float x;
    private final float y;
    private int dataSetIndex;
    private int stackIndex = -1;
    private float drawX;
    private float drawY;

    public Highlight(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Highlight(float x, float y, int dataSetIndex) {
        this(x, y);
        this.dataSetIndex = dataSetIndex;
    }

    public float getX() { return x; }
    public float getY() { return y; }
    public int getDataSetIndex() { return dataSetIndex; }
    public int getStackIndex() { return stackIndex; }

    /** Where the highlighted value is drawn, in pixels (the marker is placed there). */
    public void setDraw(float x, float y) {
        drawX = x;
        drawY = y;
    }

    public float getDrawX() { return drawX; }
    public float getDrawY() { return drawY; }
}
