/*
 * Draws a circular progress gauge as two round-capped arcs that share a 120-degree start angle and
 * a 300-degree span. The background track's sweep grows from 0 to 300 through
 * showDisplayAnimation. The foreground arc's sweep is progress times 300. Setting progress first
 * animates the stored value toward its new value with the foreground stroke doubled, then narrows
 * the stroke back to strokeWidth. The animators only change fields and invalidate, so onDraw draws
 * whatever the latest frame left.
 */
package co.drasalix.gallara.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import resources.ColorRes
import app.ui2.dp
import app.ui2.preciseDp
import app.ui3.getColor

class BonusRocketProgressCircleView : View {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    companion object {
        // Angles are in degrees clockwise from the 3 o'clock direction, as Canvas.drawArc takes
        // them, so the arcs open at the lower left, run 300 degrees, and leave a 60-degree gap at
        // the bottom between 60 and 120 degrees.
        private const val startDrawAt = 120F
        private const val totalDrawAt = 300F
    }

    /**
     * The rectangle is built on first use from the width and height at that moment. It is inset by
     * strokeWidth on every side so the doubled stroke stays inside the view, and later size
     * changes do not rebuild it.
     */
    private val rectF by lazy { RectF(strokeWidth, strokeWidth, (width - strokeWidth), (height - strokeWidth)) }

    /**
     * Colour and stroke width are read once, when the paint is first used, so backgroundColor,
     * foregroundColor and strokeWidth must be set before then to take effect on it.
     */
    private val backgroundPaint by lazy {
        Paint().apply {
            color = backgroundColor
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeWidth = this@BonusRocketProgressCircleView.strokeWidth
            isAntiAlias = true
        }
    }

    private val foregroundPaint by lazy {
        Paint().apply {
            color = foregroundColor
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeWidth = this@BonusRocketProgressCircleView.strokeWidth
            isAntiAlias = true
        }
    }

    private var progressValue: Float = 0F
    private var displaySweep = 0F
    private var progressAnimatorSet: AnimatorSet? = null
    private var displayAnimator: Animator? = null

    internal var backgroundColor: Int = getColor(ColorRes.text40)

    internal var foregroundColor: Int = getColor(ColorRes.blue100)

    internal var strokeWidth: Float = preciseDp(4)
    private var displayTargetSweep = totalDrawAt

    var progress: Float
        get() = progressValue
        set(value) {
            // Only values above 1 are clamped. While an animation runs, progressValue holds the
            // latest animated frame, so both the equality check and the new start point use the
            // value currently on screen.
            val targetProgress = if (value > 1) 1f else value
            val previousProgress = progressValue
            if (previousProgress == targetProgress) return
            progressValue = targetProgress

            // Cancelling the running set stops its frame updates, so two animators never write
            // progressValue at the same time.
            progressAnimatorSet?.cancel()
            val progressAnimator = createProgressAnimator(previousProgress, targetProgress)
            val strokeWidthAnimator = getWidthAnimator()
            progressAnimatorSet = AnimatorSet().apply {
                // Example with the default 4 dp stroke: the arc sweeps to its new angle over 500
                // ms while drawn 8 dp wide, then narrows back to 4 dp over 200 ms. The set's
                // interpolator applies to both steps.
                play(progressAnimator).before(strokeWidthAnimator)
                interpolator = FastOutSlowInInterpolator()
                start()
            }
        }

    private fun createProgressAnimator(
        fromProgress: Float,
        toProgress: Float
    ): Animator {
        return ValueAnimator.ofFloat(fromProgress, toProgress).apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    // This doubles the stroke for the fill phase, and the width animator that
                    // follows returns it to strokeWidth.
                    foregroundPaint.strokeWidth = strokeWidth * 2
                }
            })
            addUpdateListener { animator ->
                updateProgress(animator as ValueAnimator)
            }
            duration = 500L
        }
    }

    private fun updateProgress(animator: ValueAnimator) {
        progressValue = animator.animatedValue as Float
        invalidate()
    }

    private fun updateStrokeWidth(animator: ValueAnimator) {
        foregroundPaint.strokeWidth = animator.animatedValue as Float
        invalidate()
    }

    private fun updateDisplaySweep(animator: ValueAnimator) {
        displaySweep = animator.animatedValue as Float
        invalidate()
    }

    private fun getWidthAnimator(): Animator {
        return ValueAnimator.ofFloat(strokeWidth * 2, strokeWidth).apply {
            addUpdateListener { animator ->
                updateStrokeWidth(animator as ValueAnimator)
            }
            duration = 200
        }
    }

    /**
     * Show display animation from start angle to 300F of sweep angle.
     */
    fun showDisplayAnimation() {
        // A second call while the track is still growing is ignored, so the track does not restart
        // from 0.
        if (displayAnimator?.isRunning == true) {
            return
        }

        displayAnimator = ValueAnimator.ofFloat(0f, displayTargetSweep).apply {
            addUpdateListener { animator ->
                updateDisplaySweep(animator as ValueAnimator)
            }
            interpolator = FastOutSlowInInterpolator()
            duration = 700
        }.also { animator ->
            animator.start()
        }
    }

    fun reset() {
        displayAnimator?.cancel()
        progressAnimatorSet?.cancel()
        progressValue = 0F
        displaySweep = 0F
        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.drawArc(rectF, startDrawAt, displaySweep, false, backgroundPaint)
        // The foreground is drawn after the track so it sits on top. Progress 0.5 gives a
        // 150-degree sweep, from 120 to 270 degrees.
        canvas?.drawArc(rectF, startDrawAt, progressValue * totalDrawAt, false, foregroundPaint)
    }
}
