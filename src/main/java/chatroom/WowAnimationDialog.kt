/*
 * Plays a one-off full-screen intro. A profile image, loaded circle-cropped from the URI in the
 * arguments, pops in, swaps places with a question-mark image and shows a random subtitle, then
 * shrinks into the top-left area before the dialog closes itself. The steps run on the main thread
 * in a fixed order: onViewCreated posts to the laid-out image and waits 500ms, then startAnimation
 * drives timed view animations while a Lottie clip plays. The clip's end triggers
 * moveTutorialToCorner, which after 250ms notifies dismissListener and dismisses. pendingDismiss
 * carries a dismissal across a pause so that it runs in onResume.
 */
package chatroom

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.lifecycleScope
import app.resources.R
import app.ui2.dp
import app.ui3.fadeOut
import app.ui3.getValidTop
import app.ui3.scaleAnimation
import app.ui3.scaleViewSizeAnimation
import app.ui3.slideAndFadeInAnimation
import app.ui3.slideAndFadeOutAnimation
import app.ui3.slideAnimation
import app.ui3.slideInAnimation
import app.ui3.slideOutAnimation
import co.drasalix.gallara.view.CircleCropTransformation
import com.airbnb.lottie.LottieAnimationView
import com.squareup.picasso.Picasso
import io.github.florent37.shapeofview.shapes.CircleView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WowAnimationDialog : AppCompatDialogFragment() {

    /**
     * The listener is held only in this field, not in the arguments bundle, so a recreated
     * fragment starts with it null.
     */
    var dismissListener: DismissListener? = null

    /**
     * Set when the animation finished while the dialog was not resumed.
     */
    private var pendingDismiss = false

    fun interface DismissListener {
        fun onDismiss()
    }

    companion object {

        @JvmStatic
        fun newInstance(imageUri: String?, listener: DismissListener?): WowAnimationDialog {
            return WowAnimationDialog().apply {

                arguments = Bundle().apply {
                    putString("STRING_IMAGE_URI", imageUri)
                }

                dismissListener = listener
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(0, R.style.transparent_fullscreen_dialog)
        // Back presses and outside taps do not close the dialog.
        isCancelable = false
    }

    override fun onCreateView(
    	inflater: LayoutInflater,container: ViewGroup?,
    	savedInstanceState: Bundle?
    ): View? {
    	return inflater.inflate(R.layout.dialog_wow_animation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    	arguments?.let { bundleArgs ->
    		bundleArgs.getString("STRING_IMAGE_URI")?.let { uri ->
				Picasso.get()
					.load(uri)
					.placeholder(R.drawable.img_default_profile)
					.fit()
					.centerCrop()
					.transform(CircleCropTransformation())
					.into(view.findViewById<ImageView>(R.id.tutorImage))
    		}
    	}

    	// Picks one of the three subtitles at random each time the view is created.
    	view.findViewById<TextView>(R.id.tutorLabel).text = getString(
            arrayOf(
                R.string.wow_subtitle1,
                R.string.wow_subtitle2,
                R.string.wow_subtitle3
            ).random()
        )

    	// Posting to the image waits until layout has run, so the measured sizes the animations
    	// use are already set.
    	view.findViewById<ImageView>(R.id.tutorImage).post {
    		scheduleStartAnimation(this)
    	}
    }

    /**
     * Runs the animation after a fixed delay.
     */
    private fun scheduleStartAnimation(dialog: WowAnimationDialog) {
        Handler(Looper.getMainLooper()).postDelayed({
            runStartAnimation(dialog)
        }, 500L)
    }

    /**
     * Starts coroutine-based animation after timer is completed.
     */
    private fun runStartAnimation(dialog: WowAnimationDialog) {
        dialog.startAnimation()
    }

    /**
     * Completes a dismissal deferred by dismissAfterAnimation. The flag is reset first so the
     * dismissal runs once.
     */
    override fun onResume() {
        super.onResume()
        if (pendingDismiss) {
            pendingDismiss = false
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun playTutorialLottie() {
        // The corner move starts only when this clip ends, so its timing follows the clip's length
        // rather than the coroutine delays.
        view!!.findViewById<LottieAnimationView>(R.id.lottieAnimation)
            .apply {
                setAnimation(R.raw.wow_normaltutor)
                playAnimation()

                addAnimatorListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        moveTutorialToCorner()
                    }
                })
            }
    }

    private fun moveTutorialToCorner() {
        view!!.findViewById<TextView>(R.id.tutorLabel).visibility = View.GONE

        val tutorImage = view!!.findViewById<CircleView>(R.id.tutorImageLayout)
        // These translations put the image's center at (84dp, 28dp) from the root's top-left. For
        // example, left 100px, width 200px and dp(84)=84px give -(100+100-84) = -116px.
        val tartgetX = -(tutorImage.left + (tutorImage.measuredWidth / 2f) - dp(84)).toFloat()
        val tartgetY = -(tutorImage.getValidTop(R.id.rootView) + (tutorImage.measuredHeight / 2f) - dp(28)).toFloat()
        tutorImage.slideAnimation(tartgetX, tartgetY, 200)
        // The move, the shrink to 24dp and the background fade all last 200ms, and the dismissal
        // waits 250ms so they finish first.
        tutorImage.scaleViewSizeAnimation(dp(24), dp(24), 200)

        view!!.findViewById<View>(R.id.background).fadeOut(200)

        Handler(Looper.getMainLooper()).postDelayed({
            dismissAfterAnimation(this)
        }, 250)

    }

    /**
     * Notifies the listener and dismisses the dialog now if resumed, otherwise once it resumes.
     */
    private fun dismissAfterAnimation(dialog: WowAnimationDialog) {
        dialog.dismissListener?.onDismiss()

        // The listener has already been called, even when dismiss is deferred because the dialog is
        // no longer resumed.
        if (dialog.isResumed)
            dialog.dismiss()
        else
            dialog.pendingDismiss = true
    }

    private fun startAnimation() {
        // Timeline from launch: the image scales 0 to 1.2 to 1 over 300ms. The meet text slides in
        // at 150ms and out at 700ms, when the question mark slides away and the image and subtitle
        // slide in.
        lifecycleScope.launch(Dispatchers.Main) {
            playTutorialLottie()

            val tutorImage = view!!.findViewById<CircleView>(R.id.tutorImageLayout)
            tutorImage.scaleAnimation(
                300L,
                *floatArrayOf(
                    0f,
                    1.2f,
                    1f
                )
            )

            delay(150L)

            val meetTutorText = view!!.findViewById<TextView>(R.id.meetTutorText)
            meetTutorText.slideAndFadeInAnimation("translationY", meetTutorText.measuredHeight.toFloat(), duration = 150L)

            delay(550L)

            meetTutorText.slideAndFadeOutAnimation("translationY", -meetTutorText.measuredHeight.toFloat(), 100)

            val questionMarkImage = view!!.findViewById<ImageView>(R.id.questionMarkImage)
            // The question mark and the inner image both use the outer layout's measured height as
            // their distance, with opposite signs.
            questionMarkImage.slideOutAnimation("translationY", -tutorImage.measuredHeight.toFloat(), duration = 200)

            val tutorImageView = view!!.findViewById<ImageView>(R.id.tutorImage)
            tutorImageView.slideInAnimation("translationY", tutorImage.measuredHeight.toFloat(), duration = 200)

            val tutorLabel = view!!.findViewById<TextView>(R.id.tutorLabel)
            tutorLabel.slideAndFadeInAnimation("translationY", tutorLabel.measuredHeight.toFloat(), duration = 100)

        }
    }
}
