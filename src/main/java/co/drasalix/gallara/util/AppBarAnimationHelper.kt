/*
 * Turns scroll position into a ratio from 0 to 1 over offsetY pixels and calls each registered
 * action with a color blended between its pair by that ratio. The app bar is enabled only at full
 * ratio. setUp ties this to a scroll view; reset detaches it and forces the end state.
 */
package co.drasalix.gallara.util

import co.drasalix.gallara.application.App
import android.animation.ArgbEvaluator
import androidx.core.widget.NestedScrollView
import com.google.android.material.appbar.AppBarLayout

/**
 * Helper for animating AppBar with actions and scroll position change
 */
class AppBarAnimationHelper {
    var offsetY: Int = App.dp(56)

    var appBar: AppBarLayout? = null

    private val actionColorPairMap = HashMap<Action, Pair<Int, Int>>()

    fun setUp(scrollView: NestedScrollView) {
        scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            animateByScrollY(scrollY)
        }
    }

    fun reset(scrollView: NestedScrollView) {
        scrollView.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
        // offsetY + 1 falls into the else branch, so the ratio is 1: actions get their second
        // colors and the app bar is enabled.
        animateByScrollY(offsetY + 1)
    }

    fun from(colors: Pair<Int, Int>, action: Action) {
        // Each action keeps one pair; registering the same action again replaces its colors.
        actionColorPairMap[action] = colors
    }

    fun animateByScrollY(scrollY: Int) {
        val ratio = when {
            scrollY <= 0 -> 0f
            // With offsetY 168 and scrollY 84, the ratio is 0.5.
            scrollY in 1..offsetY -> scrollY / offsetY.toFloat()
            else -> 1f
        }

        appBar?.isEnabled = ratio >= 1

        for ((action, from2To) in actionColorPairMap) {
            action(getEvaluatedColor(from2To, ratio))
        }
    }

    private fun getEvaluatedColor(fromTo: Pair<Int, Int>, ratio: Float) =
            ArgbEvaluator().evaluate(ratio, fromTo.first, fromTo.second) as Int
}

typealias Action = (Int) -> Unit
