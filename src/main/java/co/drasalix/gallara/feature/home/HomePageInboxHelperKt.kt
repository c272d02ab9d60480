@file:JvmName("HomePageInboxHelperKt")

package co.drasalix.gallara.feature.home

import android.view.View
import android.view.animation.OvershootInterpolator

/**
 * Created on first use and shared by every view.
 */
var overshootInterpolator: OvershootInterpolator? = null

fun View.overshootShow() {
    // The delayed show is skipped only if already visible when called; a second call within the
    // delay posts again.
    if (visibility == View.VISIBLE) return
    postDelayed({
        val interpolator = overshootInterpolator
                ?: OvershootInterpolator(4.0f).also { overshootInterpolator = it }
        visibility = View.VISIBLE
        // Grows from 60% to full size, passing 1.0 because of the overshoot.
        scaleX = 0.6f
        scaleY = 0.6f
        animate().scaleY(1f).scaleX(1f).setInterpolator(interpolator).start()
    }, 1500L)
}
