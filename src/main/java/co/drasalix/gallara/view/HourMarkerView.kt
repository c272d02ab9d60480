/*
 * Fills a chart marker with a hint for the highlighted hour and score. The marker is centred above
 * the point and shifted so it stays inside the chart, and its arrow is moved back under the point
 * when the body shifts sideways.
 */
package co.drasalix.gallara.view

import app.ui3.getHighlightedString
import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.resources.ColorRes2
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui3.getString
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

/**
 * Custom implementation of the MarkerView.
 */
class HourMarkerView(context: Context, layoutResource: Int) : MarkerView(context, layoutResource) {
    private val mainContainer = findViewById<View>(ViewIds.main_container)
    private val textView = findViewById<TextView>(ViewIds.text)
    private val arrowView = findViewById<ImageView>(ViewIds.arrow_view)

    /**
     * The default anchor centres the body on the point horizontally, with its bottom edge at the
     * point; width 120 and height 60 give (-60, -60).
     */
    override fun getOffset(): MPPointF {
        return MPPointF(-(width / 2).toFloat(), -height.toFloat())
    }

    /**
     * One instance is reused and returned on every call, so the next draw overwrites the point
     * returned before.
     */
    private val offset = MPPointF()
    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
        val defaultOffset = getOffset()
        offset.run { x = defaultOffset.x; y = defaultOffset.y }

        val chart = chartView
        val bodyWidth = width.toFloat()
        val bodyHeight = height.toFloat()

        // reset arrow translation
        arrowView.translationX = 0f

        // move view horizontally to fit into chart
        if (posX + offset.x < 0) {
            // Example: posX 20 and offset.x -60 would put the body's left edge at -40, so the body
            // is pinned at x 0 and the arrow shifts -40 to stay over the point.
            arrowView.translationX = posX + offset.x
            offset.x = -posX
        } else if (chart != null && posX + bodyWidth + offset.x > chart.width) {
            val offsetRight = posX + bodyWidth + offset.x
            // The body is pinned to the chart's right edge and the arrow shifts right by the
            // overflow; an overflow of 30 gives translationX 30.
            arrowView.translationX = -chart.width + offsetRight
            offset.x = chart.width - posX - bodyWidth
        }

        // move view vertically to fit into chart
        if (posY + offset.y < 0) {
            // Only the body moves vertically; the arrow keeps its position inside it.
            offset.y = -posY
        } else if (chart != null && posY + bodyHeight + offset.y > chart.height) {
            offset.y = chart.height - posY - bodyHeight
        }
        return offset
    }

    override fun refreshContent(e: Entry, highlight: Highlight) {
        // A zero or negative score hides the container, but the text below is still set.
        mainContainer.visibility = if (e.y > 0) VISIBLE else GONE
        val score = e.y.toInt()
        // This uses the same six-hour shift as HourAxisFormatter: x 20 gives "2:00".
        val hour = "${(e.x.toInt() + 6) % 24}:00"
        // A score of exactly 1 uses a separate string that takes only the hour.
        val text = if (score == 1) {
            getString(StringResourceIds.studashbd_graph_hint1, hour)
        } else {
            getString(StringResourceIds.studashbd_graph_hint, hour, score)
        }
        val spannableText: SpannableStringBuilder =
            getHighlightedString(text, hour, ColorRes2.text60, false)
        textView.text = spannableText
        // The base call comes after the text is set, so the marker is measured and laid out with
        // the new content.
        super.refreshContent(e, highlight)
    }
}
