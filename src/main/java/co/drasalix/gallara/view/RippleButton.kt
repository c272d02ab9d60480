/*
 * A text button that paints its own rounded, bordered background and plays a circular ripple fill
 * together with a text-colour fade. Colours, corner radius and border width start from the field
 * defaults and can be overridden by XML attributes in init. Subclasses record the touch point
 * first, then call animateBackgroundActivated or animateBackgroundNormal. Each of these starts a
 * radius animator, whose frames are rendered into a bitmap set as the view background, and a
 * colour animator for the text. Both animators use the same 300 ms timing, so they stay in step.
 */
package co.drasalix.gallara.view

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.CallSuper
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import co.drasalix.gallara.R
import co.drasalix.gallara.util.UIUtils
import kotlin.math.sqrt

open class RippleButton : AppCompatTextView {

    @ColorInt private var backgroundColorNormal: Int = color("#FFFFFF")
    @ColorInt private var backgroundColorActivated: Int = color("#41AADB")
    @ColorInt private var textColorNormal: Int = color("#41AADB")
    @ColorInt private var textColorActivated: Int = color("#FFFFFF")
    @ColorInt private var borderColor: Int = color("#41AADB")
    private var buttonRadius: Float = dp(8)
    private var borderWidth: Float = dp(2)

    /**
     * Holds the x and y of the touch in view coordinates. It is both the ripple centre and the
     * origin for the radius, so it must be recorded before an animate call; otherwise it stays at
     * (0,0), the top-left corner.
     */
    protected val lastTouchLoc = FloatArray(2)
    constructor(context: Context) : super(context)  {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)  {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    /**
     * Runs from every constructor after the field initialisers, so the defaults are already set.
     * Overrides must call super, or the attributes are never read and the text colour is never
     * applied.
     */
    @CallSuper
    protected open fun init(attrs: AttributeSet?) {

        attrs?.let {
            // Any attribute missing from the XML falls back to the same value as its field
            // default.
            context.theme.obtainStyledAttributes(it,R.styleable.RippleButton, 0, 0).apply {
                try {
                    backgroundColorNormal = getColor(R.styleable.RippleButton_backgroundColorNormal,
                        color("#FFFFFF")
                    )
                    backgroundColorActivated = getColor(R.styleable.RippleButton_backgroundColorActivated,
                        color("#41AADB")
                    )
                    textColorNormal = getColor(R.styleable.RippleButton_textColorNormal,
                        color("#41AADB")
                    )
                    textColorActivated = getColor(R.styleable.RippleButton_textColorActivated,
                        color("#FFFFFF")
                    )
                    borderColor = getColor(R.styleable.RippleButton_borderColor,
                        color("#41AADB")
                    )
                    buttonRadius = getDimension(R.styleable.RippleButton_radius,
                        dp(8)
                    )
                    borderWidth = getDimension(R.styleable.RippleButton_borderWidth,
                        dp(2)
                    )

                } finally {
                    // recycle runs in finally, so the TypedArray is released even if a read
                    // throws.
                    recycle()
                }
            }
        }

        // Runs even when attrs is null, so the text always starts in its normal colour.
        setTextColor(textColorNormal)
    }

    /**
     * The rounded shape is painted first. super.draw then paints the background drawable, which
     * becomes the ripple bitmap once set, and the text on top of it.
     */
    override fun draw(canvas: Canvas) {
        drawBackgroundNormal(canvas)
        super.draw(canvas)
    }

    protected fun recordLastTouchPosition(event: MotionEvent) {
        lastTouchLoc[0] = event.x
        lastTouchLoc[1] = event.y
    }

    /**
     * The radius grows from 0 to the distance of the farthest corner, so the circle covers the
     * whole button at the end.
     */
    protected fun animateBackgroundActivated(v: View) {
        val radius = computeRippleRadius(v, lastTouchLoc[0], lastTouchLoc[1])
        ValueAnimator.ofFloat(0f, radius).apply {
            setBackgroundAnimationConfig(this, v)
        }.start()

        ValueAnimator.ofObject(ArgbEvaluator(), textColorNormal, textColorActivated).apply {
            setTextAnimationConfig(this)
        }.start()
    }

    /**
     * The same animation runs in reverse: the circle shrinks back to the touch point and the text
     * returns to its normal colour.
     */
    protected fun animateBackgroundNormal(v: View) {
        val radius = computeRippleRadius(v, lastTouchLoc[0], lastTouchLoc[1])
        ValueAnimator.ofFloat(radius, 0f).apply {
            setBackgroundAnimationConfig(this, v)
        }.start()

        ValueAnimator.ofObject(ArgbEvaluator(), textColorActivated, textColorNormal).apply {
            setTextAnimationConfig(this)
        }.start()
    }

    private fun drawBackgroundNormal(canvas: Canvas) {
        // The rect is inset by borderWidth divided by the square root of 2. A 4 px border gives an
        // inset of sqrt(8) ≈ 2.83 px, which is more than half the stroke, so the centred stroke
        // stays inside the canvas. A non-positive width gives no inset.
        val correctionFactor = borderWidth?.takeIf { it > 0 }?.let {
            sqrt((it * it) / 2)
        } ?: 0f
        val rectF = RectF(correctionFactor, correctionFactor,canvas.width - correctionFactor, canvas.height - correctionFactor)

        // One Paint is used for the fill and then the stroke, so the anti-aliasing set for the
        // fill carries over to the border.
        Paint().let {
            val radius = buttonRadius

            //background
            it.style = Paint.Style.FILL
            it.color = backgroundColorNormal
            it.isAntiAlias = true
            canvas.drawRoundRect(rectF, radius, radius, it)

            //border
            it.style = Paint.Style.STROKE
            it.color = borderColor
            it.strokeWidth = borderWidth
            canvas.drawRoundRect(rectF, radius, radius, it)
        }
    }

    private fun drawRippleCircle(canvas: Canvas, animation: ValueAnimator){
        // The animated value is the current radius. The circle is drawn as an oval in a square
        // centred on the last touch.
        val radius = animation.animatedValue as Float
        val rectF = RectF(lastTouchLoc[0] - radius, lastTouchLoc[1] - radius, lastTouchLoc[0] + radius , lastTouchLoc[1] + radius )
        Paint().let {
            it.color = backgroundColorActivated
            it.isAntiAlias = true
            canvas.drawOval(rectF, it)
        }
    }

    /**
     * Returns the distance from the touch to the farthest of the four corners. On a 100×40 view
     * touched at (10,10), the distances are 14.1, 31.6, 90.6 and 94.9, so the result is 94.9. The
     * list always has four items, so max is never null.
     */
    private fun computeRippleRadius(v: View, lastX: Float, lastY: Float) =
        mutableListOf(
            pitagoras(lastX, lastY),
            pitagoras(lastX, v.height.toFloat() - lastY),
            pitagoras(v.width.toFloat() - lastX, lastY),
            pitagoras(v.width.toFloat() - lastX, v.height.toFloat() - lastY)
        ).max()!!

    private fun setBackgroundAnimationConfig(animator: ValueAnimator, v: View) {
        animator.apply {
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                // A new bitmap the size of v is allocated on every frame. createBitmap needs a
                // positive width and height, so this must only run after layout.
                val mutableBitmap: Bitmap = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
                val mutableCanvas = Canvas(mutableBitmap)

                // clip drawing to the rounded button shape
                val rectF = RectF(0f,0f, v.width.toFloat(), v.height.toFloat())
                val path = Path()
                path.addRoundRect(rectF, buttonRadius, buttonRadius, Path.Direction.CW)
                // Clipping to the full rounded bounds keeps the ripple from filling the square
                // corners.
                mutableCanvas.clipPath(path)

                drawBackgroundNormal(mutableCanvas)
                drawRippleCircle(mutableCanvas, this)

                val bitmapDrawable = BitmapDrawable(resources, mutableBitmap)
                v.background = bitmapDrawable
            }
        }
    }

    private fun setTextAnimationConfig(animator: ValueAnimator) {
        animator.apply {
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                // ArgbEvaluator produces a packed colour Int for each frame.
                setTextColor(it.animatedValue as Int)
            }
        }
    }

    private fun pitagoras(x: Float, y: Float): Float {
        return sqrt((x * x) + (y * y))
    }

    private fun color(hex: String) = Color.parseColor(hex)

    private fun dp(value: Int): Float {
        return UIUtils.convertDpToPx(value)
    }
}
