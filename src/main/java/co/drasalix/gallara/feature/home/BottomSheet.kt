package co.drasalix.gallara.feature.home

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * Full-screen dimmed frame whose first child is the sheet. A tap outside the sheet, or a call to
 * dismiss, slides the sheet down and then tells every registered callback once.
 */
class BottomSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface Callbacks {
        fun onSheetDismissed()
    }

    private val callbacks = mutableListOf<Callbacks>()
    private var dismissed = false

    init {
        setBackgroundColor(Color.parseColor("#66000000"))
    }

    fun registerCallback(callback: Callbacks) {
        callbacks.add(callback)
    }

    fun dismiss() {
        if (dismissed) return
        dismissed = true
        val sheet = getChildAt(0)
        if (sheet == null) {
            notifyDismissed()
            return
        }
        sheet.animate()
            .translationY(sheet.height.toFloat())
            .setDuration(200)
            .withEndAction { notifyDismissed() }
            .start()
    }

    private fun notifyDismissed() {
        callbacks.toList().forEach { it.onSheetDismissed() }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Touches that reach the frame itself fell outside the sheet.
        if (event.action == MotionEvent.ACTION_UP) {
            val sheet = getChildAt(0)
            if (sheet == null || event.y < sheet.top) {
                dismiss()
            }
        }
        return true
    }
}
