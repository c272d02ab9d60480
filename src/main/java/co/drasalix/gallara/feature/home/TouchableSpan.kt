/*
 * Lets a span receive raw MotionEvents through onTouchEvent.
 */
package co.drasalix.gallara.feature.home

import android.view.MotionEvent

interface TouchableSpan {
    fun onTouchEvent(event: MotionEvent)
}
