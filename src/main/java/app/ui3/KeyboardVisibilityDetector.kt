package app.ui3

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Monitors whether the keyboard is shown or hidden.
 */
class KeyboardVisibilityDetector(activity: Activity, private val listener: KeyboardListener?) {

    private var decorView: View? = activity.window.decorView

    companion object {
        // The height change of the visible frame having to exceed this value when the keyboard appears
        private const val KEYBOARD_VISIBLE_THRESHOLD_DP = 100
    }

    init {
        registerLayoutListener()
    }

    private fun registerLayoutListener() {
        decorView?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            // A previousHeight of 0 marks the first layout, which only records a baseline.
            private var previousHeight = 0
            private var maxHeight = 0
            private val visibleFrame = Rect()

            override fun onGlobalLayout() {
                // After onDestroy the listener stays registered but returns immediately.
                if (decorView == null) return
                decorView!!.getWindowVisibleDisplayFrame(visibleFrame)

                val height: Int = visibleFrame.height()

                if (previousHeight != 0) {
                    // The threshold is compared directly with the pixel height. For example, 1800
                    // dropping to 1000 reports shown.
                    if (previousHeight > height + KEYBOARD_VISIBLE_THRESHOLD_DP) {
                        listener?.onKeyboardShown()
                    } else if (previousHeight + KEYBOARD_VISIBLE_THRESHOLD_DP < height && height == maxHeight) {
                        listener?.onKeyboardHidden()
                    }
                }
                maxHeight = Math.max(maxHeight, height)
                previousHeight = height
            }
        })
    }

    fun onDestroy() {
        decorView = null
    }

    interface KeyboardListener {
        fun onKeyboardShown()
        fun onKeyboardHidden()
    }
}
