package app.home

import android.view.View
import android.view.animation.OvershootInterpolator

/**
 * apply animation effect to view
 */

// variable for setting the animation effect
var overshootInterpolator: OvershootInterpolator? = null

// show the view with overshoot animation
private fun showWithOvershoot(view: View) {
    // Created once on first use, then shared by every animated view.
    if (overshootInterpolator == null) {
        // 4.0 -> the amount past the end of the anim
        overshootInterpolator = OvershootInterpolator(4.0f)
    }
    view.visibility = View.VISIBLE
    // Starts at 60% size and grows to full size, overshooting past 1.0 before settling.
    view.scaleX = 0.6f
    view.scaleY = 0.6f
    view.animate()
        .scaleY(1.0f)
        .scaleX(1.0f)
        .setInterpolator(overshootInterpolator)
        .start()
}

// accept a view to run show the view with overshoot animation
fun View.overshootShow() {

    // Visibility is checked at call time, not when the delayed show runs 1500 ms later.
    if (this.visibility == View.VISIBLE) return

    this.postDelayed({
        showWithOvershoot(this)
    },
        1500)
}
