/*
 * Draws an empty avatar placeholder as a dashed ring of eight short round-capped arcs spaced
 * evenly around the view. The arc angles are fixed, while the bounds and paint are built lazily on
 * the first draw.
 */
package co.drasalix.gallara.feature.qa.findtutor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.resources.ColorRes2
import app.ui2.dp
import app.ui3.getColor

class EmptyAvatarView : View {
    private val strokeWidth = 2.dp()
    private val arcSweep = 22.5f
    /**
     * Half the sweep, so each arc is centred on a multiple of 45°; the first spans -11.25° to
     * 11.25°.
     */
    private val arcStartOffset = -11.25f
    private val arcStepAngle = 45F
    /**
     * Yields -11.25, 33.75, …, 303.75; each 22.5° arc is followed by a 22.5° gap.
     */
    private val arcStartAngles = (0..7).map {
        arcStartOffset + arcStepAngle * it
    }
    /**
     * Computed once, at first draw, from width and height at that moment, and inset by the stroke
     * width so the stroke stays inside the view.
     */
    private val arcBounds by lazy {
        RectF().apply {
            left = strokeWidth.toFloat()
            top = strokeWidth.toFloat()
            right = (width - strokeWidth).toFloat()
            bottom = (height - strokeWidth).toFloat()
        }
    }
    private val arcPaint by lazy {
        Paint().apply {
            color = getColor(ColorRes2.text60)
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeWidth = this@EmptyAvatarView.strokeWidth.toFloat()
            isAntiAlias = true
        }
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        arcStartAngles.forEach {
            canvas?.drawArc(arcBounds, it, arcSweep, false, arcPaint)
        }
    }
}
