package links

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.TextView
import androidx.annotation.ColorInt

/**
 * Handles tap events on hyperlinks as well as providing visual feedback when such a link is tapped.
 *
 */
@Suppress("WeakerAccess")
class LinkMovement(context: Context,
                   private val widget: TextView,
                   private val listener: LinkClickListener) : LinkMovementMethod() {

    /**
     * The tappable spans in the text.
     */
    private val spans: Array<ClickableSpan>

    /**
     * Detects when links are tapped.
     */
    private val gestureDetector: GestureDetector

    /**
     * Colors to use, null values indicate that the current color from the TextView's state is to be used instead.
     */
    @ColorInt
    var textColorLink: Int? = null
    @ColorInt
    var textColorHighlight: Int? = null

    /**
     * The text, but with contents and spans loaded into memory.
     */
    private val lazyText: Lazy<Spannable> = lazy { SpannableString.valueOf(widget.text) }

    /**
     * Map from a span's start offset to its index.
     */
    private val spanIndexes = HashMap<Int, Int>()

    /**
     * Map from an index to its URL.
     */
    private val urlsByIndex = HashMap<Int, String>()

    /**
     * The span that the user's finger is currently on, or `null` if it's not currently on a span.
     */
    private var activeSpan: ClickableSpan? = null

    init {
        // Spans are read once from a copy of the text, so later text changes are not tracked.
        spans = getSpannableText().getSpans(0, getSpannableText().length, ClickableSpan::class.java)
        gestureDetector = GestureDetector(context, TapListener())
        mapUrls()
    }

    /**
     * Loads the spannable text.
     *
     * @return The spannable text.
     */
    private fun getSpannableText(): Spannable = lazyText.value

    /**
     * Determines where within a TextView a particular event occurred.
     *
     * @param textView  The view in which the event occurred.
     * @param text The text displayed in the TextView.
     * @param event    The motion event.
     * @return The span that the event occurred in, or null if it happened in no span.
     */
    private fun findSpanAt(textView: TextView?, text: Spannable?, event: MotionEvent?): ClickableSpan? {
        textView ?: return null
        text ?: return null
        event ?: return null

        var x = event.x
        var y = event.y

        // Converts view coordinates to layout coordinates. For example, y=50 with top padding 10
        // and scrollY 30 becomes 70.
        x -= textView.totalPaddingLeft.toFloat()
        y -= textView.totalPaddingTop.toFloat()

        x += textView.scrollX.toFloat()
        y += textView.scrollY.toFloat()

        val layout = textView.layout

        val line = layout.getLineForVertical(y.toInt())
        val index = layout.getOffsetForHorizontal(line, x)

        // An empty range returns every span covering the offset; the first one wins.
        val spans = text.getSpans(index, index, ClickableSpan::class.java)

        return if (spans.isNotEmpty()) spans[0] else null
    }

    /**
     * Gets the start offset of the given span in the text.
     *
     * @param span The span to search for.
     */
    private fun indexOfSpan(span: ClickableSpan): Int = getSpannableText().getSpanStart(span)

    /**
     * Associates spans with URLs.
     */
    private fun mapUrls() {
        // Pairs urls[i] with spans[i] by position, so spans needs at least as many entries as
        // urls.
        for(i in widget.urls.indices) {
            val span = spans[i]
            val url = widget.urls[i].url
            // Keyed by start offset, so spans sharing a start keep only the last index.
            spanIndexes[indexOfSpan(span)] = i
            urlsByIndex[i] = url
        }
    }

    /**
     * Apply span highlight
     */
    private fun applyHighlight() {
        val color = textColorHighlight ?: return
        val span = activeSpan ?: return
        val start = getSpannableText().getSpanStart(span)
        val end = getSpannableText().getSpanEnd(span)
        applySpan(ForegroundColorSpan(color), start, end)
    }

    /**
     * Apply link color
     */
    private fun applyLinkColor() {
        val color = textColorLink ?: return
        val span = activeSpan ?: return
        val start = getSpannableText().getSpanStart(span)
        val end = getSpannableText().getSpanEnd(span)
        applySpan(ForegroundColorSpan(color), start, end)
    }

    /**
     * Apply span
     */
    private fun applySpan(span: ForegroundColorSpan, start: Int, end: Int) {
        // A negative start means the span is not in the text.
        if (start < 0 && end < 0) {
            return
        }

        getSpannableText().setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        // Pushes the recoloured copy back so the widget shows it.
        widget.setText(getSpannableText(), TextView.BufferType.SPANNABLE)
    }

    /**
     * Receives link taps.
     *
     */
    interface LinkClickListener {

        /**
         * Invoked when a link is tapped.
         *
         * @param url the URL of the tapped link.
         */
        fun onLinkClicked(url: String)
    }

    override fun onTouchEvent(widget: TextView?, buffer: Spannable?, event: MotionEvent): Boolean {
        when(event.action) {
            MotionEvent.ACTION_DOWN -> {
                activeSpan = findSpanAt(widget, buffer, event)
                applyHighlight()
            }
            // Colour is restored before activeSpan is cleared, since applyLinkColor reads it.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                applyLinkColor()
                activeSpan = null
            }
        }

        // Every event, including down, must reach the detector for tap confirmation to work.
        gestureDetector.onTouchEvent(event)
        // super is never called, so spans' onClick does not fire; taps reach the listener only
        // through TapListener.
        return false
    }

    /**
     * The touch events sent to the MovementMethod are all routed through the gesture detector so that we can get the link URL easily.
     */
    inner class TapListener : GestureDetector.SimpleOnGestureListener() {

        private fun urlFor(span: ClickableSpan): String? {
            val number = spanIndexes[indexOfSpan(span)]
            number?.let {
                return urlsByIndex[it]
            }
            return null
        }

        override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
            val touchedSpan = findSpanAt(widget, getSpannableText(), event) ?: return false
            // Unmapped or empty URLs are ignored.
            val url = urlFor(span = touchedSpan)?.takeIf { it.isNotEmpty() } ?: return false
            listener.onLinkClicked(url = url)
            return false
        }
    }
}
