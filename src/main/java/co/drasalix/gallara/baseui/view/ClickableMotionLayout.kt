/*
 * Keeps child views clickable inside a MotionLayout: the layout may intercept only move events, so
 * taps reach the children while drags can still run the transition.
 */
package co.drasalix.gallara.baseui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.motion.widget.MotionLayout

class ClickableMotionLayout : MotionLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        // A null event also falls through to false.
        return when (event?.action) {
            MotionEvent.ACTION_MOVE -> super.onInterceptTouchEvent(event)
            else -> false
        }
    }
}
