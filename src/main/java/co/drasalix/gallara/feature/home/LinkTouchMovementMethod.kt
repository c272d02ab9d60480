package co.drasalix.gallara.feature.home

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView

class LinkTouchMovementMethod : LinkMovementMethod() {
    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val maxLength = widget.length()
        // Every TouchableSpan in the text gets every event, not only the span under the finger,
        // before the normal link handling runs.
        buffer.getSpans(0, maxLength, TouchableSpan::class.java)?.forEach {
            it.onTouchEvent(event)
        }

        return super.onTouchEvent(widget, buffer, event)
    }
}
