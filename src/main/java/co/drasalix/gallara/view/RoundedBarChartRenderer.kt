/*
 * Draws bar charts whose bars have rounded top corners of at most cornerRadius, and whose
 * highlight is a dashed vertical line through the bar. drawDataSet first paints optional
 * full-height shadows. It then fills the bar buffer with pixel rectangles and draws each visible
 * bar as a rounded rect plus a plain rect that squares off its lower corners. drawHighlighted
 * works out the highlighted value range and lets the base class turn it into mBarRect and record
 * the marker position. It then strokes the line from the bar's top to its bottom.
 */
package co.drasalix.gallara.view

import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import app.resources.ColorRes2
import app.ui2.dp
import app.ui3.getColor
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

class RoundedBarChartRenderer(
    chart: BarDataProvider?,
    animator: ChartAnimator?,
    viewPortHandler: ViewPortHandler?,
    private val cornerRadius: Float
) : BarChartRenderer(chart, animator, viewPortHandler) {
    /**
     * This scratch rectangle is reused for every shadow bar; only left and right come from values,
     * and top and bottom are set after the transform.
     */
    private val barRect = RectF()

    override fun drawHighlighted(canvas: Canvas, indices: Array<Highlight>) {
        val barData = mChart.barData
        for (highlight in indices) {
            val set = barData.getDataSetByIndex(highlight.dataSetIndex)
            if (set == null || !set.isHighlightEnabled) continue
            val e = set.getEntryForXValue(highlight.x, highlight.y) as BarEntry
            if (!isInBoundsX(e, set)) continue
            val trans = mChart.getTransformer(set.axisDependency)
            mHighlightPaint.color = set.highLightColor
            mHighlightPaint.alpha = set.highLightAlpha
            // Stack handling applies only when the highlight names a stack segment and the entry
            // holds stacked values.
            val isStack = highlight.stackIndex >= 0 && e.isStacked
            val y1: Float
            val y2: Float
            if (isStack) {
                // A full-bar highlight spans the whole stack: values +5 and -3 give y1 5 and y2
                // -3.
                if (mChart.isHighlightFullBarEnabled) {
                    y1 = e.positiveSum
                    y2 = -e.negativeSum
                } else {
                    val range = e.ranges[highlight.stackIndex]
                    y1 = range.from
                    y2 = range.to
                }
            } else {
                // A plain bar spans from its value down to the zero baseline.
                y1 = e.y
                y2 = 0f
            }
            // This fills mBarRect in pixels, reaching half the bar width to each side of e.x.
            prepareBarHighlight(e.x, y1, y2, barData.barWidth / 2f, trans)
            // Records the highlight's drawing position, which the chart uses to place the marker
            // view.
            setHighlightDrawPos(highlight, mBarRect)

            // highlight dash line
            val paint = Paint().apply {
                // The line is dashed 1dp on and 1dp off in the text100 colour.
                color = ColorRes2.text100.getColor()
                style = Paint.Style.STROKE
                strokeWidth = 1.dp().toFloat()
                pathEffect = DashPathEffect(floatArrayOf(1.dp().toFloat(), 1.dp().toFloat()), 0f)
            }
            // The line runs the full bar height at the bar's horizontal centre.
            val centerX = (mBarRect.left + mBarRect.right) / 2
            val startY = mBarRect.top
            val endY = mBarRect.bottom
            canvas.drawLine(centerX, startY, centerX, endY, paint)
        }
    }

    override fun drawDataSet(c: Canvas, dataSet: IBarDataSet, index: Int) {

        val trans = mChart.getTransformer(dataSet.axisDependency)

        mBarBorderPaint.color = dataSet.barBorderColor
        mBarBorderPaint.strokeWidth = Utils.convertDpToPixel(dataSet.barBorderWidth)
        val drawBorder = dataSet.barBorderWidth > 0f
        val phaseX = mAnimator.phaseX
        val phaseY = mAnimator.phaseY

        // draw the bar shadow before the values
        if (mChart.isDrawBarShadowEnabled) {
            mShadowPaint.color = dataSet.barShadowColor
            val barData = mChart.barData
            val barWidth = barData.barWidth
            val barWidthHalf = barWidth / 2.0f
            var i = 0
            // The shadow count follows the x animation phase: 10 entries at phaseX 0.35 give
            // ceil(3.5) = 4 shadows.
            val count = Math.min(Math.ceil((dataSet.entryCount * phaseX).toDouble()).toInt(), dataSet.entryCount)
            while (i < count) {
                val e = dataSet.getEntryForIndex(i)
                val left = e.x - barWidthHalf
                val right = e.x + barWidthHalf
                barRect.left = left
                barRect.right = right
                trans.rectValueToPixel(barRect)
                // Bars wholly left of the content area are skipped, and the first bar starting
                // past the right bound ends the loop.
                if (!mViewPortHandler.isInBoundsLeft(barRect.right)) {
                    i++
                    continue
                }
                if (!mViewPortHandler.isInBoundsRight(barRect.left)) break

                // Top and bottom are set after the transform, so the shadow fills the whole
                // content height.
                barRect.top = mViewPortHandler.contentTop()
                barRect.bottom = mViewPortHandler.contentBottom()
                c.drawRect(barRect, mShadowPaint)
                i++
            }
        }

        // initialize the buffer
        val buffer = mBarBuffers[index]
        // Phases, data set index, inversion and bar width are set before feed, which uses them to
        // compute each bar's value coordinates; the transform then turns those values into pixels
        // in place.
        buffer.setPhases(phaseX, phaseY)
        buffer.setDataSet(index)
        buffer.setInverted(mChart.isInverted(dataSet.axisDependency))
        buffer.setBarWidth(mChart.barData.barWidth)
        buffer.feed(dataSet)
        trans.pointValuesToPixel(buffer.buffer)
        // With a single colour the paint is set once; otherwise each bar takes the colour at its
        // own index.
        val isSingleColor = dataSet.colors.size == 1
        if (isSingleColor) mRenderPaint.color = dataSet.color

        // Each bar takes four floats in the buffer (left, top, right, bottom), so j / 4 is the bar
        // index; for example, j 8 is bar 2.
        var j = 0
        while (j < buffer.size()) {
            // The right edge is checked against the left bound and the left edge against the right
            // bound, as in the shadow loop.
            if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2])) {
                j += 4
                continue
            }
            if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j])) break
            if (!isSingleColor) {
                mRenderPaint.color = dataSet.getColor(j / 4)
            }
            // The vertical gradient runs from the bar's bottom (start colour) to its top (end
            // colour).
            if (dataSet.gradientColor != null) {
                val gradientColor = dataSet.gradientColor

                val shader: Shader = RectF(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2], buffer.buffer[j + 3])
                    .let {
                        LinearGradient(
                            it.left, it.bottom,
                            it.left, it.top,
                            gradientColor.startColor,
                            gradientColor.endColor,
                            Shader.TileMode.MIRROR
                        )
                    }
                mRenderPaint.shader = shader
            }
            if (dataSet.gradientColors != null) {
                // The per-bar gradient runs in the same bottom-to-top direction; it is assigned
                // after the single gradient, so it wins when both are set.
                val shader: Shader = RectF(
                    buffer.buffer[j],
                    buffer.buffer[j + 3],
                    buffer.buffer[j],
                    buffer.buffer[j + 1]
                )
                    .let {
                        LinearGradient(
                            it.left, it.top, it.right, it.bottom, dataSet.getGradientColor(
                                j / 4
                            ).startColor,
                            dataSet.getGradientColor(j / 4).endColor, Shader.TileMode.MIRROR
                        )
                    }
                mRenderPaint.shader = shader
            }

            // 繪製圓角矩形
            val radius = Math.min(cornerRadius, (buffer.buffer[j + 3] - buffer.buffer[j + 1]) / 2f).coerceAtLeast(0f)
            // The radius is capped at half the bar height and floored at 0, so the rounded rect of
            // height 2 * radius forms the top corners. With cornerRadius 8, top 100 and bottom
            // 110, the radius is 5 and this rect spans 100..110.
            val rect = RectF(
                buffer.buffer[j],
                buffer.buffer[j + 1],
                buffer.buffer[j + 2],
                buffer.buffer[j + 1] + radius * 2
            )
            // The plain rect starts at top + radius and covers the lower corners, so only the top
            // stays rounded; in the example it spans 105..110.
            c.drawRoundRect(rect, radius, radius, mRenderPaint)
            // 繪製矩形補齊下方圓角
            c.drawRect(
                buffer.buffer[j],
                buffer.buffer[j + 1] + radius,
                buffer.buffer[j + 2],
                buffer.buffer[j + 3],
                mRenderPaint
            )
            // The border is a square-cornered outline over the full bar, so it does not follow the
            // rounded top.
            if (drawBorder) {
                c.drawRect(
                    buffer.buffer[j],
                    buffer.buffer[j + 1],
                    buffer.buffer[j + 2],
                    buffer.buffer[j + 3],
                    mBarBorderPaint
                )
            }
            j += 4
        }
    }
}
