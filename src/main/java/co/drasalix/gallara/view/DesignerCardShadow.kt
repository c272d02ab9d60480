/*
 * Draws a soft rectangular shadow: a rectangle inset from both sides, painted in the shadow colour
 * and, when shadowBlur is positive, with a normal blur of that radius. XML attributes supply the
 * offset, blur and colour. The paint is built lazily on the first draw from the values held at
 * that moment, so changes to shadowColor or shadowBlur after that draw are not picked up.
 */
package co.drasalix.gallara.view

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import app.resources.StyleableRes
import app.ui2.preciseDp

class DesignerCardShadow : View {

    internal var shadowBlur: Float = 0f
    @ColorInt
    internal var shadowColor: Int = 0

    private var shadowY: Float = 0f
    /**
     * Horizontal inset on each side. For example, a 360px wide view at density 1 gets a shadow
     * from x=20 to x=340.
     */
    private val sideInset: Float = preciseDp(20)
    private val shadowRect = RectF()
    private val shadowPaintLazy = lazy {
        Paint().apply {
            color = shadowColor
            if (shadowBlur > 0) {
                maskFilter = BlurMaskFilter(shadowBlur, BlurMaskFilter.Blur.NORMAL)
            }
        }
    }

    constructor (context: Context) : super(context) {
        initAttributes(null)
    }

    constructor (context: Context, attrs: AttributeSet?): super(context, attrs) {
        initAttributes(attrs)
    }

    constructor (context: Context, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle) {
        initAttributes(attrs)
    }

    private fun initAttributes(attrs: AttributeSet?) {
        if (attrs != null) {
            context.theme.obtainStyledAttributes(attrs, StyleableRes.DesignerCardShadow, 0, 0).apply {
                try {
                    shadowY = getDimension(StyleableRes.DesignerCardShadow_shadowY, preciseDp(5))
                    shadowBlur = getDimension(StyleableRes.DesignerCardShadow_shadowBlur, preciseDp(10))
                    shadowColor = getColor(StyleableRes.DesignerCardShadow_shadowColor, Color.parseColor("#33404042"))
                } finally {
                    recycle()
                }
            }
        }
    }

    private val shadowPaint get() = shadowPaintLazy.value

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The rectangle stops shadowBlur above the bottom edge, which leaves room inside the view
        // for the blur that spreads past it.
        shadowRect.set(sideInset, 0f, width - sideInset, height - shadowBlur)
        canvas.drawRect(shadowRect, shadowPaint)
    }
}
