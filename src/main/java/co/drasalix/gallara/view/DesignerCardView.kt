/*
 * Draws a card with a rounded background and a blurred shadow beneath it, and hosts child views on
 * top. initAttributes reads the shadow, colour and corner settings, turns on drawing for this
 * FrameLayout and reserves bottom padding for the shadow. onDraw paints the shadow, then the card
 * above the reserved strip, and finally clips the canvas to the card. Both paints are created
 * lazily on the first draw from the field values held at that moment.
 */
package co.drasalix.gallara.view

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import app.resources.StyleableRes
import app.ui2.preciseDp

class DesignerCardView : FrameLayout {

    internal var shadowBlur: Float = 0f
    @ColorInt
    internal var shadowColor: Int = 0
    @ColorInt
    internal var cardBackgroundColor: Int = 0

    private var shadowY: Float = 0f
    private var cornerRadius: Float = preciseDp(4)
    private val sideInset: Float = preciseDp(20)
    private val shadowPaintLazy = lazy {
        Paint().apply {
            color = shadowColor
            if (shadowBlur > 0) {
                maskFilter = BlurMaskFilter(shadowBlur, BlurMaskFilter.Blur.NORMAL)
            }
        }
    }
    private val cardPaintLazy = lazy {
        Paint().apply {
            color = cardBackgroundColor
        }
    }
    private val shadowRect = RectF()
    private val cardRect = RectF()
    private val clipPath = Path()

    constructor(context: Context): super(context) {
        initAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        initAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle) {
        initAttributes(attrs)
    }

    private fun initAttributes(attrs: AttributeSet?) {
        if (attrs != null) {
            context.theme.obtainStyledAttributes(attrs, StyleableRes.DesignerCardView, 0, 0).apply {
                try {
                    shadowY = getDimension(StyleableRes.DesignerCardView_shadowY, preciseDp(5))
                    shadowBlur = getDimension(StyleableRes.DesignerCardView_shadowBlur, preciseDp(10))
                    shadowColor = getColor(StyleableRes.DesignerCardView_shadowColor, Color.parseColor("#33404042"))
                    // The default of -1 is the ARGB int with every bit set, which is opaque white.
                    cardBackgroundColor = getColor(StyleableRes.DesignerCardView_cardBackgroundColor, -1)
                    cornerRadius = getDimension(StyleableRes.DesignerCardView_cornerRadius, preciseDp(4))
                } finally {
                    recycle()
                }
            }
        }

        // ViewGroups skip onDraw unless this flag is cleared, so without it neither the card nor
        // the shadow would appear.
        setWillNotDraw(false)
        // The software layer lets the BlurMaskFilter on shadowPaint take effect.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        // Bottom padding keeps children off the shadow strip. For example, shadowY 5dp and blur
        // 10dp at density 2 give 10 + 20 = 30px.
        setPadding(0, 0, 0, (shadowY + shadowBlur).toInt())
        clipToOutline = true
    }

    private val cardPaint get() = cardPaintLazy.value

    private val shadowPaint get() = shadowPaintLazy.value

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        shadowRect.set(sideInset, 0f, width - sideInset, height - shadowBlur)
        canvas.drawRect(shadowRect, shadowPaint)

        // With that 30px strip, the card ends 30px above the bottom while the shadow ends 20px
        // above it, so 10px of shadow shows below the card before blurring.
        cardRect.set(0f, 0f, width.toFloat(), height - (shadowY + shadowBlur))
        canvas.drawRoundRect(cardRect, cornerRadius, cornerRadius, cardPaint)

        clipPath.reset()
        clipPath.addRoundRect(cardRect, cornerRadius, cornerRadius, Path.Direction.CW)
        // The clip stays in force after onDraw, so the children that dispatchDraw draws next are
        // cut to the rounded card.
        canvas.clipPath(clipPath)
    }
}
