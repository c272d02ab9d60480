/*
 * Runs the intro animation of a character group over a fading background. onStart places the hand
 * at a point on the body, then slides the group up from below with an overshoot while the
 * background fades in. Only after that slide ends does it start a two-swing hand wave. Two flags
 * track the wave, so later waves via justWaveHand start without delay and never overlap.
 * onDisappear fades the background out and drops the group off screen, reporting the end to the
 * caller's listener.
 */
package co.drasalix.gallara.feature.onboarding.intro

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator

import co.drasalix.gallara.feature.qa.photo.camera.getScreenWidth

/**
 * EveAnimator animates the views of eve and background.
 */
class EveAnimator(
        private val eveGroup:View,
        private val eveBody:View,
        private val eveHand:View,
    private val bg:View
    ) {

    private var WAVE_START_DEGREE = 0f
    // Durations. milliseconds.
    private val FADE_BACKGROUND_DURATION = 500L
    private val BOUNCE_EVE_DURATION = 600L
    private val WAVE_DURATION = 800L
    // Delays. milliseconds.
    private val START_DELAY = 600L
    private val WAVE_START_DELAY = 400L
    // Ratios
    private val BOUNCE_Y_OFFSET_SCALE = 10
    // Others
    private val WAVE_END_DEGREE = 12.0f
    var isHandWaving:Boolean = false
    var handWavedForFirstTime:Boolean = false

    fun onStart() {
        positionEveAndHand()
        animateBackground()
        animateWholeEve {
            animateHandWaving()
        }
    }

    fun onDisappear(listener: AnimatorListenerAdapter) {
        bg.animate().alpha(0f).setStartDelay(0).setDuration(FADE_BACKGROUND_DURATION).start()

        val appearHeight = eveGroup.height.toFloat()

        // Keyframes give a small lift from the resting offset to zero, then a fall by the full
        // group height; for example, height 500 gives 50 → 0 → 500.
        ObjectAnimator.ofFloat(eveGroup, "translationY",
                appearHeight/BOUNCE_Y_OFFSET_SCALE,
                0f,
                appearHeight).apply {
            startDelay = 0
            duration = BOUNCE_EVE_DURATION
            interpolator = AccelerateInterpolator()
            addListener(listener)
            start()
        }
    }

    fun justWaveHand() {
        // Waves only after the first wave has finished and while no wave runs, so repeated calls
        // never stack animations.
        if (handWavedForFirstTime && !isHandWaving) {
            animateHandWaving()
        }
    }

    fun placeEveWithoutAnimation() {
        positionEveAndHand()
        // This is the same resting offset that animateWholeEve ends on (height/10), so both paths
        // leave the group in one place.
        eveGroup.translationY = eveGroup.height.toFloat()/BOUNCE_Y_OFFSET_SCALE
    }

    private fun positionEveAndHand() {
        // Calculate the notch position.
        val notchXInFrame = eveBody.x + eveBody.width * 162/190
        val notchYInFrame = eveBody.y + eveBody.height * 140/200

        // Make eveHand wave around the notch position.
        eveHand.x = notchXInFrame - (eveHand.width/2)
        eveHand.y = notchYInFrame - (eveHand.height/2)

        // Place eveGroup horizontally.
        val frameRemainerW = getScreenWidth() - (eveHand.x + eveHand.width)
        // Example: a 1080 px screen with the hand's right edge at 780 leaves 300, so the group
        // starts at x 200.
        eveGroup.x = frameRemainerW * 10/15 // 2/3 of the remainder will be on the left side of eveGroup.
    }

    private fun animateBackground() {
        bg.alpha = 0f
        bg.animate()
                .alpha(1f)
                .setDuration(FADE_BACKGROUND_DURATION)
                .setStartDelay(START_DELAY)
                .start()
    }

    private fun animateWholeEve(afterEnd: () -> Unit) {
        val appearHeight = eveGroup.height.toFloat()

        // Starts one full height below the resting place, so the group enters from under its own
        // frame.
        eveGroup.translationY = appearHeight

        eveGroup.animate()
                .translationY(appearHeight/BOUNCE_Y_OFFSET_SCALE)
                .setDuration(BOUNCE_EVE_DURATION)
                .setInterpolator(OvershootInterpolator(1.6f))
                .setListener(object : AnimatorListenerAdapter(){
                    override fun onAnimationEnd(animation: Animator?) {
                        afterEnd()
                    }
                })
                .setStartDelay(START_DELAY).start()
    }

    private fun animateHandWaving() {
        isHandWaving = true

        ObjectAnimator.ofFloat(eveHand, "rotation",
                WAVE_START_DEGREE, WAVE_END_DEGREE, WAVE_START_DEGREE, WAVE_END_DEGREE, WAVE_START_DEGREE)
                .apply {
                    duration = WAVE_DURATION
                    // Wave the hand without delay in consecutive times
                    startDelay = if (handWavedForFirstTime)
                        0L
                    else
                        WAVE_START_DELAY
                    // A null interpolator makes the animator linear.
                    interpolator = null

                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator?) {
                            handWavedForFirstTime = true
                            isHandWaving = false
                        }
                    })

                    start()
                }

    }
}
