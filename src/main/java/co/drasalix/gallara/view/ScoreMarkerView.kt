package co.drasalix.gallara.view

import app.ui3.formatScore
import android.content.Context
import android.widget.TextView
import app.resources.ViewIds
import app.ui2.dp
import hf.h_2
import if_.l_2
import app.classname.c_2
import sf.e_2

/**
 * Custom implementation of the MarkerView.
 */
class ScoreMarkerView(context: Context, layoutResource: Int) : h_2(context, layoutResource) {
    private val textView = findViewById<TextView>(ViewIds.text)

    override fun getOffset(): e_2 {
        // Centres the marker above the point with a 6dp gap. A view 80 wide and 40 high gives x
        // −40 and y −40 − 6dp.
        return e_2(-(width / 2).toFloat(), (-height - 6.dp()).toFloat())
    }

    override fun refreshContent(e: l_2, highlight: c_2) {
        // The marker shows the entry's y value as a formatted score.
        textView.text = formatScore(e.y)
        super.refreshContent(e, highlight)
    }
}
