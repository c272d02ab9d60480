/*
 * Pairs start and stop coordinates with a Paint in one value.
 */
package chatroom

import android.graphics.Paint

data class DrawData(val startX: Float,
                    val startY: Float,
                    val stopX: Float,
                    val stopY: Float,
                    val paint: Paint)
