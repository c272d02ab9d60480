/*
 * Turns the vertical scroll position of a NestedScrollView into a fraction from 0 to 1 and pushes
 * it to registered callbacks and an optional AppBarLayout. setUp installs the scroll listener and
 * runs one pass right away. Each later scroll event runs the same pass: it blends every colour
 * pair, reports the fraction, then runs the under-offset or the beyond-offset actions. Callbacks
 * registered after setUp hear nothing until the next scroll.
 */
package app.ui3

import android.animation.ArgbEvaluator
import androidx.core.widget.NestedScrollView
import com.google.android.material.appbar.AppBarLayout
import app.ui2.dp

class AppBarOffsetController {
    var appBar: AppBarLayout? = null

    /**
     * Keyed by the callback itself, so registering the same lambda again replaces its colour pair;
     * iteration order is unspecified.
     */
    private val colorActions = HashMap<(color: Int) -> Unit, Pair<Int, Int>>()
    private val offsetActions = ArrayList<(offset: Float) -> Unit>()
    private val underOffsetActions = ArrayList<() -> Unit>()
    private val beyondOffsetActions = ArrayList<() -> Unit>()

    private fun updateOffset(offset: Int) {
        val maxOffset = dp(56)

        // Fraction of the dp(56) threshold scrolled: if maxOffset were 112 px, a scrollY of 56
        // gives 0.5, and anything at or past it clamps to 1.
        val offsetPercentage: Float = when {
            offset <= 0  -> 0f
            offset in 1..maxOffset -> offset.toFloat() / maxOffset.toFloat()
            else -> 1f
        }

        // The app bar is enabled only once the whole threshold has been scrolled.
        appBar?.isEnabled = offsetPercentage >= 1

        colorActions.forEach { (k, v) -> k(evaluateColor(v, offsetPercentage)) }
        offsetActions.forEach { it(offsetPercentage) }
        (if (offsetPercentage < 1) underOffsetActions else beyondOffsetActions).forEach { it() }
    }

    private fun evaluateColor(colors: Pair<Int, Int>, percentage: Float): Int {
        val evaluator = ArgbEvaluator()
        return evaluator.evaluate(percentage, colors.first, colors.second) as Int
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onScrollChanged(
            v: NestedScrollView,
            scrollX: Int,
            scrollY: Int,
            oldScrollX: Int,
            oldScrollY: Int
    ) {
        updateOffset(scrollY)
    }

    fun from(colors: Pair<Int, Int>, action: (color: Int) -> Unit) {
        colorActions[action] = colors
    }

    fun setUp(scrollView: NestedScrollView) {
        scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY)
        })

        updateOffset(scrollView.scrollY)
    }

    fun whenBeyondOffset(action: () -> Unit) {
        beyondOffsetActions.add(action)
    }

    fun whenDuringOffset(action: (offset: Float) -> Unit) {
        offsetActions.add(action)
    }

    fun whenUnderOffset(action: () -> Unit) {
        underOffsetActions.add(action)
    }
}
