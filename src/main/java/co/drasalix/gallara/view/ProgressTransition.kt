/*
 * Animates a ProgressBar's progress between two scene states as an androidx Transition. Both
 * capture hooks store the bar's current progress under one key. createAnimator then compares the
 * two stored values, rewinds the bar to the start value and returns an ObjectAnimator that drives
 * it to the end value through PROGRESS_PROPERTY. The two public methods wrap the library's
 * restricted cancel and end calls.
 */
package co.drasalix.gallara.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.transition.Transition
import androidx.transition.TransitionValues

private const val PROPNAME_PROGRESS = "ProgressTransition:progress"

class ProgressTransition : Transition() {
    private val PROGRESS_PROPERTY = ProgressProperty()

    override fun captureStartValues(transitionValues: TransitionValues) {
        captureValue(transitionValues)
    }

    override fun captureEndValues(transitionValues: TransitionValues) {
        captureValue(transitionValues)
    }

    private fun captureValue(transitionValues: TransitionValues) {
        val view = transitionValues.view
        // Views that are not progress bars get no entry, so createAnimator never sees a value for
        // them.
        if (view !is ProgressBar) {
            return
        }
        transitionValues.values[PROPNAME_PROGRESS] = view.progress
    }

    override fun createAnimator(
        sceneRoot: ViewGroup,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator? {
        if (startValues == null || endValues == null) {
            return null
        }

        // Only the end view is type-checked. The start value is read with a non-null cast, so the
        // start view must also have been a ProgressBar.
        if (endValues.view !is ProgressBar) {
            return null
        }

        val startProgress = startValues.values[PROPNAME_PROGRESS] as Int
        val endProgress = endValues.values[PROPNAME_PROGRESS] as Int
        // Equal values need no animation, and returning null skips this view.
        if (startProgress == endProgress) {
            return null
        }

        val progressBar = (endValues.view as ProgressBar)
        // The bar is rewound to the start value so that the first frame shows the old progress
        // rather than the captured end value.
        progressBar.progress = startProgress

        return ObjectAnimator.ofInt(
            progressBar, PROGRESS_PROPERTY,
            startProgress, endProgress
        )
    }

    /**
     * cancel() and end() are restricted library APIs, and these wrappers let callers stop the
     * transition early.
     */
    @SuppressLint("RestrictedApi")
    fun cancelTransition() {
      this@ProgressTransition.cancel()
    }

    @SuppressLint("RestrictedApi")
    fun endTransition() {
        this@ProgressTransition.end()
    }
}
