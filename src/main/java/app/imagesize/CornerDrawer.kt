/*
 * Draws four L-shaped corner marks just outside a rectangle, each made of two filled bars
 * cornerOffset thick lying against the rectangle's edges. drawCorners is the only entry point and
 * draws all four with one shared paint.
 */
package app.imagesize

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import co.drasalix.gallara.R.color as Colors
import app.ui3.CommonUtils
import app.ui3.getColor

class CornerDrawer {

  /**
   * With an offset of 3dp and a length of 24dp, the top-left horizontal bar runs from left-3 to
   * left+21 above the top edge. The vertical bar runs from top to top+21 just left of the left
   * edge, so each arm reaches 24dp from the outer corner.
   */
  private val cornerOffset = CommonUtils.convertDpToPx(3)
  private val cornerLength = CommonUtils.convertDpToPx(24)

  private val paint = Paint().apply {
    style = Paint.Style.FILL
    color = getColor(Colors.blue100)
  }

  /**
   * Coordinates are canvas pixels, and the marks reach cornerOffset beyond the rect, so they are
   * clipped unless the canvas has that much room around it.
   */
  fun drawCorners(canvas: Canvas, rect: RectF) {
    drawTopLeft(canvas, rect)
    drawTopRight(canvas, rect)
    drawBottomLeft(canvas, rect)
    drawBottomRight(canvas, rect)
  }

  private fun drawBottomLeft(canvas: Canvas, rect: RectF) {
    canvas.drawRect(
      rect.left - cornerOffset,
      rect.bottom + cornerOffset - cornerLength,
      rect.left,
      rect.bottom,
      paint
    )
    canvas.drawRect(
      rect.left - cornerOffset,
      rect.bottom,
      rect.left - cornerOffset + cornerLength,
      rect.bottom + cornerOffset,
      paint
    )
  }

  private fun drawBottomRight(canvas: Canvas, rect: RectF) {
    canvas.drawRect(
      rect.right,
      rect.bottom + cornerOffset - cornerLength,
      rect.right + cornerOffset,
      rect.bottom,
      paint
    )
    canvas.drawRect(
      rect.right + cornerOffset - cornerLength,
      rect.bottom,
      rect.right + cornerOffset,
      rect.bottom + cornerOffset,
      paint
    )
  }

  private fun drawTopLeft(canvas: Canvas, rect: RectF) {
    canvas.drawRect(
      rect.left - cornerOffset,
      rect.top - cornerOffset,
      rect.left - cornerOffset + cornerLength,
      rect.top,
      paint
    )
    canvas.drawRect(
      rect.left - cornerOffset,
      rect.top,
      rect.left,
      rect.top - cornerOffset + cornerLength,
      paint
    )
  }

  private fun drawTopRight(canvas: Canvas, rect: RectF) {
    canvas.drawRect(
      rect.right + cornerOffset - cornerLength,
      rect.top - cornerOffset,
      rect.right + cornerOffset,
      rect.top,
      paint
    )
    canvas.drawRect(
      rect.right,
      rect.top,
      rect.right + cornerOffset,
      rect.top - cornerOffset + cornerLength,
      paint
    )
  }
}
