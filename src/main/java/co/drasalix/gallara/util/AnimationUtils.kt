/*
 * View fades plus builders for pulsing background highlights. fadeOut animates alpha from 1 to 0
 * over 200 ms and then hides the view; fadeIn shows it first and then animates alpha from 0 to 1.
 * The highlight builders chain breathing steps in an AnimatorSet that plays them one after
 * another, each step blending the background color over 500 ms after its own delay.
 */
package co.drasalix.gallara.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import co.drasalix.gallara.R

fun View.fadeOut() {
    ObjectAnimator.ofFloat(this, "alpha", 1f, 0f).apply {
        duration = 200
        interpolator = FastOutSlowInInterpolator()
        addListener(object : AnimatorListenerAdapter() {

            override fun onAnimationEnd(animation: Animator?) {
                // GONE is set only once the fade has finished, so the fade stays visible and the
                // view then leaves the layout.
                visibility = View.GONE
            }
        })
        start()
    }
}

fun View.fadeIn() {
    ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).apply {
        duration = 200
        interpolator = FastOutSlowInInterpolator()
        addListener(object : AnimatorListenerAdapter() {

            override fun onAnimationStart(animation: Animator?) {
                // Visibility is restored at the start, otherwise a view hidden by fadeOut would
                // animate alpha while unseen.
                visibility = View.VISIBLE
            }
        })
        start()
    }
}

fun createProfileHighlightingAnimator(view: View, listener: Animator.AnimatorListener?): Animator {
    val blueColor = ContextCompat.getColor(view.context, R.color.blue10)
    val whiteColor = ContextCompat.getColor(view.context, R.color.white100)

    return AnimatorSet().apply {
        setTarget(view)
        // Five steps: 5 × 500 ms plus delays of 500 + 4 × 200 gives 3800 ms in all, ending on
        // blue.
        playSequentially(
                createBreathingLightAnim(view = view, colorFrom = whiteColor, colorTo = blueColor, startDelay = 500),
                createBreathingLightAnim(view = view, colorFrom = blueColor, colorTo = whiteColor, startDelay = 200),
                createBreathingLightAnim(view = view, colorFrom = whiteColor, colorTo = blueColor, startDelay = 200),
                createBreathingLightAnim(view = view, colorFrom = blueColor, colorTo = whiteColor, startDelay = 200),
                createBreathingLightAnim(view = view, colorFrom = whiteColor, colorTo = blueColor, startDelay = 200))
        // The listener is attached to the set, so its end callback fires after the whole sequence,
        // not after each step.
        listener?.let {
            addListener(it)
        }
    }
}

fun createStudentQuestionHighlightingAnimator(view: View, listener: Animator.AnimatorListener?): Animator {
    val blueColor = ContextCompat.getColor(view.context, R.color.blue10)
    val transparentBlue = ContextCompat.getColor(view.context, R.color.blue10_alpha0)

    return AnimatorSet().apply {
        setTarget(view)
        // Six steps: 6 × 500 ms plus delays of 500 + 5 × 200 gives 4500 ms, ending on transparent
        // blue.
        playSequentially(
                createBreathingLightAnim(view = view, colorFrom = transparentBlue, colorTo = blueColor, startDelay = 500),
                createBreathingLightAnim(view = view, colorFrom = blueColor, colorTo = transparentBlue, startDelay = 200),
                createBreathingLightAnim(view = view, colorFrom = transparentBlue, colorTo = blueColor, startDelay = 200),
                createBreathingLightAnim(view = view, colorFrom = blueColor, colorTo = transparentBlue, startDelay = 200),
                createBreathingLightAnim(view = view, colorFrom = transparentBlue, colorTo = blueColor, startDelay = 200),
                createBreathingLightAnim(view = view, colorFrom = blueColor, colorTo = transparentBlue, startDelay = 200))
        listener?.let {
            addListener(it)
        }
    }
}

private fun createBreathingLightAnim(view: View, colorFrom: Int, colorTo: Int, startDelay: Int): ObjectAnimator {
    return ObjectAnimator.ofInt(view, "backgroundColor", colorFrom, colorTo).apply {
        // Without ArgbEvaluator, ofInt would interpolate the packed color int as a plain number
        // and produce wrong in-between colors.
        setEvaluator(ArgbEvaluator())
        interpolator = LinearInterpolator()
        duration = 500
        setStartDelay(startDelay.toLong())
    }
}
