/*
 * Ripple button that animates its background along with its enabled state. Enabling it plays the
 * activated animation and disabling it plays the normal one, but only while the button is attached
 * to a window.
 */
package co.drasalix.gallara.view

import android.content.Context
import android.util.AttributeSet

class EnabledRippleButton : RippleButton {
    constructor(context: Context): super(context)

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Every measure pins lastTouchLoc to the centre; for example, a 200 by 48 view gives (100,
        // 24).
        lastTouchLoc[0] = (measuredWidth / 2f)
        lastTouchLoc[1] = (measuredHeight / 2f)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        if (isAttachedToWindow) {
            if (enabled) {
                animateBackgroundActivated(this)
            } else {
                animateBackgroundNormal(this)
            }
        }
    }

}
