/*
 * Shows a temporary focus marker at a touched area. drawFocusHintView inflates the marker at the
 * rectangle's top-left corner, fades in and shrinks its inner focus view, then fades it out after
 * a delay and removes it. focusHintShown is set when the marker is shown and cleared only when it
 * is removed, so taps during that cycle are ignored.
 */
package co.drasalix.gallara.feature.qa.photo.camera

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources2.DimenIds
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui3.appCxt

/**
 * Shows an animated focus hint at the given area.
 */
class CameraDrawingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = -1
) : FrameLayout(context, attrs, defStyle) {

    //zoom out
    private val focusScaleFactor = 1.5
    private val focusIconSize = appCxt().resources.getDimension(DimenIds.focus_icon_size)

    /**
     * Marker side length is the icon dimension times 1.5, truncated to whole pixels; a 40px icon
     * gives 60.
     */
    private val focusViewSize = (focusIconSize * focusScaleFactor).toInt()
    private val animationDuration = 300L
    private val fadeDuration = 100L
    private val hideDelay = 800L

    private var focusHintShown = false
    fun drawFocusHintView(area: Rect) {
        if (!focusHintShown) {
            showFocusHint(area)
            focusHintShown = true
        }
    }

    private fun createFocusView(area: Rect): View {
        val focusView =
            LayoutInflater.from(context).inflate(LayoutIds.view_touch_focus_hint, this, false)
        // Only the rectangle's top-left corner is used; its width and height do not change the
        // marker size.
        focusView.x = area.left.toFloat()
        focusView.y = area.top.toFloat()
        focusView.layoutParams = ConstraintLayout.LayoutParams(focusViewSize, focusViewSize)
        this.addView(focusView)
        return focusView
    }

    private fun animateFocusView(focusView: View) {
        val focus = focusView.findViewById<View>(ViewIds.focus)
        focus.animate()
            .alpha(1f)
            .setDuration(fadeDuration)
            .start()

        // Scales by the inverse factor, 1 / 1.5 ≈ 0.667, over 300 ms while the 100 ms fade-in
        // runs.
        focus
            .animate()
            .scaleX((1 / focusScaleFactor).toFloat())
            .scaleY((1 / focusScaleFactor).toFloat())
            .setDuration(animationDuration)
            .start()

        // The 800 ms delay is counted from this post, not from the end of the animations.
        handler.postDelayed({ fadeOutFocusView(focus) }, hideDelay)
    }

    private fun removeFocusView(focusView: View) {
        removeView(focusView)
        focusHintShown = false
    }

    private fun showFocusHint(area: Rect) {
        val focusView = createFocusView(area)
        animateFocusView(focusView)

    }

    /**
     * Fades out the focus view and removes it when the animation ends
     */
    private fun fadeOutFocusView(focus: View) {
        focus.animate()
            .alpha(0f)
            .setDuration(fadeDuration)
            .setListener(object : AnimatorListenerAdapter() {
                // focus sits inside the inflated marker, so its parent is the root added in
                // createFocusView; removing it also re-enables drawFocusHintView.
                override fun onAnimationEnd(animation: Animator) = removeFocusView(focus.parent as View)
            })
            .start()
    }

}
