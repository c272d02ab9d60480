// Stand-in for MPAndroidChart's ChartAnimator (com.github.mikephil.charting): only the members the app calls; no animation runs, so both phases stay at 1 (everything shown).
package com.github.mikephil.charting.animation;

public class ChartAnimator {
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;

    public float getPhaseX() { return mPhaseX; }
    public float getPhaseY() { return mPhaseY; }
}
