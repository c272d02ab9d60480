/*
 * Draws a pill-shaped text button with a blurred drop shadow, and swaps its card and text colors
 * when pressed or when its enabled state changes. Every constructor passes its XML attributes to
 * initAttributes. That method stores the shadow and color settings, widens the padding so the text
 * sits inside the card, and builds cardPaint; updateCardColors then picks colors from isEnabled.
 * onDraw paints the shadow, then the card, clips to the card and lets the TextView draw text and
 * drawables on top. onTouchEvent and the public setters change the shared color fields and
 * repaint.
 */
package co.drasalix.gallara.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import app.ui3.getColorExt
import app.ui2.preciseDp
import app.resources.ColorRes2
import app.resources.StyleableRes

class GallaraCommonButton : AppCompatTextView {

    constructor(context: Context) : super(context) {
        initAttributes(null)
    }

    private var shadowOffsetY: Float = preciseDp(4)
    private var shadowBlur: Float = preciseDp(10)
    private var shadowColor: Int = Color.parseColor("#15404042")
    // Color.WHITE also serves as the "not set" value of the colors below
    private var cardBackgroundColor: Int = Color.WHITE
    private var cardPressedBackgroundColor: Int = Color.WHITE
    private var textNormalColor: Int = Color.WHITE
    private var textPressedColor: Int = Color.WHITE

    /**
     * Built on first use, so it takes shadowColor and shadowBlur as initAttributes left them;
     * later changes to those fields do not reach this paint.
     */
    private val shadowPaint by lazy {
        Paint().apply {
            color = shadowColor
            maskFilter = BlurMaskFilter(shadowBlur, BlurMaskFilter.Blur.NORMAL)
        }
    }

    private val shadowRect = RectF()
    private val cardRect = RectF()
    private val clipPath = Path()

    /**
     * Created in initAttributes; updateCardColors checks that it is set before touching it.
     */
    private lateinit var cardPaint: Paint

    /**
     * Runs from every constructor, and again with null from the color setters; with null only the
     * flags, paint and colors are refreshed and the padding is left as it is.
     */
    private fun initAttributes(attrs: AttributeSet?) {
        if (attrs != null) {
            val a: TypedArray = context.theme
                .obtainStyledAttributes(attrs, StyleableRes.GallaraCommonButton, 0, 0)
            try {
                shadowOffsetY =
                    a.getDimension(StyleableRes.GallaraCommonButton_shadowY, preciseDp(4))
                shadowBlur =
                    a.getDimension(StyleableRes.GallaraCommonButton_shadowBlur, preciseDp(10))
                shadowColor = a.getColor(
                    StyleableRes.GallaraCommonButton_shadowColor,
                    Color.parseColor("#15404042")
                )
                cardBackgroundColor =
                    a.getColor(StyleableRes.GallaraCommonButton_cardBackgroundColor, Color.WHITE)
                cardPressedBackgroundColor = a.getColor(
                    StyleableRes.GallaraCommonButton_cardPressedBackgroundColor,
                    Color.WHITE
                )
                textNormalColor =
                    a.getColor(StyleableRes.GallaraCommonButton_textNormalColor, Color.WHITE)
                textPressedColor =
                    a.getColor(StyleableRes.GallaraCommonButton_textPressedColor, Color.WHITE)
            } finally {
                a.recycle()
            }
            // Reserves room for the shadow so the laid-out text falls inside the card drawn in
            // onDraw: blur 10 and offsetY 4 add 10 on the left and right and 14 at the bottom.
            setPadding(
                paddingLeft + shadowBlur.toInt(),
                paddingTop,
                paddingRight + shadowBlur.toInt(),
                (paddingBottom + shadowOffsetY + shadowBlur).toInt()
            )
        }
        isClickable = true
        setWillNotDraw(false)
        // BlurMaskFilter is not drawn under hardware acceleration, so the view renders in a
        // software layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        clipToOutline = true
        cardPaint = Paint().apply { isAntiAlias = true }

        updateCardColors()
    }

    private fun updateCardColors() {
        // setEnabled can reach this before initAttributes has built cardPaint; the guard skips
        // that call.
        if (!::cardPaint.isInitialized) return
        if (isEnabled) {
            cardPaint.color = cardBackgroundColor
            // The text color is only overridden when one was given, since white means not set.
            if (textNormalColor != Color.WHITE) {
                setTextColor(textNormalColor)
            }
        } else {
            // The disabled state ignores the configured colors: the card takes ColorRes2.text40
            // and the text turns white.
            cardPaint.color = getColorExt(ColorRes2.text40)
            setTextColor(Color.WHITE)
        }
    }

    /**
     * Worked case with height 100, blur 10 and offsetY 4: the shadow spans y 5 to 90 and the card
     * spans y 0 to 86, so the shadow shows below the card; both use half the view height as the
     * corner radius.
     */
    override fun onDraw(canvas: Canvas) {
        var l = shadowBlur
        var t = shadowBlur / 2
        var r = this.width - shadowBlur
        var b = this.height - shadowBlur
        var cardBottom = this.height - (shadowBlur + shadowOffsetY)
        var radius = this.height / 2f
        // draw shadow
        if (isEnabled && shadowBlur > 0f) {
            shadowRect.set(l, t, r, b)
            canvas.drawRoundRect(shadowRect, radius, radius, shadowPaint)
        }

        // draw card
        l = shadowBlur
        t = 0f
        r = this.width - shadowBlur
        cardBottom = this.height - (shadowBlur + shadowOffsetY)
        radius = this.height / 2f
        cardRect.set(l, t, r, cardBottom)
        canvas.drawRoundRect(cardRect, radius, radius, cardPaint)
        clipPath.reset()
        clipPath.addRoundRect(cardRect, radius, radius, Path.Direction.CW)
        // Clipping to the card keeps the text and drawables drawn by super.onDraw out of the
        // shadow area.
        canvas.clipPath(clipPath)
        // With a left drawable, gravity is set to LEFT and the canvas is shifted so the icon and
        // text sit near the middle: width 300, body 200 and radius 25 give a shift of 50 - 12.5 =
        // 37.5.
        compoundDrawables[0]?.let {
            gravity = Gravity.LEFT
            val text = text.toString()
            val textWidth = paint.measureText(text)
            val drawablePadding: Int = compoundDrawablePadding
            val drawableWidth = it.intrinsicWidth
            val bodyWidth = textWidth + drawableWidth + drawablePadding +
                paddingLeft + paddingRight
            canvas.translate((this.width - bodyWidth) / 2f - radius / 2f, 0f)
        }

        super.onDraw(canvas)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Disabled buttons keep the colors set by updateCardColors and get no press feedback.
        if (!isEnabled) {
            return super.onTouchEvent(ev)
        }
        // A press swaps in the pressed colors only where they were set; release or cancel restores
        // the normal ones, invalidate repaints the card, and super still handles the click.
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                if (cardPressedBackgroundColor != Color.WHITE) {
                    cardPaint.color = cardPressedBackgroundColor
                }

                if (textPressedColor != Color.WHITE) {
                    setTextColor(textPressedColor)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                cardPaint.color = cardBackgroundColor

                if (textNormalColor != Color.WHITE) {
                    setTextColor(textNormalColor)
                }
            }
            else -> {
                // do nothing
            }
        }
        invalidate()
        return super.onTouchEvent(ev)
    }

    fun setBackgroundTouchColor(
        @ColorInt backgroundColor: Int,
        @ColorInt backgroundPressedColor: Int
    ) {
        cardBackgroundColor = backgroundColor
        cardPressedBackgroundColor = backgroundPressedColor
        // Reapplies the colors through updateCardColors and leaves the padding unchanged.
        initAttributes(null)
        invalidate()
    }

    fun setCardBackgroundColor(@ColorInt color: Int) {
        cardBackgroundColor = color
        initAttributes(null)
        invalidate()
    }

    fun setContentPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // Adds the same shadow margins as initAttributes on top of the given padding.
        setPadding(
            left + shadowBlur.toInt(),
            top,
            right + shadowBlur.toInt(),
            (bottom + shadowOffsetY + shadowBlur).toInt()
        )
    }

    fun setDrawable(@DrawableRes resId: Int) {
        // Puts the drawable in the right slot; onDraw only recenters the content for a left
        // drawable.
        setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0)
        invalidate()
    }

    fun setDrawableLeft(@DrawableRes resId: Int) {
        setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0)
        invalidate()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        updateCardColors()
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initAttributes(attrs)
    }
}
