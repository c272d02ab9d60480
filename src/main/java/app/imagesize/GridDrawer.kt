/*
 * Draws a thirds grid of two vertical and two horizontal lines across a given rectangle, using one
 * shared paint.
 */
package app.imagesize

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import app.ui3.CommonUtils

class GridDrawer {

  private val thirdFactor = 3f
  private val twoThirdFactor = 2f

  private val gridPaint = Paint().apply {
    strokeWidth = CommonUtils.convertDpToPx(3) / 2
    color = Color.parseColor("#80FFFFFF")
  }

  fun drawLines(canvas: Canvas, square: RectF) {
    // x and y are a third of the size; for a 300 by 150 rect, the vertical lines fall at left+100
    // and left+200 and the horizontal ones at top+50 and top+100.
    val x = square.width() / thirdFactor
    val y = square.height() / thirdFactor

    canvas.drawLine(
      square.left + x, square.top, x + square.left, square.bottom, gridPaint
    )
    canvas.drawLine(
      square.left + x * twoThirdFactor,
      square.top,
      square.left + x * twoThirdFactor,
      square.bottom,
      gridPaint
    )
    canvas.drawLine(
      square.left, square.top + y, square.right, square.top + y, gridPaint
    )
    canvas.drawLine(
      square.left, square.top + y * twoThirdFactor, square.right,
      square.top + y * twoThirdFactor, gridPaint
    )

  }
}
