/*
 * Turns touch events into edits of a shared crop rectangle, which it changes in place, inside a
 * view of width by height. onDown picks one of nine actions (an edge, a corner or the whole body)
 * from where the finger lands and remembers the point. Each later onMove applies the delta since
 * the remembered point to that action. Edges are held inside CroppableView.CORNER_PADDING of the
 * view's borders, and the clamp helpers keep opposite edges at least minSize apart.
 */
package app.imagesize

import android.graphics.PointF
import android.graphics.RectF
import co.drasalix.gallara.feature.qa.photo.editing.CroppableView
import app.ui3.CommonUtils
import kotlin.math.max
import kotlin.math.min

class CropTouchHandler(
  private val cropArea: RectF,
  private val width: Int,
  private val height: Int
) {

  /**
   * Holds one of the mode values below; it is 0 until the first onDown, and onMove ignores 0.
   */
  private var activeHandle = 0
  private val lastTouch = PointF(0f, 0f)

  private val modeLeft = 1
  private val modeTop = modeLeft + 1
  private val modeRight = modeTop + 1
  private val modeBottom = modeRight + 1
  private val modeTopLeft = modeBottom + 1
  private val modeTopRight = modeTopLeft + 1
  private val modeBottomLeft = modeTopRight + 1
  private val modeBottomRight = modeBottomLeft + 1
  private val modeMove = modeBottomRight + 1

  /**
   * Half-width of the band around each edge that counts as grabbing it, so each band is 80dp wide
   * in all.
   */
  private val handleTouchArea = CommonUtils.convertDpToPx(40)
  private val minSize = CommonUtils.convertDpToPx(72)

  fun isTouchOutside(x: Float, y: Float): Boolean {
    return x < cropArea.left ||
      x > cropArea.right ||
      y < cropArea.top ||
      y > cropArea.bottom
  }

  fun onDown(x: Float, y: Float) {
    activeHandle = computeHandle(x, y)
    setTouchPoint(x, y)
  }

  fun onMove(x: Float, y: Float) {
    when (activeHandle) {
      modeLeft -> dragLeft(x)
      modeTop -> dragTop(y)
      modeRight -> dragRight(x)
      modeBottom -> dragBottom(y)
      modeTopLeft -> dragTopLeft(x, y)
      modeTopRight -> dragTopRight(x, y)
      modeBottomLeft -> dragBottomLeft(x, y)
      modeBottomRight -> dragBottomRight(x, y)
      modeMove -> moveCrop(x, y)
    }
  }

  /**
   * Left is tested before right and top before bottom, so when the area is narrower than 80dp and
   * both side bands cover the touch, the left or top handle wins. A touch outside every band, even
   * outside the area, moves the whole area.
   */
  private fun computeHandle(x: Float, y: Float): Int {
    return when {
      isNearLeft(x) && isNearTop(y) -> modeTopLeft
      isNearLeft(x) && isNearBottom(y) -> modeBottomLeft
      isNearLeft(x) -> modeLeft
      isNearRight(x) && isNearTop(y) -> modeTopRight
      isNearRight(x) && isNearBottom(y) -> modeBottomRight
      isNearRight(x) -> modeRight
      isNearTop(y) -> modeTop
      isNearBottom(y) -> modeBottom
      else -> modeMove
    }
  }

  private fun setTouchPoint(x: Float, y: Float) {
    lastTouch.x = x
    lastTouch.y = y
  }

  /**
   * The area keeps its size: an axis that would carry an edge past a border stays still while the
   * other axis moves. For example, pushing into the left border moves the area only vertically.
   */
  private fun moveCrop(x: Float, y: Float) {
    val dx = x - lastTouch.x
    val dy = y - lastTouch.y

    val minLeft = isPastStart(cropArea.left, dx)
    val minTop = isPastStart(cropArea.top, dy)
    val maxRight = isPastRight(cropArea.right, dx)
    val maxBottom = isPastBottom(cropArea.bottom, dy)

    // Stop only when the area can move along neither axis
    if ((minLeft || maxRight) && (minTop || maxBottom)) return

    if (!minLeft && !maxRight) {
      if (minTop || maxBottom) {
        cropArea.left += dx
        cropArea.right += dx
      } else {
        cropArea.left += dx
        cropArea.right += dx
        cropArea.top += dy
        cropArea.bottom += dy
      }
    } else {
      cropArea.top += dy
      cropArea.bottom += dy
    }

    // Only reached after a move, so a fully blocked move keeps the older touch point and the next
    // delta spans both moves.
    setTouchPoint(x, y)
  }

  private fun dragLeft(x: Float) {
    val dx = x - lastTouch.x

    val stuck = isPastStart(cropArea.left, dx)
    // Past the left border the edge snaps to CORNER_PADDING; otherwise it follows the finger but
    // stays minSize left of the right edge.
    val newLeft = when (stuck) {
      true -> CroppableView.CORNER_PADDING
      false -> clampRight(cropArea.left + dx)
    }

    cropArea.left = newLeft
    // The touch x is set to the new edge rather than to the finger, so the next delta is measured
    // from the edge. With the edge clamped at 200 and the finger at 230, a move to 235 gives a
    // delta of 35.
    setTouchPoint(newLeft, lastTouch.y)
  }

  private fun dragTop(y: Float) {
    val dy = y - lastTouch.y

    val minTop = isPastStart(cropArea.top, dy)
    val newTop = when (minTop) {
      true -> CroppableView.CORNER_PADDING
      false -> clampBottom(cropArea.top + dy)
    }

    cropArea.top = newTop
    setTouchPoint(lastTouch.x, newTop)
  }

  private fun dragRight(x: Float) {
    val dx = x - lastTouch.x

    val maxRight = isPastRight(cropArea.right, dx)
    val newRight = when (maxRight) {
      true -> width - CroppableView.CORNER_PADDING
      false -> clampLeft(cropArea.right + dx)
    }

    cropArea.right = newRight
    setTouchPoint(newRight, lastTouch.y)
  }

  private fun dragBottom(y: Float) {
    val dy = y - lastTouch.y

    val maxBottom = isPastBottom(cropArea.bottom, dy)
    val newBottom = when (maxBottom) {
      true -> height - CroppableView.CORNER_PADDING
      false -> clampTop(cropArea.bottom + dy)
    }

    cropArea.bottom = newBottom
    setTouchPoint(lastTouch.x, newBottom)
  }

  private fun dragTopLeft(x: Float, y: Float) {
    val dx = x - lastTouch.x
    val dy = y - lastTouch.y

    val minLeft = isPastStart(cropArea.left, dx)
    val minTop = isPastStart(cropArea.top, dy)
    // A corner moves both of its edges. If one edge would pass its border, only the other edge
    // moves; if both would, the move is dropped and the touch point is kept.
    if (minLeft && minTop) return

    if (minLeft) {
      cropArea.top = clampBottom(cropArea.top + dy)
    } else if (minTop) {
      cropArea.left = clampRight(cropArea.left + dx)
    } else {
      cropArea.top = clampBottom(cropArea.top + dy)
      cropArea.left = clampRight(cropArea.left + dx)
    }

    setTouchPoint(x, y)
  }

  private fun dragTopRight(x: Float, y: Float) {
    val dx = x - lastTouch.x
    val dy = y - lastTouch.y

    val maxRight = isPastRight(cropArea.right, dx)
    val minTop = isPastStart(cropArea.top, dy)
    if (maxRight && minTop) return

    if (maxRight) {
      cropArea.top = clampBottom(cropArea.top + dy)
    } else if (minTop) {
      cropArea.right = clampLeft(cropArea.right + dx)
    } else {
      cropArea.top = clampBottom(cropArea.top + dy)
      cropArea.right = clampLeft(cropArea.right + dx)
    }
    setTouchPoint(x, y)
  }

  private fun dragBottomLeft(x: Float, y: Float) {
    val dx = x - lastTouch.x
    val dy = y - lastTouch.y

    val minLeft = isPastStart(cropArea.left, dx)
    val maxBottom = isPastBottom(cropArea.bottom, dy)
    if (minLeft && maxBottom) return

    if (minLeft) {
      cropArea.bottom = clampTop(cropArea.bottom + dy)
    } else if (maxBottom) {
      cropArea.left = clampRight(cropArea.left + dx)
    } else {
      cropArea.bottom = clampTop(cropArea.bottom + dy)
      cropArea.left = clampRight(cropArea.left + dx)
    }
    setTouchPoint(x, y)
  }

  private fun dragBottomRight(x: Float, y: Float) {
    val dx = x - lastTouch.x
    val dy = y - lastTouch.y

    val maxRight = isPastRight(cropArea.right, dx)
    val maxBottom = isPastBottom(cropArea.bottom, dy)
    if (maxRight && maxBottom) return

    if (maxRight) {
      cropArea.bottom = clampTop(cropArea.bottom + dy)
    } else if (maxBottom) {
      cropArea.right = clampLeft(cropArea.right + dx)
    } else {
      cropArea.bottom = clampTop(cropArea.bottom + dy)
      cropArea.right = clampLeft(cropArea.right + dx)
    }
    setTouchPoint(x, y)
  }

  /**
   * clampLeft and clampTop keep a right or bottom edge at least minSize past the opposite edge;
   * clampRight and clampBottom do the same for a left or top edge from the other side.
   */
  private fun clampLeft(x: Float): Float {
    return max(x, cropArea.left + minSize)
  }

  private fun clampRight(x: Float): Float {
    return min(x, cropArea.right - minSize)
  }

  private fun clampTop(y: Float): Float {
    return max(y, cropArea.top + minSize)
  }

  private fun clampBottom(y: Float): Float {
    return min(y, cropArea.bottom - minSize)
  }

  /**
   * True when origin plus the delta would fall below CORNER_PADDING; used for left and top edges.
   */
  private fun isPastStart(origin: Float, dp: Float): Boolean {
    return origin + dp < CroppableView.CORNER_PADDING
  }

  private fun isPastRight(origin: Float, dp: Float): Boolean {
    return origin + dp > width - CroppableView.CORNER_PADDING
  }

  private fun isPastBottom(origin: Float, dp: Float): Boolean {
    return origin + dp > height - CroppableView.CORNER_PADDING
  }

  private fun isNearLeft(x: Float): Boolean {
    return x > cropArea.left - handleTouchArea && x < cropArea.left + handleTouchArea
  }

  private fun isNearRight(x: Float): Boolean {
    return x > cropArea.right - handleTouchArea && x < cropArea.right + handleTouchArea
  }

  private fun isNearTop(y: Float): Boolean {
    return y > cropArea.top - handleTouchArea && y < cropArea.top + handleTouchArea
  }

  private fun isNearBottom(y: Float): Boolean {
    return y > cropArea.bottom - handleTouchArea && y < cropArea.bottom + handleTouchArea
  }
}
