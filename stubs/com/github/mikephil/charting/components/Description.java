// Stand-in for MPAndroidChart's Description (com.github.mikephil.charting): only the members the app calls.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
