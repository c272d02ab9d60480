/*
 * An ImageView that, on each animate(anchor, listener) call, turns 180 degrees and alternates
 * between two moves. On one call it slides to the midpoint between its own left edge and the
 * anchor's while fading the anchor out. On the next it slides back to its start and fades the
 * anchor in. isFlipped picks the direction, and the slide distance is computed once from the
 * current layout.
 */
package co.drasalix.gallara.feature.qa.photo.camera

import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

class AnimatedSwitchIcon @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : ImageView(context, attrs, defStyleAttr) {

    private val animDuration = 300L

    private var isFlipped = false

    /**
     * A value of 0 means the offset is not computed yet. For example, left 600 and anchor.left 100
     * give a midpoint of 350 and an offset of -250.
     */
    private var translationOffset = 0f

    private fun updateTranslationOffset(anchor: View) {
        if (translationOffset == 0f) {
            val targetX = (anchor.left.toFloat() + left) / 2
            translationOffset = targetX - left
        }
    }

    fun animate(anchor: View, listener: AnimatorListenerAdapter) {
        updateTranslationOffset(anchor)

        // The caller's listener is attached only to this icon's animation, not to the anchor's
        // fade.
        if (!isFlipped) {
            animate().rotationBy(180f)
                .translationX(translationOffset)
                .setDuration(animDuration)
                .setListener(listener)
                .start()

            anchor.animate().alpha(0f).setDuration(animDuration).start()
        } else {
            animate().rotationBy(180f)
                .translationX(0f)
                .setDuration(animDuration)
                .setListener(listener)
                .start()

            anchor.animate().alpha(1f).setDuration(animDuration).start()
        }

        // The flag flips as soon as the animation starts, so a tap mid-animation reverses
        // direction. rotationBy adds to the current rotation, so each call turns the icon a
        // further 180 degrees.
        isFlipped = !isFlipped
    }
}
