// Stand-in for MPAndroidChart's YAxis (com.github.mikephil.charting): only the members the app calls.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }
}
