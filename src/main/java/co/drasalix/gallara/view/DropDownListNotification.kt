/*
 * Fades a TextView in and out with two 300 ms alpha animators that share one listener. The
 * entering flag records which direction was asked for last, so the listener makes the view visible
 * only when an enter starts. Each run call reverses the opposite animator if it is still running,
 * so the fade turns around from the current alpha instead of jumping to an end value.
 */
package co.drasalix.gallara.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

class DropDownListNotification @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {

    private val visibilityListener = VisibilityListener()

    private val enterAnimator = ObjectAnimator.ofFloat(this, "Alpha", 0f, 1f).apply {
        addListener(visibilityListener)
        duration = 300L
    }

    private val exitAnimator = ObjectAnimator.ofFloat(this, "Alpha", 1f, 0f).apply {
        addListener(visibilityListener)
        duration = 300L
    }

    /**
     * Set before any animator is started or reversed, so VisibilityListener sees the direction
     * asked for.
     */
    private var entering = false

    fun runEnterAnimation() {
        entering = true
        // Reverse a running exit instead of jumping to the start of the enter animation
        if (exitAnimator.isRunning) {
            exitAnimator.reverse()
        } else {
            enterAnimator.start()
        }
    }

    /**
     * Leaves visibility unchanged; only alpha goes down to 0.
     */
    fun runExitAnimation() {
        entering = false
        if (enterAnimator.isRunning) {
            enterAnimator.reverse()
        } else {
            exitAnimator.start()
        }
    }

    // Makes the view visible when an enter animation starts
    private inner class VisibilityListener : AnimatorListenerAdapter() {

        override fun onAnimationStart(animation: Animator) {
            if (entering) {
                visibility = View.VISIBLE
            }
        }
    }
}
