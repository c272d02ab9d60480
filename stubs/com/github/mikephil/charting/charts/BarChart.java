// Stand-in for MPAndroidChart's BarChart (com.github.mikephil.charting): only the members the app calls; draws its bars plainly through its renderer, with axis labels, and highlights the tapped bar.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Transformer;

public class BarChart extends Chart<BarData> implements BarDataProvider {
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Transformer leftAxisTransformer = new Transformer(getViewPortHandler());
    private final Transformer rightAxisTransformer = new Transformer(getViewPortHandler());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean scaleEnabled = true;
    private Highlight[] highlighted;

    public BarChart(Context context) {
        super(context);
        setRenderer(new BarChartRenderer(this, getAnimator(), getViewPortHandler()));
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRenderer(new BarChartRenderer(this, getAnimator(), getViewPortHandler()));
    }

    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }

    @Override public BarData getBarData() { return getData(); }
    @Override public Transformer getTransformer(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.RIGHT ? rightAxisTransformer : leftAxisTransformer;
    }
    /**
     * This is always false here, while MPAndroidChart returns the inverted flag of the matching
     * YAxis.
     */
    @Override public boolean isInverted(YAxis.AxisDependency axis) { return false; }
    @Override public boolean isDrawBarShadowEnabled() { return false; }
    @Override public boolean isHighlightFullBarEnabled() { return false; }

    @Override
    public void setData(BarData data) {
        highlighted = null;
        super.setData(data);
        if (getRenderer() != null) getRenderer().initBuffers();
    }

    /** The bars' value range: {xMin, xMax, yMin, yMax}, or null without entries. */
    private float[] valueRange(BarData data) {
        float half = data.getBarWidth() / 2f;
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = 0f, yMax = 0f;
        boolean any = false;
        for (IBarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getEntries()) {
                any = true;
                xMin = Math.min(xMin, e.getX() - half);
                xMax = Math.max(xMax, e.getX() + half);
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (!any) return null;
        if (!Float.isNaN(axisLeft.getAxisMinimum())) yMin = axisLeft.getAxisMinimum();
        if (!Float.isNaN(axisLeft.getAxisMaximum())) yMax = axisLeft.getAxisMaximum();
        // No spaceTop or spaceBottom padding is added to this y range, unlike MPAndroidChart's
        // YAxis, which pads the range it computes from the data.
        if (yMax <= yMin) yMax = yMin + 1f;
        return new float[] {xMin, xMax, yMin, yMax};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        BarData data = getData();
        if (data == null) return;
        float[] range = valueRange(data);
        if (range == null) return;
        float density = getResources().getDisplayMetrics().density;
        XAxis x = getXAxis();
        float xText = x.getTextSize() * density;
        float yText = axisLeft.getTextSize() * density;

        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(yText);
        float yLabelWidth = 0f;
        if (axisLeft.isEnabled()) {
            yLabelWidth = paint.measureText(axisLeft.getFormattedLabel(range[3])) + 4 * density;
        }
        boolean xBottom = x.getPosition() != XAxis.XAxisPosition.TOP;
        float xLabelSpace = x.isEnabled() ? xText * 1.5f : 0f;
        getViewPortHandler().setChartDimens(getWidth(), getHeight());
        getViewPortHandler().restrainViewPort(
                getExtraLeftOffset() * density + yLabelWidth,
                getExtraTopOffset() * density + (xBottom ? 0f : xLabelSpace),
                getExtraRightOffset() * density,
                getExtraBottomOffset() * density + (xBottom ? xLabelSpace : 0f));
        RectF content = getViewPortHandler().getContentRect();
        if (content.width() <= 0 || content.height() <= 0) return;
        leftAxisTransformer.prepareMatrixValuePx(range[0], range[1] - range[0], range[3] - range[2], range[2]);
        // Here the right transformer gets the left axis's range, while MPAndroidChart scales each
        // side by its own YAxis.
        rightAxisTransformer.prepareMatrixValuePx(range[0], range[1] - range[0], range[3] - range[2], range[2]);

        if (axisLeft.isEnabled()) {
            paint.setColor(axisLeft.getTextColor());
            paint.setTextAlign(Paint.Align.RIGHT);
            int count = Math.max(axisLeft.getLabelCount(), 2);
            for (int i = 0; i < count; i++) {
                float value = range[2] + (range[3] - range[2]) * i / (count - 1);
                float[] pt = {range[0], value};
                leftAxisTransformer.pointValuesToPixel(pt);
                if (axisLeft.isDrawGridLinesEnabled()) {
                    paint.setAlpha(60);
                    canvas.drawLine(content.left, pt[1], content.right, pt[1], paint);
                    paint.setColor(axisLeft.getTextColor());
                }
                canvas.drawText(axisLeft.getFormattedLabel(value), content.left - 2 * density, pt[1] + yText / 3, paint);
            }
        }

        if (x.isEnabled()) {
            paint.setColor(x.getTextColor());
            paint.setTextSize(xText);
            paint.setTextAlign(Paint.Align.CENTER);
            int first = (int) Math.ceil(range[0]);
            int last = (int) Math.floor(range[1]);
            int step = Math.max(1, (int) Math.ceil((last - first + 1) / (float) Math.max(x.getLabelCount(), 1)));
            float labelY = xBottom ? content.bottom + xText * 1.2f : content.top - xText * 0.3f;
            for (int v = first; v <= last; v += step) {
                float[] pt = {v, range[2]};
                leftAxisTransformer.pointValuesToPixel(pt);
                canvas.drawText(x.getFormattedLabel(v), pt[0], labelY, paint);
            }
        }

        // Only left-axis labels and grid lines, x labels and the bars are drawn here; axis lines,
        // the right axis, the legend and the description are never drawn, though MPAndroidChart
        // draws them while they are enabled.
        getRenderer().drawData(canvas);
        if (highlighted != null) {
            getRenderer().drawHighlighted(canvas, highlighted);
            IMarker marker = getMarker();
            if (marker != null) {
                for (Highlight h : highlighted) {
                    IBarDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
                    BarEntry e = set == null ? null : set.getEntryForXValue(h.getX(), h.getY());
                    if (e == null) continue;
                    marker.refreshContent(e, h);
                    marker.draw(canvas, h.getDrawX(), h.getDrawY());
                }
            }
        }
    }

    /** A tap highlights the bar under it (its marker shows); a tap beside the bars clears it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Drags, pinches and double taps do nothing here, and setScaleEnabled is stored but never
        // read, whereas MPAndroidChart's touch listener pans and zooms the chart.
        if (event.getAction() == MotionEvent.ACTION_DOWN) return true;
        if (event.getAction() != MotionEvent.ACTION_UP) return super.onTouchEvent(event);
        BarData data = getData();
        highlighted = null;
        if (data != null) {
            float half = data.getBarWidth() / 2f;
            for (int i = 0; i < data.getDataSetCount() && highlighted == null; i++) {
                IBarDataSet set = data.getDataSetByIndex(i);
                for (BarEntry e : set.getEntries()) {
                    RectF r = new RectF(e.getX() - half, e.getY(), e.getX() + half, 0f);
                    getTransformer(set.getAxisDependency()).rectValueToPixel(r);
                    if (event.getX() >= r.left && event.getX() <= r.right) {
                        highlighted = new Highlight[] {new Highlight(e.getX(), e.getY(), i)};
                        break;
                    }
                }
            }
        }
        invalidate();
        performClick();
        return true;
    }
}
