/*
 * A ConstraintLayout showing a value with a rolling text change and a loading state. Setting text
 * moves the old string into animateText, fades it out upward, and slides the new string into
 * displayText from below. The first text set while isLoading is true also calls setLoading(false),
 * which fades out the progress bar and fades in the arrow. isLoading changes only when that
 * animation ends.
 */
package co.drasalix.gallara.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import resources.R

class TutorMoneyView : ConstraintLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Assigned in init from the inflated layout_tutor_money, which holds these four ids.
     */
    private val displayText: TextView
    private val animateText: TextView
    private val loadingView: ProgressBar
    private val arrowView: ImageView

    /**
     * Starts true, so the first text set also ends the loading state.
     */
    private var isLoading = true

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_tutor_money, this)
        displayText = view.findViewById(R.id.displayText)
        animateText = view.findViewById(R.id.animateText)
        loadingView = view.findViewById(R.id.loading)
        arrowView = view.findViewById(R.id.arrow)
    }

    /**
     * Half the current height, read at animation time; before layout it is 0 and the texts only
     * fade, without sliding.
     */
    private val transY: Float
        get() = height / 2f

    var text: String
        get() = displayText.text.toString()
        set(text) {
            // The old string takes over animateText at full alpha, while the new one starts
            // transparent, shifted down by transY.
            animateText.text = displayText.text
            animateText.alpha = 1f
            displayText.text = text
            displayText.alpha = 0f
            displayText.translationY = transY

            AnimatorSet().apply {
                duration = 300L
                interpolator = FastOutSlowInInterpolator()
                playTogether(
                        ObjectAnimator.ofFloat(displayText, "translationY", displayText.translationY, 0f),
                        ObjectAnimator.ofFloat(displayText, "alpha", 0f, 1f),
                        ObjectAnimator.ofFloat(animateText, "translationY", 0f, -transY),
                        ObjectAnimator.ofFloat(animateText, "alpha", 1f, 0f)
                )
                // Only the translations are reset at the end; displayText ends at alpha 1 and
                // animateText at alpha 0.
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        displayText.translationY = 0f
                        animateText.translationY = 0f
                    }
                })
                start()
            }

            // isLoading flips only when the loading animation ends, so another text set within 300
            // ms starts setLoading(false) again.
            if (isLoading) setLoading(false)
        }


    /**
     * With true the progress bar fades in rising from transY to 0 while the arrow fades out; with
     * false it fades out rising from 0 to -transY while the arrow fades in. Explicit start values
     * make each run jump to its start state first.
     */
    fun setLoading(loading: Boolean) {
        val loadingAnim = AnimatorSet().apply {
            duration = 300L
            interpolator = FastOutSlowInInterpolator()
            playTogether(
                    ObjectAnimator.ofFloat(loadingView, "alpha", if (loading) 0f else 1f, if (loading) 1f else 0f),
                    ObjectAnimator.ofFloat(loadingView, "translationY", if (loading) transY else 0f, if (loading) 0f else -transY),
                    ObjectAnimator.ofFloat(arrowView, "alpha", if (loading) 1f else 0f, if (loading) 0f else 1f)
            )

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    isLoading = loading
                }
            })
        }

        loadingAnim.start()
    }
}
