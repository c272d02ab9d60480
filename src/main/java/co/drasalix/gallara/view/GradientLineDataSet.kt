/*
 * Styles a chart line in its constructor: one color resource sets the line and point color, values
 * and circle holes are hidden, and the given drawable fills the area under the line.
 */
package co.drasalix.gallara.view

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import app.resources.ColorRes2
import app.resources.DrawableIds

import app.ui3.appCxt
import app.ui3.getColorExt

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet

class GradientLineDataSet(
        yVals: List<Entry>,
        label: String,
        @ColorRes color: Int = ColorRes2.blue100,
        @DrawableRes drawable: Int = DrawableIds.bg_blue_gradient
) : LineDataSet(yVals, label) {

    init {
        lineWidth = 4.0f
        setColor(getColorExt(color))
        setDrawValues(false)
        setDrawCircleHole(false)
        setCircleColor(getColorExt(color))
        circleRadius = 2.0f
        setDrawFilled(true)

        fillDrawable = ContextCompat.getDrawable(appCxt(), drawable)

        // Touch highlight draws only a vertical line, in a fixed text color independent of the
        // line color.
        setDrawVerticalHighlightIndicator(true)
        setDrawHorizontalHighlightIndicator(false)
        highLightColor = (getColorExt(ColorRes2.text100))
    }
}
