/*
 * Draws a span's text as a bold, centred label on a filled rounded background, and reacts to
 * touches forwarded through TouchableSpan. getSize reserves the width and widens the line's font
 * metrics. draw paints the rectangle and the text from the size stored there, so getSize must run
 * before draw. Each touch stores its action, which picks the pressed or normal background, and
 * subclasses supply invalidateTextView to trigger the redraw.
 */
package co.drasalix.gallara.feature.home

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.text.style.ReplacementSpan
import android.view.MotionEvent

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes

import co.drasalix.gallara.R
import co.drasalix.gallara.application.App

abstract class LabelReplacementSpan(@ColorRes val bgColour: Int,
                                    @ColorRes val textColour: Int,
                                    @DimenRes val textSize: Int,
                                    @DimenRes val radius: Int) : ReplacementSpan(), TouchableSpan {
    /**
     * Width from the last getSize call; draw reuses it for the rectangle and the text centre.
     */
    var size = 0
    private val labelVerticalMargin: Int by lazy { dimen(R.dimen.label_vertical_margin).toInt() }
    private val labelHorizontalMargin: Int by lazy { dimen(R.dimen.label_horizontal_margin).toInt() }
    /**
     * Starts as the normal colour, so without setClickedBgColour a press shows no colour change.
     */
    private var clickedBgColour = bgColour

    /**
     * -1 matches no MotionEvent action, so the normal background is used until the first touch.
     */
    private var touchAction = -1

    override fun onTouchEvent(event: MotionEvent) {
        // Redraws only when the action changes, so a run of ACTION_MOVE events invalidates once.
        val needInvalidate = touchAction != event.action
        touchAction = event.action
        if (needInvalidate) {
            invalidateTextView()
        }
        if (touchAction == MotionEvent.ACTION_UP) {
            onClick()
        }
    }

    open fun onClick() {
        // do nothing by default, override to add action when you need
    }

    fun setClickedBgColour(@ColorRes colour: Int) {
        clickedBgColour = colour
    }

    /**
     * Example: text measuring 100 px, with a horizontal margin of 8 and extra space of 4, gives
     * 100 + 16 + 4 = 120.
     */
    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        size = paint.measureText(text, start, end).toInt() + labelHorizontalMargin * 2 +
                extraTextSpace()
        fm?.apply {
            top -= labelVerticalMargin
            bottom += labelVerticalMargin
        }

        return size
    }

    private fun extraTextSpace(): Int = dimen(R.dimen.text_extra_space).toInt()

    /**
     * ACTION_UP and ACTION_CANCEL both fall back to the normal background.
     */
    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        paint.isAntiAlias = true

        val bg = if (touchAction == MotionEvent.ACTION_DOWN || touchAction == MotionEvent.ACTION_MOVE) {
            clickedBgColour
        } else {
            bgColour
        }
        drawRec(canvas, x, y, paint, bg)
        drawText(canvas, text, start, end, x, y, paint)
    }

    private fun drawRec(canvas: Canvas, x: Float, y: Int, paint: Paint, @ColorRes bg: Int) {
        paint.color = App.getColor(bg)
        paint.style = Paint.Style.FILL
        // The rectangle is size minus the extra space wide (116 in the getSize example) and
        // reaches the vertical margin beyond the ascent and descent.
        val rec = paint.fontMetrics?.let {
            RectF(
                    x,
                    y + it.ascent - labelVerticalMargin,
                    x + size - extraTextSpace(),
                    y + it.descent + labelVerticalMargin
            )
        }
        canvas.drawRoundRect(rec, dimen(radius), dimen(radius), paint)
    }

    private fun drawText(canvas: Canvas, text: CharSequence, start: Int, end: Int, x : Float, y: Int, paint: Paint) {
        paint.textSize = dimen(textSize)
        paint.color = App.getColor(textColour)
        paint.textAlign = Paint.Align.CENTER
        paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        // substract spaces again for text so the text would be centered
        canvas.drawText(text.subSequence(start, end).toString(), x + size / 2 - extraTextSpace() / 2, y.toFloat(), paint)
    }

    private fun dimen(@DimenRes source: Int): Float = App.appCxt().resources.getDimension(source)

    abstract fun invalidateTextView()
}
