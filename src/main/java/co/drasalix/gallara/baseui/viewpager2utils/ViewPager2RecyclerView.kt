/*
 * A RecyclerView that decides, gesture by gesture, whether its ancestors may take over the touch
 * stream. DOWN records the start point and blocks them, each MOVE keeps them blocked only while
 * this list can still scroll along the dominant axis, and UP or CANCEL releases them.
 */
package co.drasalix.gallara.baseui.viewpager2utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class ViewPager2RecyclerView : RecyclerView {

    private var touchStartX: Float = 0f
    private var touchStartY: Float = 0f

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ev ?: return super.dispatchTouchEvent(ev)

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartX = ev.x
                touchStartY = ev.y
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx: Float = ev.x - touchStartX
                val dy: Float = ev.y - touchStartY
                // Equal magnitudes count as vertical: dx=5, dy=-5 runs the vertical check.
                val isVpHorizontal: Boolean = abs(dx) > abs(dy)

                // Start minus current gives the content direction: a finger dragged 30px left
                // gives +30, asking whether the list can scroll further right.
                if (isVpHorizontal) {
                    // Can child be scrolled horizontally in the direction of the swipe gesture?
                    parent.requestDisallowInterceptTouchEvent(canScrollHorizontally((touchStartX - ev.x).toInt()))
                } else {
                    // Can child be scrolled vertically in the direction of the swipe gesture?
                    parent.requestDisallowInterceptTouchEvent(canScrollVertically((touchStartY - ev.y).toInt()))
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
