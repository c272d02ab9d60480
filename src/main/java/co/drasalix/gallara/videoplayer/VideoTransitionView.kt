/*
 * Shows a countdown before the next video plays. showNextVideo resets the controls, sets the video
 * name and animates the progress bar toward 100 over countdownMillis, using one shared
 * ProgressAnimationListener. When that animation ends without being cancelled, playNextVideo
 * notifies the listener given to setup. Tapping the next layout takes the same path at once, and
 * cancel stops the countdown and swaps the bar for the icon. nextVideoTriggered limits the
 * notification to one per showNextVideo call.
 */
package co.drasalix.gallara.videoplayer

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.R
import co.drasalix.gallara.view.CircleProgressBar
import de.hdodenhof.circleimageview.CircleImageView

class VideoTransitionView : ConstraintLayout {

  interface OnNextVideoPlayListener {
    fun onNextVideoPlay()
  }

  /**
   * The countdown lasts 10 000 ms, so the bar goes from its reset value 0 to 100 in ten seconds.
   */
  private val countdownMillis = 10000L

  constructor(context: Context) : super(context) {
    initViews(context)
  }

  constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
    initViews(context)
  }

  constructor(context: Context, attributeSet: AttributeSet?, deFStyleInt: Int) : super(
    context,
    attributeSet,
    deFStyleInt
  ) {
    initViews(context)
  }

  private var listener: OnNextVideoPlayListener? = null
  /**
   * Stops a second notification, for example when a tap on next is followed by the countdown
   * ending; only reset clears it.
   */
  private var nextVideoTriggered: Boolean = false
  /**
   * The listener is created lazily on the first showNextVideo and reused for every later
   * countdown.
   */
  private val progressAnimationHolder = lazy {
    ProgressAnimationListener(this)
  }

  private fun initViews(context: Context) {
    inflate(context, R.layout.view_video_transition, this)
    findViewById<TextView>(R.id.cancel).setOnClickListener(::onCancelClick)
    findViewById<ConstraintLayout>(R.id.playerNextLayout).setOnClickListener(::onNextClick)
  }

  private fun onCancelClick(v: View) {
    cancel()
  }

  private fun onNextClick(v: View) {
    playNextVideo()
  }

  internal fun playNextVideo() {
    // After the first trigger, later taps and animation ends are ignored until showNextVideo calls
    // reset.
    if (nextVideoTriggered) return
    listener?.onNextVideoPlay()
    nextVideoTriggered = true
  }

  private fun reset() {
    findViewById<CircleProgressBar>(R.id.progressBar).setProgress(0f)
    findViewById<CircleProgressBar>(R.id.progressBar).visibility = View.VISIBLE
    findViewById<CircleImageView>(R.id.iconBackground).visibility = View.GONE
    findViewById<TextView>(R.id.cancel).visibility = View.VISIBLE
    nextVideoTriggered = false
  }

  /**
   * nextVideoTriggered is left as it is, so a tap on the next layout can still play the next video
   * after a cancel.
   */
  fun cancel() {
    findViewById<CircleProgressBar>(R.id.progressBar).cancelAnimation()
    findViewById<CircleProgressBar>(R.id.progressBar).visibility = View.GONE
    findViewById<CircleImageView>(R.id.iconBackground).visibility = View.VISIBLE
    findViewById<TextView>(R.id.cancel).visibility = View.GONE
  }

  fun setup(listener: OnNextVideoPlayListener) {
    this.listener = listener
  }

  fun showNextVideo(name: String) {
    // reset must run first: it puts the bar back at 0, restores visibility after a cancel and
    // clears the trigger flag.
    reset()
    findViewById<TextView>(R.id.videoName).text = name
    findViewById<CircleProgressBar>(R.id.progressBar).setProgressWithAnimation(
      100f,
      progressAnimationHolder.value,
      countdownMillis
    )
  }

  private class ProgressAnimationListener(private val view: VideoTransitionView) :
    AnimatorListenerAdapter() {

    private var isCancelled: Boolean = false

    /**
     * Android calls onAnimationEnd after onAnimationCancel as well, so this flag is what keeps a
     * cancelled countdown from playing the next video.
     */
    override fun onAnimationCancel(animation: Animator) {
      isCancelled = true
    }

    override fun onAnimationEnd(animation: Animator) {
      if (isCancelled) return
      view.playNextVideo()
    }

    /**
     * Clears a flag left over from an earlier cancelled run, so the reused listener acts on this
     * run's end.
     */
    override fun onAnimationStart(animation: Animator) {
      isCancelled = false
    }
  }
}
