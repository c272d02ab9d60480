/*
 * Turns an app bar scroll offset into three scale factors that subclasses apply to their views.
 * handleAppBarScroll feeds the same offset, taken as an absolute value, first to an overall factor
 * over the whole collapsible height, then to a hiding factor and a showing factor. The heights are
 * resolved lazily on the first scroll.
 */
package app.ui3

import android.view.View
import app.resources2.DimenIds
import kotlin.math.abs

/**
 * Give different scaling to different views in the AppBar.
 *
 */
abstract class AppBarScaleHandler(
    val view: View
) {

    private val expandedHeight: Float by lazy { appCxt().resources.getDimension(DimenIds.bar_expanded_height) }
    private val actionBarHeight by lazy { CommonUtils.getActionBarHeight(view.context) }
    private val expandedHeightRange by lazy { expandedHeight - actionBarHeight }

    private val expandRatio = 0.5     // Scale view until to 50% of the expandedHeightRange
    private val expandedScaleRange by lazy { expandedHeightRange * expandRatio }

    private val collapseRatio = 0.6   // Start scale view from 60% of the expandedHeightRange
    private val hideRange by lazy { expandedHeightRange * (1 - collapseRatio) }
    private val showOffset by lazy { expandedHeightRange * collapseRatio }

    /**
     * Scale to hide/ scale to show.
     */
    abstract fun scaleToHide(scale: Float)
    abstract fun scaleToShow(scale: Float)
    abstract fun scalingView(scale: Float)

    private fun updateHideScale(offset: Int) {
        // With a range of 200, this runs from 1 at offset 0 to 0 at offset 100, and it goes
        // negative beyond that because nothing clamps it.
        val scale = (expandedScaleRange - abs(offset)) / expandedScaleRange
        scaleToHide(scale.toFloat())
    }

    private fun updateShowScale(offset: Int) {
        val count = abs(offset) - showOffset
        if (count < 0) {
            scaleToShow(0F)
        } else {
            // With a range of 200, showing starts past offset 120 and reaches 1 at offset 200, so
            // offset 160 gives 40 / 80 = 0.5.
            scaleToShow((count / hideRange).toFloat())
        }
    }

    private fun updateScalingView(offset: Int) {
        val scale = (expandedHeightRange - abs(offset)) / expandedHeightRange
        scalingView(scale)
    }

    fun handleAppBarScroll(offset: Int) {
        updateScalingView(offset)
        updateHideScale(offset)
        updateShowScale(offset)
    }
}
