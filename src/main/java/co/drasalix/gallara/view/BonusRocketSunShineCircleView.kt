/*
 * Draws a fan of short rays spaced evenly along an arc around a fixed centre and animates them in
 * two stages. setUpData starts one staggered animator per ray, which appends the ray to lines and
 * grows it outward by innerRadius. When that set ends, startSequenceAnimation walks the first
 * sequenceCount rays in order, switching each to the active colour and lengthening it to
 * outerRadius while the ray before it shrinks back. When the walk finishes, the registered
 * SunShineAnimationListener is told. onDraw only paints the current lines, so all motion comes
 * from animators mutating Line endpoints and invalidating.
 */
package co.drasalix.gallara.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import resources.ColorRes
import app.ui2.dp
import app.ui2.preciseDp
import app.ui3.getColor
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

class BonusRocketSunShineCircleView : View {

    companion object {
        /**
         * Angles are in degrees counter-clockwise from the 3 o'clock direction, as pointOnArc uses
         * them. angleRange is -255, so rays run clockwise from the lower left, over the top, to
         * the lower right.
         */
        private const val startAngle = 225F
        private const val startAngleOffset = -30F
        private const val angleRange = startAngleOffset - startAngle
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    interface SunShineAnimationListener {
        fun sunShineAnimationComplete()
    }

    data class Line(
        var start: Pair<Float, Float>,
        var end: Pair<Float, Float>,
        var paint: Paint
    )

    private var activeColor = getColor(ColorRes.green100)
    private var inactiveColor = getColor(ColorRes.text40)
    private var innerRadius = dp(12)
    private var outerRadius = dp(20)
    private var lineWidth = preciseDp(4)
    /**
     * The centre and radius are fixed pixel values from dp and are not derived from the view's
     * measured size.
     */
    private val radiusDp = dp(115)
    private val centerX = dp(140)
    private val centerY = dp(140)
    /**
     * Rays are appended as their animators start, so a ray's position in this list equals its
     * animator index.
     */
    private val lines: ArrayList<Line> = arrayListOf()
    private var lineCount = 0
    private var sequenceCount = 0
    private val animationDuration = 100L

    private var sunShineListener: SunShineAnimationListener? = null
    private var sequenceAnimatorSet: AnimatorSet? = null
    private var lineAnimatorSet: AnimatorSet? = null

    // Point at the given fraction along the arc, at the given distance from the center.
    private fun pointOnArc(progress: Float, radius: Float): Pair<Float, Float> {
        // Example: progress 0.5 gives 225 - 127.5 = 97.5 degrees, just left of straight up. The y
        // term is subtracted because screen y grows downward.
        val angle = startAngle + angleRange * progress
        val angleInRadians = angle * (PI / 180)
        return Pair(
            (centerX + radius * cos(angleInRadians)).toFloat(),
            (centerY - radius * sin(angleInRadians)).toFloat()
        )
    }

    private fun createInactivePaint() = Paint().apply {
        color = inactiveColor
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = lineWidth
        isAntiAlias = true
    }

    private fun createActivePaint() = Paint().apply {
        color = activeColor
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = lineWidth
        isAntiAlias = true
    }

    private fun createLineAnimator(index: Int): Animator {
        // Rays are spread evenly from 0 to 1 inclusive, so with lineCount 5 they sit at 0, 0.25,
        // 0.5, 0.75 and 1 of the arc.
        val progress = index.toFloat() / (lineCount - 1)
        return ValueAnimator.ofFloat(0F, innerRadius.toFloat()).apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    // Start and end both begin on the base radius, so the ray has zero length
                    // until its first update.
                    lines.add(
                        Line(
                            pointOnArc(progress, radiusDp.toFloat()),
                            pointOnArc(progress, radiusDp.toFloat()),
                            createInactivePaint()
                        )
                    )
                }
            })
            addUpdateListener { animator ->
                updateLineEnd(index, progress, animator as ValueAnimator)
            }
            duration = animationDuration
            // The 20 ms step per index makes the rays start one after another even though the set
            // plays them together. It also keeps the appends to lines in index order. With 10 rays
            // the stage lasts 9 times 20 plus 100, which is 280 ms.
            startDelay = (index * 20).toLong()
        }
    }

    private fun updateLineEnd(index: Int, progress: Float, animator: ValueAnimator) {
        val line = lines[index]
        // The end moves from the base radius to the base radius plus innerRadius while the start
        // stays fixed.
        line.end = pointOnArc(progress, radiusDp + animator.animatedValue as Float)
        invalidate()
    }

    private fun createFadeAnimator(index: Int): Animator {
        return ValueAnimator.ofFloat(innerRadius.toFloat(), outerRadius.toFloat()).apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    // The new paint replaces the inactive one, so the ray keeps the active colour
                    // after its step ends.
                    lines[index].paint = createActivePaint()
                }
            })
            addUpdateListener { animator ->
                updateLineEndAndPrevious(index, animator as ValueAnimator)
            }
            duration = animationDuration
        }
    }

    private fun updateLineEndAndPrevious(index: Int, animator: ValueAnimator) {
        val line = lines[index]
        val progress = index.toFloat() / (lineCount - 1)
        line.end = pointOnArc(progress, radiusDp + animator.animatedValue as Float)
        if (index > 0) {
            val prevProgress = (index - 1).toFloat() / (lineCount - 1)
            // The previous ray moves opposite to this one. When the animated value is at
            // innerRadius it reaches outerRadius, and when the value is at outerRadius it is back
            // at innerRadius, so the long ray appears to travel along the arc.
            val prevEnd = pointOnArc(prevProgress, radiusDp + ((innerRadius + outerRadius) - animator.animatedValue as Float))
            lines[index - 1].end = prevEnd
        }
        invalidate()
    }

    private fun startSequenceAnimation() {
        val animators = mutableListOf<Animator>()
        // Steps index lines directly, so sequenceCount must not exceed lineCount. Each step lasts
        // 100 ms, and the steps play one after another.
        for (i in 0 until sequenceCount) {
            animators.add(createFadeAnimator(i))
        }
        sequenceAnimatorSet = AnimatorSet().apply {
            playSequentially(animators)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // The last ray in the walk is still at outerRadius when this fires.
                    sunShineListener?.sunShineAnimationComplete()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            interpolator = FastOutSlowInInterpolator()
            start()
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        lines.forEach { line ->
            canvas?.drawLine(
                line.start.first,
                line.start.second,
                line.end.first,
                line.end.second,
                line.paint
            )
        }
    }

    fun setSunShineAnimationEventListener(listener: SunShineAnimationListener) {
        sunShineListener = listener
    }

    fun setUpData(lineCount: Int, sequenceCount: Int) {
        // Calls during either stage are ignored, so running animators are never replaced while
        // they still index lines.
        if (lineAnimatorSet?.isRunning == true) {
            return
        }

        if (sequenceAnimatorSet?.isRunning == true) {
            return
        }

        // Clearing here relies on the new animators re-adding rays starting from index 0.
        lines.clear()
        this.lineCount = lineCount
        this.sequenceCount = sequenceCount
        val animators = mutableListOf<Animator>()
        for (i in 0 until lineCount) {
            animators.add(createLineAnimator(i))
        }

        lineAnimatorSet = AnimatorSet().apply {
            playTogether(animators)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // The second stage starts only after every ray has finished growing.
                    startSequenceAnimation()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            interpolator = FastOutSlowInInterpolator()
            start()
        }
    }

    fun reset() {
        // Listeners are removed before cancelling because Animator.cancel also delivers
        // onAnimationEnd. Without this, a reset would start the sequence stage or report
        // completion.
        lineAnimatorSet?.removeAllListeners()
        lineAnimatorSet?.cancel()
        sequenceAnimatorSet?.removeAllListeners()
        sequenceAnimatorSet?.cancel()
        lines.clear()
        invalidate()
    }

}
