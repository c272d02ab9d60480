/*
 * Shows the highlighted entry's y value, formatted by formatScore, in a marker centred above the
 * point.
 */
package co.drasalix.gallara.view

import app.ui3.formatScore
import android.content.Context
import android.widget.TextView
import app.resources.ViewIds
import app.ui2.dp
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

/**
 * Custom implementation of the MarkerView.
 */
class ScoreMarkerView(context: Context, layoutResource: Int) : MarkerView(context, layoutResource) {
    private val textView = findViewById<TextView>(ViewIds.text)

    override fun getOffset(): MPPointF {
        // The marker is centred on the point and lifted by its height plus 6dp; width 80 gives x
        // -40.
        return MPPointF(-(width / 2).toFloat(), (-height - 6.dp()).toFloat())
    }

    override fun refreshContent(e: Entry, highlight: Highlight) {
        textView.text = formatScore(e.y)
        // The text is set before the base call, so the marker is measured with the new score.
        super.refreshContent(e, highlight)
    }
}
