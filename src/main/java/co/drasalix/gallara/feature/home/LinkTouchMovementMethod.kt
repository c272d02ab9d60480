/*
 * Sends each touch gesture to the TouchableSpan under the finger at touch down, as well as to the
 * normal link handling. The pressed span is kept between events and cleared on up or cancel, so it
 * gets the whole gesture even if the finger moves off it.
 */
package co.drasalix.gallara.feature.home

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView

class LinkTouchMovementMethod : LinkMovementMethod() {
    private var pressedSpan: TouchableSpan? = null

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val maxLength = widget.length()
        // Only the TouchableSpan under the finger at touch down gets the events of that gesture,
        // before the normal link handling runs.
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            // Converts to layout coordinates by removing the padding and adding the scroll; the
            // offset is capped at the text length.
            val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
            val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
            val layout = widget.layout
            val line = layout.getLineForVertical(y)
            val offset = layout.getOffsetForHorizontal(line, x.toFloat()).coerceAtMost(maxLength)
            pressedSpan = buffer.getSpans(offset, offset, TouchableSpan::class.java)?.firstOrNull()
        }
        pressedSpan?.onTouchEvent(event)
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            pressedSpan = null
        }

        return super.onTouchEvent(widget, buffer, event)
    }
}
