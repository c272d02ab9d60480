/*
 * Shows a transparent dialog that plays a completion sound and a Lottie animation, then closes
 * itself when the animation ends. onCreate applies the style and creates the sound player.
 * onViewCreated starts the sound and the animation, and the animation's end callback calls
 * dismiss. The sound player is released and nulled in both dismiss and onDestroy, so whichever
 * runs second finds it null and skips the release.
 */
package app.ixrovio

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import app.resources.LayoutIds
import app.resources.RawRes
import app.resources.StyleResources
import app.resources.ViewIds
import app.ui3.SoundEffectPlayer
import com.airbnb.lottie.LottieAnimationView

class CompleteIxroVioDialog : AppCompatDialogFragment() {

    /**
     * Null until onCreate and again after dismiss or onDestroy, so every use goes through a
     * null-safe call.
     */
    private var soundPlayer: SoundEffectPlayer? = null

    private fun ensureSoundPlayer() {
        if (soundPlayer == null) {
            soundPlayer = SoundEffectPlayer().also { it.initialize() }
        }
    }

    private fun playCompletedSound() {
        soundPlayer?.playSoundEffect(RawRes.completed_checklist)
    }

    override fun dismiss() {
        soundPlayer?.release()
        soundPlayer = null
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is built, which is why it is called here in
        // onCreate rather than later.
        setStyle(STYLE_NORMAL, StyleResources.transparent_dialog)
        ensureSoundPlayer()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(LayoutIds.dialog_complete_concept_check, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The sound starts as the view appears and is not tied to the animation's timing.
        playCompletedSound()
        requireView().findViewById<LottieAnimationView>(ViewIds.completeLottie).apply {
            setAnimation(RawRes.qz_checklist_eve)
            // One repeat in REVERSE mode plays the animation forward once and then backward once,
            // and the end callback waits for both passes.
            repeatCount = 1
            repeatMode = ValueAnimator.REVERSE
            playAnimation()
            addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Dismissing here also releases the sound player through the dismiss override.
                    dismiss()
                }
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        soundPlayer?.release()
        soundPlayer = null
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun newInstance(): CompleteIxroVioDialog {
            return CompleteIxroVioDialog()
        }
    }
}
