// Stand-in for MPAndroidChart's IBarDataSet (com.github.mikephil.charting): only the members the app calls.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.model.GradientColor;

import java.util.List;

/**
 * Unlike MPAndroidChart, where IBarDataSet extends the generic data set interfaces, this stub
 * extends nothing.
 */
public interface IBarDataSet {
    List<BarEntry> getEntries();
    int getEntryCount();
    BarEntry getEntryForIndex(int index);
    BarEntry getEntryForXValue(float xValue, float closestToY);
    YAxis.AxisDependency getAxisDependency();
    boolean isHighlightEnabled();
    int getHighLightColor();
    int getHighLightAlpha();
    int getBarBorderColor();
    float getBarBorderWidth();
    int getBarShadowColor();
    List<Integer> getColors();
    int getColor();
    int getColor(int index);
    GradientColor getGradientColor();
    List<GradientColor> getGradientColors();
    GradientColor getGradientColor(int index);
    boolean isDrawValuesEnabled();
}
