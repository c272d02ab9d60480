package co.drasalix.gallara.view.banner

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.annotation.DrawableRes

import co.drasalix.gallara.util.UIUtils

/**
 * Icon that bounces between a marked and an unmarked image. A faded copy of the marked image
 * expands and fades out over it.
 */
class MarkView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : FrameLayout(context, attrs, defStyleAttr) {

    private val OVERSHOOT = OvershootInterpolator()
    private val mark = ImageView(context)
    private val background = ImageView(context)

    @DrawableRes
    private var markedImageRes = 0

    @DrawableRes
    private var unmarkedImageRes = 0

    init {
        initView()
    }

    private fun initView() {
        val size = UIUtils.convertDpToPx(24).toInt()

        mark.layoutParams = LayoutParams(size, size).apply {
            gravity = Gravity.CENTER
        }
        // The mark is added first, so the background is drawn above it. The background stays
        // invisible until backgroundEffect runs.
        this.addView(mark)

        background.alpha = 0f
        background.layoutParams = LayoutParams(size, size).apply {
            gravity = Gravity.CENTER
        }
        this.addView(background)
    }


    /**
     * @param markRes  the image resource you are going to display when you click this view
     * @param unmarkRes  the image resource you are going to display the view is restore to be not clicked
     */
    fun setImage(@DrawableRes markRes: Int, @DrawableRes unmarkRes: Int) {
        // This only stores the ids. Nothing changes on screen until initImage or a bounce.
        markedImageRes = markRes
        unmarkedImageRes = unmarkRes
    }

    /**
     * Use this function to initialize the image that is shown at first
     *
     * @param isLiked whether the marked image is shown
     */
    fun initImage(isLiked: Boolean) {
        mark.setImageResource(if (isLiked) markedImageRes else unmarkedImageRes)
        // The background always holds the marked image because it is used only for the mark pulse.
        background.setImageResource(markedImageRes)
    }


    fun bounceToMark() {
        // Starting at 0.6 with an overshoot interpolator grows past full size and settles at 1
        // within 300 ms.
        mark.scaleX = 0.6f
        mark.scaleY = 0.6f
        mark.setImageResource(markedImageRes)
        mark.animate()
                .scaleX(1f)
                .scaleY(1f)
                .setInterpolator(OVERSHOOT)
                .setDuration(300)
                .start()

        backgroundEffect()
    }

    private fun backgroundEffect() {
        // Reset on every run so repeated taps restart from 0.3 alpha and 1x scale.
        background.alpha = 0.3f
        background.scaleX = 1f
        background.scaleY = 1f
        background.animate()
                .scaleX(1.5f)
                .scaleY(1.5f)
                .setDuration(300)
                .start()
        // Scale reaches 1.5x in 300 ms while alpha fades to 0 over 600 ms.
        background.animate()
                .alpha(0f)
                .setDuration(600)
                .start()
    }

    /**
     * Unmarking has no background pulse.
     */
    fun bounceToUnmark() {
        mark.scaleX = 0.6f
        mark.scaleY = 0.6f
        mark.setImageResource(unmarkedImageRes)
        mark.animate()
                .scaleX(1f)
                .scaleY(1f)
                .setInterpolator(OVERSHOOT)
                .setDuration(300)
                .start()
    }
}
