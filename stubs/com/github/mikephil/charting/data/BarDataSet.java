// Stand-in for MPAndroidChart's BarDataSet (com.github.mikephil.charting): only the members the app calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.model.GradientColor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BarDataSet implements IBarDataSet {
    private final List<BarEntry> entries;
    private final String label;
    private List<Integer> colors = Collections.singletonList(Color.rgb(140, 234, 255));
    private final int highLightColor = Color.rgb(0, 0, 0);
    private final int highLightAlpha = 120;
    private final int barShadowColor = Color.rgb(215, 215, 215);
    private final int barBorderColor = Color.BLACK;
    private final float barBorderWidth = 0f;
    private boolean drawValues = true;

    public BarDataSet(List<BarEntry> yVals, String label) {
        // Copies the list, unlike the library's DataSet, which keeps the caller's list itself, so
        // the caller's later edits show there.
        this.entries = yVals == null ? new ArrayList<>() : new ArrayList<>(yVals);
        this.label = label;
    }

    public String getLabel() { return label; }
    @Override public List<BarEntry> getEntries() { return entries; }
    @Override public int getEntryCount() { return entries.size(); }
    @Override public BarEntry getEntryForIndex(int index) { return entries.get(index); }

    /** The entry whose x lies closest to xValue (the first of equals), or null when there is none. */
    @Override
    public BarEntry getEntryForXValue(float xValue, float closestToY) {
        BarEntry best = null;
        for (BarEntry e : entries) {
            // closestToY goes unused, so among entries with the same x this keeps the first, where
            // the library picks the one nearest closestToY.
            if (best == null || Math.abs(e.getX() - xValue) < Math.abs(best.getX() - xValue)) best = e;
        }
        return best;
    }

    @Override public YAxis.AxisDependency getAxisDependency() { return YAxis.AxisDependency.LEFT; }
    @Override public boolean isHighlightEnabled() { return true; }
    @Override public int getHighLightColor() { return highLightColor; }
    @Override public int getHighLightAlpha() { return highLightAlpha; }
    @Override public int getBarBorderColor() { return barBorderColor; }
    @Override public float getBarBorderWidth() { return barBorderWidth; }
    @Override public int getBarShadowColor() { return barShadowColor; }
    @Override public List<Integer> getColors() { return colors; }
    @Override public int getColor() { return colors.get(0); }
    @Override public int getColor(int index) { return colors.get(index % colors.size()); }
    public void setColor(int color) { colors = Collections.singletonList(color); }
    @Override public GradientColor getGradientColor() { return null; }
    @Override public List<GradientColor> getGradientColors() { return null; }
    @Override public GradientColor getGradientColor(int index) { return null; }
    @Override public boolean isDrawValuesEnabled() { return drawValues; }
    public void setDrawValues(boolean enabled) { drawValues = enabled; }
}
