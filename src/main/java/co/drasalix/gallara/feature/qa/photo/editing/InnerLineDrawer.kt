/*
 * Draws a rule-of-thirds guide over a rectangle: two vertical and two horizontal lines split it
 * into a 3x3 grid. The paint is built once per instance and reused on every call.
 */
package co.drasalix.gallara.feature.qa.photo.editing

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF

import co.drasalix.gallara.util.UIUtils

class InnerLineDrawer {
  private val linePaint = Paint().apply {
    strokeWidth = UIUtils.convertDpToPx(3) / 2f
    color = Color.parseColor("#80FFFFFF")
  }

  fun drawLines(canvas: Canvas, square: RectF) {
    // For a 300x240 square, w is 100 and h is 80, so the lines fall at left+100, left+200, top+80
    // and top+160.
    val w = square.width() / 3
    val h = square.height() / 3
    canvas.drawLine(square.left + w, square.top, square.left + w, square.bottom, linePaint)
    canvas.drawLine(square.left + w * 2, square.top, square.left + w * 2, square.bottom, linePaint)
    canvas.drawLine(square.left, square.top + h, square.right, square.top + h, linePaint)
    canvas.drawLine(square.left, square.top + h * 2, square.right, square.top + h * 2, linePaint)
  }
}
