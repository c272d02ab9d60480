/*
 * Gives each line data set one fixed style: a 4-width text60 line and 2-radius solid circles, no
 * value labels or fill, and a text100 highlight drawn only as a vertical line.
 */
package co.drasalix.gallara.view

import app.resources.ColorRes2
import app.ui3.getColorExt
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet

class StyledLineDataSet(yVals: List<Entry>, label: String) :
    LineDataSet(yVals, label) {

    init {
        lineWidth = 4f
        color = getColorExt(ColorRes2.text60)
        setDrawValues(false)
        setDrawCircleHole(false)
        setCircleColor(getColorExt(ColorRes2.text60))
        circleRadius = 2f
        setDrawFilled(false)
        setDrawVerticalHighlightIndicator(true)
        setDrawHorizontalHighlightIndicator(false)
        highLightColor = getColorExt(ColorRes2.text100)
    }
}
