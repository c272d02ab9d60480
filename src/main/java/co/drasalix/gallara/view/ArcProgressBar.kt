/*
 * Draws a background arc from startAngle to endAngle and a foreground arc covering the progress
 * fraction of that sweep. setProgress caps the value, then either restyles at once or chains two
 * animations: a sweep from the old progress to the new one, then a style change. The style change
 * narrows the stroke back from the active width and, on completion, fades the colour to
 * completeColor. Animator callbacks write progress and the foreground paint and call invalidate,
 * and onDraw reads both. When an AttributeSet is given, the angles come from XML.
 */
package co.drasalix.gallara.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import app.resources.R
import app.ui2.dp
import app.ui3.getColor

class ArcProgressBar : View {
  /**
   * Fraction of the sweep that is filled; setProgress caps values above 1 at 1 but lets values
   * below 0 through.
   */
  var progress = 0f
    private set

  private var startAngle = 0
  internal var backgroundColor = getColor(R.color.text40)
  internal var foregroundColor = getColor(R.color.blue100)
  private var completeColor = getColor(R.color.green100)
  internal var strokeWidth = dp(4).toFloat()
  internal var activeStrokeWidth = dp(8).toFloat()
  private var endAngle = 360
  private var progressAnimatorSet: AnimatorSet? = null
  /**
   * Computed on first access from the size at that moment. It is inset by half the active stroke,
   * so even the widest stroke stays inside the view.
   */
  private val arcBounds: RectF by lazy {
    RectF(
      activeStrokeWidth / 2,
      activeStrokeWidth / 2,
      width - activeStrokeWidth / 2,
      height - activeStrokeWidth / 2
    )
  }

  /**
   * Takes backgroundColor and strokeWidth as they are on first access; later changes to those
   * fields do not reach this paint.
   */
  private val backgroundPaintHolder: Paint by lazy {
    Paint().apply {
      color = backgroundColor
      style = Paint.Style.STROKE
      strokeCap = Paint.Cap.ROUND
      strokeWidth = this@ArcProgressBar.strokeWidth
      isAntiAlias = true
    }
  }

  /**
   * Shared, mutable paint: the animators and updateStyle change its width and colour in place.
   */
  private val foregroundPaintHolder: Paint by lazy {
    Paint().apply {
      color = foregroundColor
      style = Paint.Style.STROKE
      strokeCap = Paint.Cap.ROUND
      strokeWidth = this@ArcProgressBar.strokeWidth
      isAntiAlias = true
    }
  }

  constructor(context: Context) : super(context)
  constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
    attributeSet?.let { readAttributes(it) }
  }

  constructor(context: Context, attributeSet: AttributeSet?, deFStyleInt: Int) : super(
    context,
    attributeSet,
    deFStyleInt
  ) {
    attributeSet?.let { readAttributes(it) }
  }

  /**
   * The 500 ms sweep thickens the stroke to activeStrokeWidth when it starts;
   * buildProgressAnimator then animates it back down.
   */
  private fun createProgressAnimator(from: Float, to: Float): Animator {
    return ValueAnimator.ofFloat(from, to).apply {
      addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
          super.onAnimationStart(animation)
          foregroundPaintHolder.strokeWidth = activeStrokeWidth
        }
      })
      addUpdateListener(::onProgressUpdate)
      duration = 500
    }
  }

  private fun onProgressUpdate(animation: ValueAnimator) {
    progress = animation.animatedValue as Float
    invalidate()
  }

  private fun readAttributes(attributeSet: AttributeSet) {
    val styledAttributes = context.theme.obtainStyledAttributes(
      attributeSet,
      R.styleable.ArcProgressBar,
      0, 0
    )

    // Defaults are 0 and 360, which give a full circle.
    startAngle = styledAttributes.getInteger(R.styleable.ArcProgressBar_startAngle, 0)
    endAngle = styledAttributes.getInteger(R.styleable.ArcProgressBar_endAngle, 360)
    styledAttributes.recycle()
  }

  private fun updateStyle(isComplete: Boolean, animate: Boolean) {
    if (animate) {
      buildProgressAnimator(isComplete).start()
    } else {
      // Without animation, the final colour and the normal stroke width are set directly.
      foregroundPaintHolder.apply {
        color = if (isComplete) completeColor else foregroundColor
        strokeWidth = this@ArcProgressBar.strokeWidth
      }
      invalidate()
    }
  }

  /**
   * Builds the style set: the stroke goes from activeStrokeWidth to strokeWidth, and only when
   * complete does the colour also go from foregroundColor to completeColor.
   */
  private fun buildProgressAnimator(isComplete: Boolean) =
    AnimatorSet().apply {
      val animators: ArrayList<Animator> = arrayListOf(
        ValueAnimator.ofFloat(activeStrokeWidth, strokeWidth).apply {
          addUpdateListener(::onStrokeWidthUpdate)
        },
        ValueAnimator.ofObject(ArgbEvaluator(), foregroundColor, completeColor).apply {
          addUpdateListener(::onColorUpdate)
        })

      if (isComplete) {
        playTogether(animators)
      } else {
        play(animators[0])
        // The colour is reset when the set is built, not when it plays, so an incomplete bar turns
        // back to foregroundColor at once.
        foregroundPaintHolder.color = foregroundColor
      }
      // The set's duration applies to each child animation, so each one runs for 200 ms.
      this.duration = 200
    }

  private fun onStrokeWidthUpdate(animation: ValueAnimator) {
    foregroundPaintHolder.strokeWidth = animation.animatedValue as Float
    invalidate()
  }

  private fun onColorUpdate(animation: ValueAnimator) {
    foregroundPaintHolder.color = animation.animatedValue as Int
    invalidate()
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    // Example: startAngle 135 and endAngle 405 give a 270° sweep, and progress 0.5 fills 135° of
    // it.
    val sweepAngle = endAngle - startAngle

    canvas.drawArc(
      arcBounds,
      startAngle.toFloat(),
      sweepAngle.toFloat(),
      false,
      backgroundPaintHolder
    )
    canvas.drawArc(
      arcBounds,
      startAngle.toFloat(),
      sweepAngle * progress,
      false,
      foregroundPaintHolder
    )
  }

  fun setProgress(newProgress: Float, animate: Boolean = false) {
    // Example: 1.3 becomes 1. An unchanged value returns early, with no redraw and no style
    // change.
    val validProgress = if (newProgress > 1f) 1f else newProgress
    val oldProgress = this.progress
    if (oldProgress == validProgress) return
    this.progress = validProgress
    // Stops a running animation so it cannot keep writing progress after the new value has been
    // set.
    progressAnimatorSet?.cancel()
    val isComplete = this.progress == 1f

    if (animate) {
      // progress already holds the target, but the sweep animator's first update sets it back to
      // oldProgress and then moves it forward. The interpolator set on the AnimatorSet is applied
      // to both children.
      progressAnimatorSet = AnimatorSet().apply {
        play(createProgressAnimator(oldProgress, validProgress))
          .before(buildProgressAnimator(isComplete))
        interpolator = FastOutSlowInInterpolator()
        start()
      }
    } else {
      updateStyle(isComplete, animate)
      invalidate()
    }
  }
}
