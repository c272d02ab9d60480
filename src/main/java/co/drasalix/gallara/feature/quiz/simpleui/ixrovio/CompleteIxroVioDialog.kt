/*
 * Shows a transparent, self-closing completion dialog that plays a sound effect together with a
 * checklist animation. onCreate applies the style and creates the sound helper before any view
 * exists, so onViewCreated can play the effect as the animation starts. The animation's end
 * listener calls dismiss. The helper is released and set to null in both dismiss and onDestroy, so
 * whichever runs first frees it and the other finds null.
 */
package co.drasalix.gallara.feature.quiz.simpleui.ixrovio

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.DialogFragment

import co.drasalix.gallara.R
import co.drasalix.gallara.databinding.DialogCompleteIxroVioBinding
import co.drasalix.gallara.util.SoundPoolHelper

import kotlin.jvm.JvmStatic

class CompleteIxroVioDialog : AppCompatDialogFragment() {

    /**
     * Nullable so that both release paths can mark the helper as freed.
     */
    private var soundPool: SoundPoolHelper? = null
    private lateinit var binding: DialogCompleteIxroVioBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.transparent_dialog)
        initSoundPool()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogCompleteIxroVioBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        playSoundEffect()
        binding.completeLottie.apply {
            setAnimation(R.raw.qz_checklist_eve)
            // repeatCount counts extra passes, so 1 combined with REVERSE gives two passes in
            // total.
            repeatCount = 1
            repeatMode = ValueAnimator.REVERSE

            playAnimation()
            // Close the dialog once the animation has played forward and back
            addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    dismiss()
                }
            })
        }
    }

    /**
     * The sound pool is released here, and also in onDestroy for dialogs closed by cancellation.
     */
    override fun dismiss() {
        soundPool?.release()
        soundPool = null
        super.dismiss()
    }

    override fun onDestroy() {
        soundPool?.release()
        soundPool = null
        super.onDestroy()
    }

    private fun initSoundPool() {
        // The guard keeps an existing helper from being replaced without first being released.
        if (soundPool == null) {
            soundPool = SoundPoolHelper().apply { initialize() }
        }
    }

    private fun playSoundEffect() {
        // Does nothing once the helper has been released and nulled.
        soundPool?.let {
            it.playSoundEffect(R.raw.completed_checklist)
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(): CompleteIxroVioDialog {
            return CompleteIxroVioDialog()
        }
    }
}
