/*
 * Turns touch gestures into edits of a crop rectangle that the caller owns, changing cropArea in
 * place so the caller sees each update. onDown classifies the touch against bands of HIT_SQUARE
 * around each edge, choosing one of nine actions, and stores the point; each later onMove applies
 * the movement since the stored point to the chosen edge, corner or whole rectangle. Edges stay
 * CroppableView.CORNER_PADDING inside the width and height, and opposite edges are kept at least
 * MIN_SIZE apart. onDown must come before onMove: until then action is 0, which matches no branch,
 * so moves do nothing.
 */
package co.drasalix.gallara.feature.qa.photo.editing

import android.graphics.PointF
import android.graphics.RectF

import co.drasalix.gallara.util.UIUtils

import kotlin.math.max
import kotlin.math.min

/**
 * width and height are the bounds the rectangle is kept inside, minus the padding on every side.
 */
class CropHelper(private val cropArea: RectF, private val width: Int, private val height: Int) {

    /**
     * Holds the action chosen at the last onDown and reused for every move until the next down.
     */
    private var action = 0
    /**
     * Reference point for movement deltas; single-edge moves store the edge position here instead
     * of the finger.
     */
    private val touchPoint = PointF(0.0f, 0.0f)

    private val MOVE_LEFT_BOUND = 1
    private val MOVE_TOP_BOUND = 2
    private val MOVE_RIGHT_BOUND = 3
    private val MOVE_BOTTOM_BOUND = 4
    private val MOVE_UPPER_LEFT_CORNER = 5
    private val MOVE_UPPER_RIGHT_CORNER = 6
    private val MOVE_LOWER_LEFT_CORNER = 7
    private val MOVE_LOWER_RIGHT_CORNER = 8
    private val MOVE_ALL = 9

    /**
     * Half-width of each grab band, so a band reaches this far both inside and outside an edge.
     */
    private val HIT_SQUARE = UIUtils.convertDpToPx(40)
    private val MIN_SIZE = UIUtils.convertDpToPx(72)

    fun onDown(x: Float, y: Float){
        action = whatToDo(x, y)
        recordTouchPoint(x, y)
    }

    /**
     * Each branch reads only the coordinates its axis needs, so a left-bound drag ignores vertical
     * motion.
     */
    fun onMove(x: Float, y: Float){

        when (action) {
            MOVE_LEFT_BOUND -> moveLeftBound(x)
            MOVE_TOP_BOUND -> moveTopBound(y)
            MOVE_RIGHT_BOUND -> moveRightBound(x)
            MOVE_BOTTOM_BOUND -> moveBottomBound(y)
            MOVE_UPPER_LEFT_CORNER -> moveUpperLeftCorner(x, y)
            MOVE_UPPER_RIGHT_CORNER -> moveUpperRightCorner(x, y)
            MOVE_LOWER_LEFT_CORNER -> moveLowerLeftCorner(x, y)
            MOVE_LOWER_RIGHT_CORNER -> moveLowerRightCorner(x, y)
            MOVE_ALL -> moveAll(x, y)
        }
    }

    /**
     * Points exactly on an edge count as inside; a touch slightly outside can still grab an edge
     * through the bands.
     */
    fun isTouchOutside(x: Float, y: Float): Boolean {
        return (x < cropArea.left) || (x > cropArea.right) || (y < cropArea.top) || (y > cropArea.bottom)
    }

    /**
     * Order sets priority: corners come before sides and left before right. When the rectangle is
     * narrower than two bands, for example left 100, right 172 and bands of 40, x = 135 falls in
     * both bands and picks the left side.
     */
    private fun whatToDo(x: Float, y: Float): Int {
        return when {
            isLeftSide(x) && isUpward(y) -> MOVE_UPPER_LEFT_CORNER
            isLeftSide(x) && isDownward(y) -> MOVE_LOWER_LEFT_CORNER
            isLeftSide(x) -> MOVE_LEFT_BOUND
            isRightSide(x) && isUpward(y) -> MOVE_UPPER_RIGHT_CORNER
            isRightSide(x) && isDownward(y) -> MOVE_LOWER_RIGHT_CORNER
            isRightSide(x) -> MOVE_RIGHT_BOUND
            isUpward(y) -> MOVE_TOP_BOUND
            isDownward(y) -> MOVE_BOTTOM_BOUND
            else -> MOVE_ALL
        }
    }

    private fun isLeftSide(x: Float): Boolean {
        return x > cropArea.left - HIT_SQUARE
                && x < cropArea.left + HIT_SQUARE
    }

    private fun isRightSide(x: Float): Boolean {
        return x > cropArea.right - HIT_SQUARE
                && x < cropArea.right + HIT_SQUARE
    }

    private fun isUpward(y: Float): Boolean {
        return y > cropArea.top - HIT_SQUARE
                && y < cropArea.top + HIT_SQUARE
    }

    private fun isDownward(y: Float): Boolean {
        return y > cropArea.bottom - HIT_SQUARE
                && y < cropArea.bottom + HIT_SQUARE
    }

    /**
     * Serves both the left and top edges because each compares against the same padding from zero.
     */
    private fun isOutOfBound(original: Float, distance: Float): Boolean {
        return (original + distance < CroppableView.CORNER_PADDING)
    }

    private fun isOutOfRightBound(original: Float, distance: Float): Boolean {
        return (original + distance > width - CroppableView.CORNER_PADDING)
    }

    private fun isOutOfBottomBound(original: Float, distance: Float): Boolean {
        return (original + distance > height - CroppableView.CORNER_PADDING)
    }

    /**
     * Applied to the right edge: with left 100 and MIN_SIZE 72, a desired right of 150 becomes
     * 172.
     */
    private fun limitToLeft(desired: Float): Float {
        return max(desired, cropArea.left + MIN_SIZE)
    }

    private fun limitToTop(desired: Float): Float {
        return max(desired, cropArea.top + MIN_SIZE)
    }

    /**
     * Applied to the left edge, keeping it at least MIN_SIZE left of the right edge.
     */
    private fun limitToRight(desired: Float): Float {
        return min(desired, cropArea.right - MIN_SIZE)
    }

    private fun limitToBottom(desired: Float): Float {
        return min(desired, cropArea.bottom - MIN_SIZE)
    }

    /**
     * Past the padding the edge snaps to it instead of being moved by part of the delta.
     */
    private fun moveLeftBound(x: Float) {
        val dx: Float = x - touchPoint.x
        cropArea.left = if (isOutOfBound(cropArea.left, dx)) {
            CroppableView.CORNER_PADDING.toFloat()
        } else {
            limitToRight(cropArea.left + dx)
        }
        // Storing the edge rather than the finger means that from the second move on the edge
        // lands right under the finger, and once it hits the size limit it stays there until the
        // finger comes back inside the limit.
        recordTouchPoint(cropArea.left, touchPoint.y)
    }

    private fun moveTopBound(y: Float) {
        val dy: Float = y - touchPoint.y
        cropArea.top = if (isOutOfBound(cropArea.top, dy)) {
            CroppableView.CORNER_PADDING.toFloat()
        } else {
            limitToBottom(cropArea.top + dy)
        }
        recordTouchPoint(touchPoint.x, cropArea.top)
    }

    private fun moveRightBound(x: Float) {
        val dx: Float = x - touchPoint.x
        cropArea.right = if (isOutOfRightBound(cropArea.right, dx)) {
            (width - CroppableView.CORNER_PADDING).toFloat()
        } else {
            limitToLeft(cropArea.right + dx)
        }
        recordTouchPoint(cropArea.right, touchPoint.y)
    }

    private fun moveBottomBound(y: Float) {
        val dy: Float = y - touchPoint.y
        cropArea.bottom = if (isOutOfBottomBound(cropArea.bottom, dy)) {
            (height - CroppableView.CORNER_PADDING).toFloat()
        } else {
            limitToTop(cropArea.bottom + dy)
        }
        recordTouchPoint(touchPoint.x, cropArea.bottom)
    }

    /**
     * If both axes would cross the padding, nothing changes and the stored point is kept, so the
     * movement carries over into the next delta. If only one axis would cross, that axis stays
     * where it is rather than snapping to the padding.
     */
    private fun moveUpperLeftCorner(x: Float, y: Float) {
        val dx: Float = x - touchPoint.x
        val dy: Float = y - touchPoint.y

        val outOfLeft = isOutOfBound(cropArea.left, dx)
        val outOfTop = isOutOfBound(cropArea.top, dy)

        if (outOfLeft && outOfTop){
            return
        } else if (outOfLeft){
            cropArea.top = limitToBottom(cropArea.top + dy)
        } else if (outOfTop){
            cropArea.left = limitToRight(cropArea.left + dx)
        } else {
            cropArea.top = limitToBottom(cropArea.top + dy)
            cropArea.left = limitToRight(cropArea.left + dx)
        }
        // Corners store the finger position, so any part of a move blocked by a limit is dropped
        // instead of carried over.
        recordTouchPoint(x, y)
    }

    private fun moveUpperRightCorner(x: Float, y: Float) {
        val dx: Float = x - touchPoint.x
        val dy: Float = y - touchPoint.y

        val outOfRight = isOutOfRightBound(cropArea.right, dx)
        val outOfTop = isOutOfBound(cropArea.top, dy)

        if (outOfRight && outOfTop){
            return
        } else if (outOfRight){
            cropArea.top = limitToBottom(cropArea.top + dy)
        } else if (outOfTop){
            cropArea.right = limitToLeft(cropArea.right + dx)
        } else {
            cropArea.top = limitToBottom(cropArea.top + dy)
            cropArea.right = limitToLeft(cropArea.right + dx)
        }
        recordTouchPoint(x, y)
    }

    private fun moveLowerLeftCorner(x: Float, y: Float) {
        val dx: Float = x - touchPoint.x
        val dy: Float = y - touchPoint.y

        val outOfLeft = isOutOfBound(cropArea.left, dx)
        val outOfBottom = isOutOfBottomBound(cropArea.bottom, dy)

        if (outOfLeft && outOfBottom){
            return
        } else if (outOfLeft){
            cropArea.bottom = limitToTop(cropArea.bottom + dy)
        } else if (outOfBottom){
            cropArea.left = limitToRight(cropArea.left + dx)
        } else {
            cropArea.bottom = limitToTop(cropArea.bottom + dy)
            cropArea.left = limitToRight(cropArea.left + dx)
        }
        recordTouchPoint(x, y)
    }

    private fun moveLowerRightCorner(x: Float, y: Float) {
        val dx: Float = x - touchPoint.x
        val dy: Float = y - touchPoint.y

        val outOfRight = isOutOfRightBound(cropArea.right, dx)
        val outOfBottom = isOutOfBottomBound(cropArea.bottom, dy)

        if (outOfRight && outOfBottom){
            return
        } else if (outOfRight){
            cropArea.bottom = limitToTop(cropArea.bottom + dy)
        } else if (outOfBottom){
            cropArea.right = limitToLeft(cropArea.right + dx)
        } else {
            cropArea.bottom = limitToTop(cropArea.bottom + dy)
            cropArea.right = limitToLeft(cropArea.right + dx)
        }
        recordTouchPoint(x, y)
    }

    /**
     * Both sides of an axis shift by the same delta, so the size never changes; an axis whose
     * shift would cross a bound is held still for this move while the other axis still moves.
     */
    private fun moveAll(x: Float, y: Float) {
        val dx: Float = x - touchPoint.x
        val dy: Float = y - touchPoint.y

        val outOfLeft = isOutOfBound(cropArea.left, dx)
        val outOfTop = isOutOfBound(cropArea.top, dy)
        val outOfRight = isOutOfRightBound(cropArea.right, dx)
        val outOfBottom = isOutOfBottomBound(cropArea.bottom, dy)

        if ((outOfLeft || outOfRight) && (outOfTop || outOfBottom)){
            return
        } else if (outOfLeft || outOfRight) {
            cropArea.top += dy
            cropArea.bottom += dy
        } else if (outOfTop || outOfBottom){
            cropArea.left += dx
            cropArea.right += dx
        } else {
            cropArea.left += dx
            cropArea.right += dx
            cropArea.top += dy
            cropArea.bottom += dy
        }
        // Recording the finger here drops the held-back delta, so the rectangle does not jump once
        // the finger moves back.
        recordTouchPoint(x, y)
    }

    private fun recordTouchPoint(x: Float, y: Float) {
        touchPoint.x = x
        touchPoint.y = y
    }

}
