// Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting): only the members the app calls; draws its data sets plainly (lines, x labels, legend).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends Chart<LineData> {
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean scaleEnabled = true;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) { super(context); }

    public LineChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LineData data = getData();
        if (data == null) return;
        float density = getResources().getDisplayMetrics().density;
        float textSize = getXAxis().getTextSize() * density;
        // The margins are fixed here, so the extra left, top and right offsets are ignored, unlike
        // MPAndroidChart, which adds them to the content area.
        float left = 8 * density, right = getWidth() - 8 * density;
        float top = 8 * density, bottom = getHeight() - 3 * textSize - getExtraBottomOffset();
        if (right <= left || bottom <= top) return;

        XAxis x = getXAxis();
        float minX = Float.isNaN(x.getAxisMinimum()) ? Float.MAX_VALUE : x.getAxisMinimum();
        float maxX = Float.isNaN(x.getAxisMaximum()) ? -Float.MAX_VALUE : x.getAxisMaximum();
        float minY = Float.isNaN(axisLeft.getAxisMinimum()) ? Float.MAX_VALUE : axisLeft.getAxisMinimum();
        float maxY = Float.isNaN(axisLeft.getAxisMaximum()) ? -Float.MAX_VALUE : axisLeft.getAxisMaximum();
        for (ILineDataSet set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                if (Float.isNaN(x.getAxisMinimum())) minX = Math.min(minX, e.getX());
                if (Float.isNaN(x.getAxisMaximum())) maxX = Math.max(maxX, e.getX());
                if (Float.isNaN(axisLeft.getAxisMinimum())) minY = Math.min(minY, e.getY());
                if (Float.isNaN(axisLeft.getAxisMaximum())) maxY = Math.max(maxY, e.getY());
            }
        }
        if (minX > maxX || minY > maxY) return;
        if (maxX == minX) maxX = minX + 1;
        if (maxY == minY) maxY = minY + 1;

        for (ILineDataSet set : data.getDataSets()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set instanceof LineDataSet ? ((LineDataSet) set).getLineWidth() : 2f);
            Entry prev = null;
            for (Entry e : set.getEntries()) {
                float px = left + (e.getX() - minX) / (maxX - minX) * (right - left);
                float py = bottom - (e.getY() - minY) / (maxY - minY) * (bottom - top);
                if (prev != null) {
                    float qx = left + (prev.getX() - minX) / (maxX - minX) * (right - left);
                    float qy = bottom - (prev.getY() - minY) / (maxY - minY) * (bottom - top);
                    canvas.drawLine(qx, qy, px, py, paint);
                }
                // Every point gets a 2 dp circle here, whatever the data set's circle settings
                // say, while MPAndroidChart takes the radius and on/off state from the data set.
                canvas.drawCircle(px, py, 2 * density, paint);
                prev = e;
            }
        }

        // No y-axis labels, grid lines or axis lines are drawn, on either side, though
        // MPAndroidChart draws them while the axes are enabled.
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize);
        paint.setColor(x.getTextColor());
        paint.setTextAlign(Paint.Align.CENTER);
        for (int v = (int) Math.ceil(minX); v <= (int) Math.floor(maxX); v++) {
            String label;
            try {
                label = x.getFormattedLabel(v);
            } catch (RuntimeException outOfRange) {
                continue;
            }
            float px = left + (v - minX) / (maxX - minX) * (right - left);
            canvas.drawText(label, px, bottom + textSize * 1.2f, paint);
        }

        paint.setTextAlign(Paint.Align.LEFT);
        float lx = left;
        float ly = getHeight() - textSize * 0.5f;
        for (LegendEntry entry : getLegend().getEntries()) {
            paint.setColor(entry.formColor);
            canvas.drawCircle(lx + textSize / 2, ly - textSize / 3, textSize / 3, paint);
            paint.setColor(x.getTextColor());
            canvas.drawText(entry.label, lx + textSize * 1.2f, ly, paint);
            lx += textSize * 1.5f + paint.measureText(entry.label) + getLegend().getXEntrySpace() * density;
        }
    }
}
