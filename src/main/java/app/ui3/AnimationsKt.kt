/*
 * Top-level helpers that build Android animators for views: bounces, background colour pulses,
 * fades, slides, size changes, scrolling, bouncing dots, and a check mark and circle drawn frame
 * by frame into a bitmap. Most View extensions build an animator, attach listeners that set
 * visibility or run caller callbacks, and start it at once. The highlighting creators and
 * getBounceDotAnimations instead return an unstarted animator. Private helpers near the end do the
 * per-frame work: each reads animatedValue and writes layout params or scroll position, or draws
 * on a canvas and invalidates the ImageView. The only shared state is the lazy slow-in-slow-out
 * interpolator and one OvershootInterpolator reused by every bounce.
 */
@file:JvmName("AnimationsKt")

package app.ui3

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.view.animation.Transformation
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import app.resources.AppResources

/**
 * Width of the check mark's design frame. drawCheckAnimation divides the bitmap width by it to map
 * design units to pixels, so a 96 px wide view gives a ratio of 4.
 */
private const val LOGO_FRAME_WIDTH_DP = 24F

/**
 * Start points of the two check strokes in design units; each is multiplied by the ratio before
 * drawing.
 */
private const val CHECK_LEFT_LINE_START_X_DP = 4.125F
private const val CHECK_LEFT_LINE_START_Y_DP = 12.705F
private const val CHECK_RIGHT_LINE_START_X_DP = 9.705F
private const val CHECK_RIGHT_LINE_START_Y_DP = 16.885F

/**
 * The left value is an end x, so the left stroke's length is 9.755 - 4.125 = 5.63 units. The right
 * value is used directly as the right stroke's length.
 */
private const val CHECK_LEFT_LINE_DRAW_DISTANCE_X_DP = 9.755F
private const val CHECK_RIGHT_LINE_DRAW_DISTANCE_X_DP = 10.0F

/**
 * Length in ms of one cycle of each dot's keyframe animation, including the idle tail.
 */
private const val DOT_ANIMATION_DURATION = 1500L

/**
 * The first access calls the factory's invoke; every later access returns that same interpolator
 * instance.
 */
val slowInSlowOutInterpolator by lazy(SlowInSlowOutInterpolatorFactory)

/**
 * Shared by every buttonBounceAnimation call. A tension of 4 pushes the scale past 1 before it
 * settles.
 */
private val bounceInterpolator = OvershootInterpolator(4F)

/**
 * Grows the view from 20% to full size on both axes over 300 ms with the shared overshoot. The
 * listener is added before start, so it also receives onAnimationStart.
 */
fun View.buttonBounceAnimation(listener: AnimatorListenerAdapter? = null) {
    val scaleXAnimator = ObjectAnimator.ofFloat(this, View.SCALE_X, 0.2F, 1F)
    val scaleYAnimator = ObjectAnimator.ofFloat(this, View.SCALE_Y, 0.2F, 1F)

    val animatorSet = AnimatorSet()
    animatorSet.duration = 300
    animatorSet.interpolator = bounceInterpolator

    animatorSet.playTogether(scaleXAnimator, scaleYAnimator)

    if (listener != null) {
        animatorSet.addListener(listener)
    }

    animatorSet.start()
}

/**
 * The locals are swapped at the call, so the colour runs from background to blue10. The 200 ms
 * value lands in the startDelay parameter: the animator waits 200 ms and then runs for the fixed
 * 500 ms.
 */
fun createOneTimeBlueBreathingAnimator(view: View): ObjectAnimator {
    // background to blue
    val startColor =
        ContextCompat.getColor(view.context, AppResources.ColorRes2.blue10)
    val endColor = ContextCompat.getColor(view.context, AppResources.ColorRes2.background)
    val duration = 200L

    return createBreathingLightAnimator(
        view,
        startColor = endColor,
        endColor = startColor,
        duration
    )
}

/**
 * Returns an unstarted set of five linear 500 ms colour steps: white, blue, white, blue, white,
 * blue. It ends on blue. Total time is 500 + 500 + 4 × (200 + 500) = 3800 ms.
 */
fun createProfileHighlightingAnimator(
    view: View,
    listener: Animator.AnimatorListener?
): Animator {
    val blue = ContextCompat.getColor(view.context, AppResources.ColorRes2.blue10)
    val white = ContextCompat.getColor(view.context, AppResources.ColorRes2.white100)
    val firstDelay = 500L
    val delay = 200L

    val firstAnimation = createBreathingLightAnimator(
        view = view,
        startColor = white,
        endColor = blue,
        startDelay = firstDelay
    )
    // In a sequential set, each child's startDelay runs after the previous child ends. This is how
    // the 200 ms pauses between pulses come about.
    val animatorSet = AnimatorSet().apply {
        setTarget(view)
        playSequentially(
            firstAnimation,
            createBreathingLightAnimator(
                view = view,
                startColor = blue,
                endColor = white,
                startDelay = delay
            ),
            createBreathingLightAnimator(
                view = view,
                startColor = white,
                endColor = blue,
                startDelay = delay
            ),
            createBreathingLightAnimator(
                view = view,
                startColor = blue,
                endColor = white,
                startDelay = delay
            ),
            createBreathingLightAnimator(
                view = view,
                startColor = white,
                endColor = blue,
                startDelay = delay
            )
        )
    }
    // The listener is on the set, so onAnimationEnd fires only after the last pulse.
    listener?.let {
        animatorSet.addListener(listener)
    }
    return animatorSet
}

/**
 * Six steps alternating with a fully transparent blue10, ending transparent so the background
 * looks cleared. Total time is 1000 + 5 × 700 = 4500 ms.
 */
fun createStudentQuestionHighlightingAnimator(
    view: View,
    listener: Animator.AnimatorListener?
): Animator {
    val blue = ContextCompat.getColor(view.context, AppResources.ColorRes2.blue10)
    val blueAlpha0 = ContextCompat.getColor(view.context, AppResources.ColorRes2.blue10_alpha0)
    val firstDelay = 500L
    val delay = 200L

    val firstAnimation = createBreathingLightAnimator(
        view = view,
        startColor = blueAlpha0,
        endColor = blue,
        startDelay = firstDelay
    )
    val animatorSet = AnimatorSet().apply {
        setTarget(view)
        playSequentially(
            firstAnimation,
            createBreathingLightAnimator(
                view = view,
                startColor = blue,
                endColor = blueAlpha0,
                startDelay = delay
            ),
            createBreathingLightAnimator(
                view = view,
                startColor = blueAlpha0,
                endColor = blue,
                startDelay = delay
            ),
            createBreathingLightAnimator(
                view = view,
                startColor = blue,
                endColor = blueAlpha0,
                startDelay = delay
            ),
            createBreathingLightAnimator(
                view = view,
                startColor = blueAlpha0,
                endColor = blue,
                startDelay = delay
            ),
            createBreathingLightAnimator(
                view = view,
                startColor = blue,
                endColor = blueAlpha0,
                startDelay = delay
            )
        )
    }
    listener?.let {
        animatorSet.addListener(listener)
    }
    return animatorSet
}

/**
 * Same six-step, 4500 ms pattern against the white resource (not white100), ending on white.
 */
fun createTutorOpenQuestionHighlightingAnimator(
    view: View,
    listener: Animator.AnimatorListener?
): Animator {
    val blue = ContextCompat.getColor(view.context, AppResources.ColorRes2.blue10)
    val white = ContextCompat.getColor(view.context, AppResources.ColorRes2.white)
    val firstDelay = 500L
    val delay = 200L

    val firstAnimation = createBreathingLightAnimator(
        view = view,
        startColor = white,
        endColor = blue,
        startDelay = firstDelay
    )
    val animatorSet = AnimatorSet().apply {
        setTarget(view)
        playSequentially(
            firstAnimation,
            createBreathingLightAnimator(
                view = view,
                startColor = blue,
                endColor = white,
                startDelay = delay
            ),
            createBreathingLightAnimator(
                view = view,
                startColor = white,
                endColor = blue,
                startDelay = delay
            ),
            createBreathingLightAnimator(
                view = view,
                startColor = blue,
                endColor = white,
                startDelay = delay
            ),
            createBreathingLightAnimator(
                view = view,
                startColor = white,
                endColor = blue,
                startDelay = delay
            ),
            createBreathingLightAnimator(
                view = view,
                startColor = blue,
                endColor = white,
                startDelay = delay
            )
        )
    }
    listener?.let {
        animatorSet.addListener(listener)
    }
    return animatorSet
}

/**
 * disable click on the view while the animation runs
 */
fun ObjectAnimator.disableViewClickDuringAnimation(view: View) {
    // Clickability is set back to true on end whatever it was before. This happens after a cancel
    // too, since Android calls onAnimationEnd after onAnimationCancel.
    addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            view.isClickable = false
        }

        override fun onAnimationEnd(animation: Animator) {
            view.isClickable = true
        }
    })
}

/**
 * Animation that draws a check mark on a blank imageView in a specified color and duration
 */
fun ImageView.drawCheckAnimation(color: Int, duration: Long) {
    // The bitmap takes the view's current size. The view must already be laid out, because
    // Bitmap.createBitmap throws for a width or height of 0.
    val bitmap = Bitmap.createBitmap(
        width,
        height,
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    // Example: 96 px wide gives ratio 4 and a stroke width of 96 / 12 = 8 px.
    val ratio = canvas.width / LOGO_FRAME_WIDTH_DP
    val paint = Paint().apply {
        strokeWidth = canvas.width / 12F
        this.color = color
        isAntiAlias = true
    }
    // The bitmap is shown before any drawing. Later canvas strokes become visible through the
    // invalidate calls in the line helpers.
    setImageBitmap(bitmap)

    // animate the left line
    val leftLineX = CHECK_LEFT_LINE_START_X_DP * ratio
    val leftLineY = CHECK_LEFT_LINE_START_Y_DP * ratio
    // The left stroke's offset grows from 0 to 5.63 × ratio, which is 22.52 px at ratio 4.
    // drawCheckLineUp adds it to both x and y, so the line runs down and right at 45°.
    val leftLineAnimator = ValueAnimator.ofFloat(
        0F,
        CHECK_LEFT_LINE_DRAW_DISTANCE_X_DP * ratio - CHECK_LEFT_LINE_START_X_DP * ratio
    ).apply {
        addUpdateListener { animation ->
            drawCheckLineUp(canvas, leftLineX, leftLineY, paint, this@drawCheckAnimation, animation)
        }
        // The time is split one third and two thirds with integer division, so 1000 ms gives 333
        // ms and 666 ms.
        this.duration = duration / 3
    }

    // animate the right line
    val rightLineX = CHECK_RIGHT_LINE_START_X_DP * ratio
    val rightLineY = CHECK_RIGHT_LINE_START_Y_DP * ratio
    // The right stroke grows to 10 × ratio. drawCheckLineDown adds it to x and subtracts it from
    // y, so the line runs up and right.
    val rightLineAnimator = ValueAnimator.ofFloat(
        0F,
        CHECK_RIGHT_LINE_DRAW_DISTANCE_X_DP * ratio
    ).apply {
        addUpdateListener { animation ->
            drawCheckLineDown(canvas, rightLineX, rightLineY, paint, this@drawCheckAnimation, animation)
        }
        this.duration = duration * 2 / 3
    }

    // Playing in sequence means the right stroke starts only after the left one is complete. The
    // set is not returned, so callers cannot cancel it.
    AnimatorSet().apply {
        playSequentially(leftLineAnimator, rightLineAnimator)
        start()
    }
}

/**
 * Animation that draws blank imageView turning into a circle with specified color and duration
 */
fun ImageView.drawCircleAnimation(color: Int, duration: Long, listener: AnimatorListenerAdapter) {
    // A filled circle grows from radius 0 to half the width. Its centre is (width/2, width/2),
    // since only the width is used, so the circle is centred only on square views.
    val bitmap = Bitmap.createBitmap(
        width,
        height,
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    val canvasWidth = canvas.width.toFloat()
    val paint = Paint().apply {
        this.color = color
        isAntiAlias = true
    }
    setImageBitmap(bitmap)
    val finalCircleRadius = canvasWidth / 2

    val animator = ValueAnimator.ofFloat(0F, finalCircleRadius).apply {
        addUpdateListener {
            drawCircleFrame(
                canvasWidth = canvasWidth,
                canvas = canvas,
                paint = paint,
                imageView = this@drawCircleAnimation,
                animation = it
            )
        }
        // The caller's listener is on this animator, so its end callback comes once the circle
        // reaches full radius.
        addListener(listener)
        this.duration = duration
    }

    animator.start()
}

/**
 * Animation that slowly increases the view's height and transitions to an alpha of 1 from 0
 */
fun View.expandViewHeightAnimation(duration: Long) {
    // The measured height becomes the target. Each frame sets height = target × fraction, so 200
    // px at fraction 0.5 gives 100 px with alpha 0.5. If the view was never measured, the height
    // stays 0.
    val originalHeight = measuredHeight

    val animator = ValueAnimator.ofFloat(0F, 1F).apply {
        this.duration = duration
        interpolator = FastOutSlowInInterpolator()
        addListener(object : AnimatorListenerAdapter() {
            // The view is made visible on start so the growing height can be seen. The first frame
            // sets height and alpha to 0.
            override fun onAnimationStart(animation: Animator) {
                this@expandViewHeightAnimation.visibility = View.VISIBLE
            }
        })

        addUpdateListener { valueAnimator ->
            updateExpandHeight(this@expandViewHeightAnimation, originalHeight, valueAnimator)
        }
    }
    animator.start()
}

/**
 * Animation that fades in a view with specified duration
 */
fun View.fadeIn(duration: Long = 200L) {
    // Always starts from alpha 0, whatever the current alpha, and makes the view visible when the
    // animation starts.
    val alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).apply {
        this.duration = duration
        interpolator = FastOutSlowInInterpolator()
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                this@fadeIn.visibility = View.VISIBLE
            }
        })
    }
    alphaAnimator.start()
}

/**
 * Animation that fades out a view with specified duration
 */
fun View.fadeOut(duration: Long = 200L, endAnimation: () -> Unit = { visibility = View.GONE }) {
    // The default end action sets GONE. A custom endAnimation replaces this, leaving the view
    // visible at alpha 0 unless the lambda hides it.
    val alphaAnimation = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f).apply {
        this.duration = duration
        interpolator = FastOutSlowInInterpolator()
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                endAnimation()
            }
        })
    }
    alphaAnimation.start()
}

/**
 * Each dot is delayed by index × frameDuration; with 200 ms that is 0, 200, 400 ms, which gives a
 * wave. The delay applies only before the first run. Every cycle then lasts the same 1500 ms, so
 * the offsets hold across repeats. The set is returned unstarted.
 */
fun getBounceDotAnimations(
    views: Array<View>,
    frameDuration: Long,
    repeatCount: Int
): AnimatorSet {
    val animatorSet = AnimatorSet()
    val allAnimations = views
        .mapIndexed { index, view -> createBounceDotAnimator(view, index * frameDuration, repeatCount) }
    animatorSet.playTogether(allAnimations)
    return animatorSet
}

fun getSlideInLayoutTransition(): LayoutTransition {
    val layoutTransition = LayoutTransition()
    // Appearing children animate with no delay. The 200 ms duration applies to every transition
    // type.
    layoutTransition.setStartDelay(LayoutTransition.APPEARING, 0)
    layoutTransition.setDuration(200)
    return layoutTransition
}

/**
 * The "backgroundColor" property is driven through setBackgroundColor. ArgbEvaluator blends each
 * channel separately, since interpolating the packed int as a plain number would pass through
 * unrelated hues. Duration is a fixed 500 ms with linear timing.
 */
private fun createBreathingLightAnimator(
    view: View,
    @ColorInt startColor: Int,
    @ColorInt endColor: Int,
    startDelay: Long
): ObjectAnimator {
    val animator =
        ObjectAnimator.ofInt(view, "backgroundColor", startColor, endColor).apply {
            setEvaluator(ArgbEvaluator())
            interpolator = LinearInterpolator()
            duration = 500
            this.startDelay = startDelay
        }
    return animator
}

/**
 * While the current size is above the target, the size shrinks from startSize toward 0 by (1 - t);
 * for example, 300 at t = 0.25 gives 225. Once the measured size is at or below the target, it
 * snaps to the target.
 */
private fun interpolateSize(currentSize: Int, startSize: Int, targetSize: Int, interpolatedTime: Float) =
    if (currentSize > targetSize) {
        (startSize * (1 - interpolatedTime)).toInt()
    } else targetSize

/**
 * Animation that scales a view's height and width in a set duration
 */
fun View.scaleViewSizeAnimation(targetHeight: Int, targetWidth: Int, duration: Long) {
    val startHeight = measuredHeight
    val startWidth = measuredWidth
    // A legacy view Animation calls applyTransformation each frame. Reassigning layoutParams
    // requests a new layout, and measuredHeight and measuredWidth only change after that layout.
    object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            layoutParams.apply {
                height = interpolateSize(measuredHeight, startHeight, targetHeight, interpolatedTime)
                width = interpolateSize(measuredWidth, startWidth, targetWidth, interpolatedTime)
                this@scaleViewSizeAnimation.layoutParams = this
            }
        }
    }.apply {
        this.duration = duration
        startAnimation(this)
    }
}

/**
 * Animation that scales a view's width from start width to its target width
 */
fun View.scaleWidthAnimation(startWidth: Int, targetWidth: Int, duration: Long, listener: AnimatorListenerAdapter) {
    // The width runs as an integer from startWidth to targetWidth, and updateScaleWidth applies it
    // each frame.
    val animator = ValueAnimator.ofInt(startWidth, targetWidth)
    animator.duration = duration

    animator.addUpdateListener { updateScaleWidth(this, targetWidth, it) }
    animator.addListener(listener)
    animator.start()
}

/**
 * Thirteen keyframes spread evenly over 820 ms, about 68 ms apart. The offset peaks at ±12 px and
 * ends at 0.
 */
fun View.shakeAnimation() {
    val shakeAnimation =
        ObjectAnimator.ofFloat(
            this,
            View.TRANSLATION_X,
            0F, -3F,
            6F, -12F,
            12F, -12F,
            12F, -12F,
            3F, -3F, 0F
        )
    shakeAnimation.duration = 820L
    shakeAnimation.start()
}

fun View.slideAndFadeInAnimation(
    translation: String,
    fromValue: Float,
    toValue: Float = 0f,
    duration: Long = 200L,
    endAction: (() -> Unit)? = null
) {
    // The fade starts from the slide's onStart with the same duration, so both effects run
    // together.
    slideInAnimation(translation, fromValue, toValue, duration = duration, onStart = { fadeIn(duration) }, onEnd = endAction)
}

fun View.slideAndFadeOutAnimation(translation: String, endValue: Float, duration: Long = 200L) {
    // Uses fadeOut's default end action, so the view ends GONE.
    slideOutAnimation(translation, endValue, duration = duration, onStart = { fadeOut(duration) })
}

/**
 * Animation that moves a view from (0, 0) to the endX and endY from it's conrtraints
 */
fun View.slideAnimation(endX: Float, endY: Float, duration: Long = 200L, endAction: (() -> Unit)? = null) {
    // Both axes start from 0, so any existing translation jumps back before the slide.
    val xAnimator = ObjectAnimator.ofFloat(this, "translationX", 0f, endX)
    val yAnimator = ObjectAnimator.ofFloat(this, "translationY", 0f, endY)

    val animatorSet = AnimatorSet().apply {
        this.duration = duration
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                this@slideAnimation.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                endAction?.invoke()
            }
        })
        playTogether(xAnimator, yAnimator)
    }
    animatorSet.start()
}

/**
 * translation is a property name such as "translationX", which ObjectAnimator resolves to the
 * view's setter.
 */
fun View.slideInAnimation(
    translation: String,
    fromValue: Float,
    toValue: Float = 0f,
    customizeInterpolator: TimeInterpolator = LinearInterpolator(),
    duration: Long = 200L,
    onStart: (() -> Unit)? = null,
    onEnd: (() -> Unit)? = null
) {
    val animator = ObjectAnimator.ofFloat(this, translation, fromValue, toValue)
    animator.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            onStart?.invoke()
        }

        override fun onAnimationEnd(animation: Animator) {
            onEnd?.invoke()
        }
    })
    animator.interpolator = customizeInterpolator
    animator.duration = duration
    animator.start()
}

fun View.slideOutAnimation(
    translation: String,
    endValue: Float,
    customizeInterpolator: TimeInterpolator = LinearInterpolator(),
    duration: Long = 200L,
    onStart: (() -> Unit)? = null,
    onEnd: (() -> Unit)? = null
) {
    // Always starts from 0 whatever the current translation, unlike slideInAnimation, which takes
    // a fromValue.
    val animator = ObjectAnimator.ofFloat(this, translation, 0f, endValue)
    animator.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            onStart?.invoke()
        }

        override fun onAnimationEnd(animation: Animator) {
            onEnd?.invoke()
        }
    })
    animator.interpolator = customizeInterpolator
    animator.duration = duration
    animator.start()
}

/**
 * Toggle a fill state animation to a view,
 * true is highlighted, false are blank
 */
fun View.toggleFillState(filled: Boolean?) {
    // A null value does nothing. true runs the profile pulse, which ends blue. false sets white100
    // straight away.
    if (filled == true) {
        createProfileHighlightingAnimator(this, null).start()
    } else if (filled == false) {
        setBackgroundColor(getColorExt(AppResources.ColorRes2.white100))
    }
}

/**
 * Animation that slowly scrolls the nested scroll view to targetY
 */
fun NestedScrollView.verticalScrollTo(targetY: Int, duration: Long = 500L, startDelay: Long = 200L) {
    // Starts from scrollY as it is when this is called. After the 200 ms delay, the first frame
    // moves the view back to that value.
    ValueAnimator.ofInt(scrollY, targetY).apply {
        this.startDelay = startDelay
        this.duration = duration
        this.interpolator = FastOutSlowInInterpolator()
        addUpdateListener { animator -> updateVerticalScroll(this@verticalScrollTo, animator) }
        start()
    }
}

private fun createBounceDotAnimator(
    view: View,
    startDelay: Long,
    repeatCount: Int
): ObjectAnimator {
    // Seven keyframes give six 250 ms intervals: up 12 px at 250 ms, down at 500 ms, up at 750 ms,
    // down at 1000 ms, then still until 1500 ms.
    return ObjectAnimator.ofFloat(
        view,
        View.TRANSLATION_Y,
        0f,
        -12f,
        0f,
        -12f,
        0f,
        0f,
        0f
    ).apply {
        // A null interpolator makes ValueAnimator use linear timing, so the keyframes stay evenly
        // spaced.
        this.interpolator = null
        this.duration = DOT_ANIMATION_DURATION
        this.startDelay = startDelay
        this.repeatCount = repeatCount
    }
}

private fun drawCheckLineUp(
    canvas: Canvas,
    lineX: Float,
    lineY: Float,
    paint: Paint,
    imageView: ImageView,
    animation: ValueAnimator
) {
    // Each frame draws a whole line from the fixed start to the current end on the same canvas
    // with no clearing. Each new, longer line covers the earlier ones.
    val animatedValues = animation.animatedValue as Float
    canvas.drawLine(lineX, lineY, lineX + animatedValues, lineY + animatedValues, paint)
    imageView.invalidate()
}

private fun drawCheckLineDown(
    canvas: Canvas,
    lineX: Float,
    lineY: Float,
    paint: Paint,
    imageView: ImageView,
    animation: ValueAnimator
) {
    val animatedValues = animation.animatedValue as Float
    canvas.drawLine(lineX, lineY, lineX + animatedValues, lineY - animatedValues, paint)
    imageView.invalidate()
}

private fun drawCircleFrame(
    canvasWidth: Float,
    canvas: Canvas,
    paint: Paint,
    imageView: ImageView,
    animation: ValueAnimator
) {
    // The RectF is a square of side 2r around the centre, so drawOval draws a circle. Frames are
    // never cleared, so the disc only grows.
    val newRadius = animation.animatedValue as Float
    val circleRect =
        RectF(
            canvasWidth / 2 - newRadius, canvasWidth / 2 - newRadius, canvasWidth / 2 + newRadius,
            canvasWidth / 2 + newRadius
        )
    canvas.drawOval(circleRect, paint)
    imageView.invalidate()
}

private fun updateExpandHeight(
    view: View,
    originalHeight: Int,
    valueAnimator: ValueAnimator
) {
    val animatedValue = valueAnimator.animatedValue as Float
    // Assigning layoutParams back makes the view relayout with the new height.
    view.layoutParams.let {
        it.height = (originalHeight * animatedValue).toInt()
        view.layoutParams = it
    }
    view.alpha = animatedValue
}

private fun updateScaleWidth(imageView: View, targetWidth: Int, animator: ValueAnimator) {
    // Every frame changes the width and calls requestLayout. ValueAnimator delivers the exact end
    // value on its last frame, so the final branch runs once at the end.
    val animatedValue = animator.animatedValue as Int
    imageView.layoutParams.apply {
        width = animatedValue
        imageView.requestLayout()
    }
    if (animatedValue == targetWidth) {
        imageView.layoutParams.apply {
            width = targetWidth
            imageView.layoutParams = this
        }
    }
}

private fun updateVerticalScroll(scrollView: NestedScrollView, animator: ValueAnimator) {
    val animatedValue = animator.animatedValue as Int
    // Only vertical scrolling is driven; x is pinned to 0.
    scrollView.scrollTo(0, animatedValue)
}



/**
 * Call scale out animation for view
 *
 * @param durationMs duration of the animation in Milliseconds
 * @param scaleSets target scaling numbers
 * @param customizeInterpolator Animation the view if you want
 * @param endAction call a function at the end of the animation
 */
fun View.scaleAnimation(
    durationMs: Long,
    vararg scaleSets: Float,
    customizeInterpolator: TimeInterpolator = LinearInterpolator(),
    endAction: (() -> Unit)? = null
) {
    // scaleSets are keyframes spread across the duration. Given a single value, ObjectAnimator
    // starts from the view's current scale.
    val scaleX = ObjectAnimator.ofFloat(this, "scaleX", *scaleSets)
    val scaleY = ObjectAnimator.ofFloat(this, "scaleY", *scaleSets)
    val animatorSet = AnimatorSet()

    // Duration and interpolator set on the set apply to both child animators.
    animatorSet.run {
        duration = durationMs
        interpolator = customizeInterpolator
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                this@scaleAnimation.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                endAction?.invoke()
            }
        })
        playTogether(scaleX, scaleY)
    }
    animatorSet.start()
}
