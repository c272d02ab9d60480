/*
 * Draws a crop rectangle over an image with a dimmed surround, optional grid lines and corner
 * marks, and passes drags to CropTouchHandler. The rectangle and its handler are built together
 * the first time cropArea is read, which happens in onDraw, so touches before the first draw are
 * rejected. During a drag the grid is shown and the parent is blocked from taking the gesture.
 */
package co.drasalix.gallara.feature.qa.photo.editing

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.imagesize.CornerDrawer
import app.imagesize.CropTouchHandler
import app.imagesize.GridDrawer
import app.resources.ColorRes2
import app.resources2.DimenIds
import app.ui3.appCxt
import app.ui2.dp
import app.ui3.getColor

class CroppableView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = -1
) : View(context, attrs, defStyle) {

    private val borderPaint = Paint().stroke { it.strokeWidth = 1.dp().toFloat() }.apply {
        color = getColor(ColorRes2.blue100)
    }
    private val overlayPaint = Paint().apply {
        style = Paint.Style.FILL
        color = Color.parseColor("#CC404042")
    }
    private lateinit var squareHelper: CropTouchHandler
    private val gridLines = GridDrawer()
    private val cornerHelper = CornerDrawer()

    /**
     * Reads the view size on first access, so this must run after layout. A 1000 x 800 view with
     * 20px padding starts the area at (20, 20)-(980, 780). The handler receives this same RectF
     * instance.
     */
    private val cropAreaLazy = lazy {
        RectF().apply {
            left = CORNER_PADDING
            top = CORNER_PADDING
            right = width.toFloat() - CORNER_PADDING
            bottom = height.toFloat() - CORNER_PADDING

            squareHelper = CropTouchHandler(this, width, height)
        }
    }

    val cropArea: RectF
        get() = cropAreaLazy.value

    /**
     * Clips to the padded bounds minus the crop rectangle, so the fill covers only the band
     * between the crop edge and the padding. save and restore keep this clip from affecting the
     * corners drawn afterwards.
     */
    private fun drawOverlay(canvas: Canvas) {
        canvas.save()
        canvas.clipRect(
            CORNER_PADDING, CORNER_PADDING, width.toFloat() - CORNER_PADDING, height.toFloat() -
                    CORNER_PADDING
        )
        canvas.clipRect(cropArea.left, cropArea.top, cropArea.right, cropArea.bottom,
            Region.Op.DIFFERENCE)

        canvas.drawPaint(overlayPaint)
        canvas.restore()
    }

    override fun onDraw(canvas: Canvas?) {
        canvas?.run {
            drawRect(cropArea, borderPaint)

            //draw grid lines
            if (showGridLines) {
                gridLines.drawLines(this, cropArea)
            }
            //draw overlay rect
            drawOverlay(this)


            //draw corners
            cornerHelper.drawCorners(this, cropArea)
        }
    }

    private var showGridLines = false
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!::squareHelper.isInitialized || event == null) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val isOutSide = squareHelper.isTouchOutside(event.x, event.y)
                if (isOutSide) {
                    // Returning false on the down event means this view gets no further events for
                    // that gesture.
                    return false
                }
                if (!isOutSide) {
                    squareHelper.onDown(event.x, event.y)
                }
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                this.parent.requestDisallowInterceptTouchEvent(false)
                showGridLines = false
                invalidate()
            }
            MotionEvent.ACTION_MOVE -> {
                // Stops ancestors from intercepting the rest of the drag.
                this.parent.requestDisallowInterceptTouchEvent(true)
                showGridLines = true
                squareHelper.onMove(event.x, event.y)
                invalidate()
                return true
            }
        }
        return true
    }

    /**
     * The style is set before action runs, so action can still override it.
     */
    inline fun Paint.stroke(action: (Paint) -> Unit): Paint = this.apply {
        style = Paint.Style.STROKE
        action.invoke(this)
    }

    companion object {
        /**
         * Read once from the application resources when the companion is first used.
         */
        private val cropViewPadding = appCxt().resources.getDimension(DimenIds.padding_for_crop_view)
        val CORNER_PADDING: Float get() = cropViewPadding
    }
}
