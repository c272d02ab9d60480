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
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    companion object {
        // The height change of the visible frame having to exceed this value when the keyboard appears
        private const val KEYBOARD_VISIBLE_THRESHOLD_DP = 100
    }

    init {
        registerLayoutListener()
    }

    private fun registerLayoutListener() {
        val globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            // A previousHeight of 0 marks the first layout, which only records a baseline.
            private var previousHeight = 0
            private var maxHeight = 0
            private val visibleFrame = Rect()

            override fun onGlobalLayout() {
                // After onDestroy the listener is removed; a late layout call returns immediately.
                if (decorView == null) return
                decorView!!.getWindowVisibleDisplayFrame(visibleFrame)
                val threshold = (KEYBOARD_VISIBLE_THRESHOLD_DP * decorView!!.resources.displayMetrics.density).toInt()

                val height: Int = visibleFrame.height()

                if (previousHeight != 0) {
                    // The threshold is converted to pixels before comparing with the height. For example, 1800
                    // dropping to 1000 reports shown.
                    if (previousHeight > height + threshold) {
                        listener?.onKeyboardShown()
                    } else if (previousHeight + threshold < height && height == maxHeight) {
                        listener?.onKeyboardHidden()
                    }
                }
                maxHeight = Math.max(maxHeight, height)
                previousHeight = height
            }
        }
        layoutListener = globalLayoutListener
        decorView?.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)
    }

    fun onDestroy() {
        layoutListener?.let { decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        layoutListener = null
        decorView = null
    }

    interface KeyboardListener {
        fun onKeyboardShown()
        fun onKeyboardHidden()
    }
}
