/*
 * Draws four L-shaped markers around the outside of a crop rectangle, each built from two filled
 * rectangles in one shared paint. Each arm is WIDTH thick and sits just outside the rectangle's
 * edge, and each L reaches LENGTH along its two edges, measured from the outer corner, which lies
 * WIDTH beyond the rectangle's corner. The caller supplies the canvas and rectangle on every draw;
 * nothing about the rectangle is kept between calls.
 */
package co.drasalix.gallara.feature.qa.photo.editing

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

import co.drasalix.gallara.R
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.UIUtils

/**
 * This class draws 4 "L" shape at 4 corners of the crop area.
 */
class CornerDrawer {

    /**
     * Thickness and arm length are converted from dp once, so the markers keep the same physical
     * size across screen densities.
     */
    private val WIDTH: Float = UIUtils.convertDpToPx(3)
    private val LENGTH: Float = UIUtils.convertDpToPx(24)

    private val paint: Paint = Paint()

    init {
        paint.apply {
            style = Paint.Style.FILL
            color = App.getColor(R.color.blue100)
        }
    }

    fun drawCorners(canvas: Canvas, rect: RectF) {
        upperLeftCorner(canvas, rect)
        upperRightCorner(canvas, rect)
        lowerLeftCorner(canvas, rect)
        lowerRightCorner(canvas, rect)
    }

    private fun upperLeftCorner(canvas: Canvas, rect: RectF) {
        // With left = top = 100, WIDTH 3 and LENGTH 24, the horizontal bar spans x 97 to 121 and y
        // 97 to 100, and the vertical bar spans x 97 to 100 and y 100 to 121.
        canvas.drawRect(rect.left - WIDTH, rect.top - WIDTH, rect.left - WIDTH + LENGTH, rect.top, paint)
        canvas.drawRect(rect.left - WIDTH, rect.top, rect.left, rect.top - WIDTH + LENGTH, paint)
    }

    private fun upperRightCorner(canvas: Canvas, rect: RectF) {
        // Mirrors the upper-left case, so the bar ends at rect.right + WIDTH and starts LENGTH
        // before that.
        canvas.drawRect(rect.right + WIDTH - LENGTH, rect.top - WIDTH, rect.right + WIDTH, rect.top, paint)
        canvas.drawRect(rect.right, rect.top, rect.right + WIDTH, rect.top - WIDTH + LENGTH, paint)
    }

    private fun lowerLeftCorner(canvas: Canvas, rect: RectF) {
        canvas.drawRect(rect.left - WIDTH, rect.bottom + WIDTH - LENGTH, rect.left, rect.bottom, paint)
        canvas.drawRect(rect.left - WIDTH, rect.bottom, rect.left - WIDTH + LENGTH, rect.bottom + WIDTH, paint)
    }

    private fun lowerRightCorner(canvas: Canvas, rect: RectF) {
        canvas.drawRect(rect.right, rect.bottom + WIDTH - LENGTH, rect.right + WIDTH, rect.bottom, paint)
        // The horizontal bar covers the outer corner square, and the vertical bar above it stops
        // at rect.bottom, so the two never overlap.
        canvas.drawRect(rect.right + WIDTH - LENGTH, rect.bottom, rect.right + WIDTH, rect.bottom + WIDTH, paint)
    }
}
