/*
 * Ripple button whose setters wrap every click and touch listener. On a touch-down the wrapper
 * first records the touch position, and on a click it first animates the background to activated.
 * Only then does the caller's listener run.
 */
package co.drasalix.gallara.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

class ClickRippleButton: RippleButton {
    constructor(context: Context): super(context)

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr)

    override fun init(attrs: AttributeSet?) {
        super.init(attrs)

        // Passing null installs the wrappers even if no caller ever sets a listener.
        setOnClickListener(null)
        setOnTouchListener(null)
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener(OnClickListener { v ->
            animateBackgroundActivated(v)
            listener?.onClick(v)
        })
    }

    override fun setOnTouchListener(listener: OnTouchListener?) {
        super.setOnTouchListener(OnTouchListener { v, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                recordLastTouchPosition(event)
            }

            listener?.onTouch(v, event)

            // Always returns false, so the view's own touch handling still runs and clicks still
            // fire.
            return@OnTouchListener false
        })
    }
}
