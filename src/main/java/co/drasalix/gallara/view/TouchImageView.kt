/*
 * An ImageView that pans with one finger and pinch-zooms, keeping both in one Matrix that it
 * applies as the image matrix. Each touch event reaches handleTouch, which first feeds the
 * ScaleGestureDetector (whose ScaleListener scales the matrix and saveScale) and then handles
 * down, move and up for drags and taps. After every pan or scale, fixTrans pulls the translation
 * back into range so the scaled image stays within bounds. onMeasure fits the drawable to the view
 * at scale 1 and records the fitted size in origWidth and origHeight, which the pan and zoom
 * limits multiply by saveScale.
 */
package co.drasalix.gallara.view

import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.ImageView

class TouchImageView : ImageView {
    private var viewWidth: Int = 0
    /**
     * The zoom relative to the fitted image, held between minScale and maxScale by onScale;
     * onMeasure refits only while it is exactly 1.
     */
    private var saveScale = 1f

    /**
     * The drawable's on-screen size at the fitted scale, set in onMeasure: a 1000x500 drawable in
     * a 500x500 view gives scale 0.5, so 500 by 250.
     */
    protected var origWidth: Float = 0.toFloat()
    protected var origHeight: Float = 0.toFloat()
    /**
     * Holds NONE, DRAG or ZOOM from the companion constants.
     */
    private var touchMode: Int = 0

    private var minScale = 1f
    private var maxScale = 3f
    private val matrix: Matrix = Matrix()
    /**
     * The getter is exposed to Java as getOnTouchListener; the listener passes this view to
     * handleTouch as self.
     */
    @get:JvmName("getOnTouchListener")
    val touchListener: OnTouchListener = OnTouchListener { v, event -> handleTouch(this, v, event) }

    private lateinit var scaleDetector: ScaleGestureDetector
    /**
     * lastTouch moves with each drag step, while startTouch stays at the down point for tap
     * detection.
     */
    private var lastTouch: PointF = PointF()
    private var startTouch: PointF = PointF()
    private var viewHeight: Int = 0
    /**
     * Scratch buffer that fixTrans reuses for every matrix read.
     */
    private val matrixValues = FloatArray(9)

    // Last measured size
    private var prevViewWidth: Int = 0
    private var prevViewHeight: Int = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize(context)
    }

    private fun initialize(context: Context) {
        // Taps found in handleTouch end in performClick.
        super.setClickable(true)
        scaleDetector = ScaleGestureDetector(context, ScaleListener())

        // ImageView draws through imageMatrix only with ScaleType.MATRIX, so both settings are
        // needed for the pans and zooms to show.
        imageMatrix = matrix
        scaleType = ScaleType.MATRIX

        setOnTouchListener(touchListener)
    }

    private fun handleTouch(self: TouchImageView, v: View, event: MotionEvent): Boolean {
        // The detector sees every event first, so onScaleBegin can set ZOOM before the MOVE branch
        // checks touchMode; in ZOOM, moves do not pan.
        self.scaleDetector.onTouchEvent(event)

        val current = PointF(event.x, event.y)
        val action = event.action

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                self.lastTouch.set(current)
                self.startTouch.set(self.lastTouch)
                self.touchMode = DRAG
            }

            MotionEvent.ACTION_MOVE -> {
                if (self.touchMode == DRAG) {

                    // clampDelta zeroes movement along an axis where the scaled image fits: at
                    // scale 1 a 500-wide image in a 500-wide view gets deltaX 0.
                    val deltaX = self.clampDelta(current.x - self.lastTouch.x, self.viewWidth.toFloat(),
                            self.origWidth * self.saveScale)

                    val deltaY = self.clampDelta(current.y - self.lastTouch.y, self.viewHeight.toFloat(),
                            self.origHeight * self.saveScale)

                    self.matrix.postTranslate(deltaX, deltaY)
                    self.fixTrans()

                    self.lastTouch.set(current.x, current.y)
                }
            }

            MotionEvent.ACTION_UP -> {
                self.touchMode = NONE
                // A tap is total movement from the down point under CLICK pixels on both axes;
                // truncation to Int means 3.9 counts as 3 and is not a tap.
                val xDiff = Math.abs(current.x - self.startTouch.x).toInt()
                val yDiff = Math.abs(current.y - self.startTouch.y).toInt()

                if (xDiff < CLICK && yDiff < CLICK) {
                    self.performClick()
                }
            }

            // Lifting a finger ends the mode, so a remaining finger does not pan until the next
            // ACTION_DOWN.
            MotionEvent.ACTION_POINTER_UP -> self.touchMode = NONE
        }

        // Returning true keeps the later events of the gesture coming to this listener.
        self.imageMatrix = self.matrix
        self.invalidate()

        return true // indicate event was handled
    }

    /**
     * Only the factor is reset; the matrix keeps its current transform until onMeasure refits.
     */
    fun resetScale() {
        saveScale = 1f
    }

    /**
     * Caps later pinches only; a saveScale already above the new value is not reduced here.
     */
    fun setMaxZoom(maxZoom: Float) {
        maxScale = maxZoom
    }

    private inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            touchMode = ZOOM
            return true
        }

        /**
         * The factor is recomputed at a limit so the matrix lands exactly on it: saveScale 2.5
         * with factor 1.5 gives 3.75, clamped to 3, so the factor becomes 3/2.5 = 1.2.
         */
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            var mScaleFactor = detector.scaleFactor
            val origScale = saveScale
            saveScale *= mScaleFactor
            if (saveScale > maxScale) {
                saveScale = maxScale
                mScaleFactor = maxScale / origScale
            } else if (saveScale < minScale) {
                saveScale = minScale
                mScaleFactor = minScale / origScale
            }

            // While the scaled image fits along either axis it zooms about the view centre;
            // otherwise about the fingers' focus point.
            if (origWidth * saveScale <= viewWidth || origHeight * saveScale <= viewHeight)
                matrix.postScale(mScaleFactor, mScaleFactor, viewWidth / 2f, viewHeight / 2f)
            else
                matrix.postScale(mScaleFactor, mScaleFactor, detector.focusX, detector.focusY)

            fixTrans()
            return true
        }
    }

    private fun clampDelta(delta: Float, viewSize: Float, contentSize: Float): Float {
        return if (contentSize <= viewSize) {
            0f
        } else {
            delta
        }
    }

    fun fixTrans() {
        matrix.getValues(matrixValues)
        val transX = matrixValues[Matrix.MTRANS_X]
        val transY = matrixValues[Matrix.MTRANS_Y]

        val fixTransX = getFixDelta(transX, viewWidth.toFloat(), origWidth * saveScale)
        val fixTransY = getFixDelta(transY, viewHeight.toFloat(), origHeight * saveScale)

        if (fixTransX != 0f || fixTransY != 0f)
            matrix.postTranslate(fixTransX, fixTransY)
    }

    /**
     * Returns the shift that brings a translation into its allowed range. Smaller content may sit
     * anywhere from 0 to viewSize - contentSize; larger content must cover the view, from viewSize
     * - contentSize to 0. With view 500 and content 1000, translation 100 returns -100 and -600
     * returns 100.
     */
    private fun getFixDelta(translation: Float, viewSize: Float, contentSize: Float): Float {
        val minTranslation: Float
        val maxTranslation: Float

        if (contentSize <= viewSize) {
            minTranslation = 0f
            maxTranslation = viewSize - contentSize
        } else {
            minTranslation = viewSize - contentSize
            maxTranslation = 0f
        }

        if (translation < minTranslation)
            return -translation + minTranslation
        return if (translation > maxTranslation)
            -translation + maxTranslation
        else 0f
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Takes the size part of each spec whatever its mode.
        viewWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        viewHeight = View.MeasureSpec.getSize(heightMeasureSpec)

        if (prevViewHeight != viewWidth || prevViewHeight != viewHeight) {
            // An unlaid size is skipped so the fit below never divides it or stores it as the
            // previous size.
            if (viewWidth == 0 || viewHeight == 0) {
                return
            }
            prevViewWidth = viewWidth
            prevViewHeight = viewHeight

            // A zoomed image keeps its transform and is only re-clamped by fixTrans.
            if (saveScale == 1f) {
                //Fit to screen.
                var scale: Float

                val drawable = drawable ?: return
                if (drawable.intrinsicWidth == 0 || drawable.intrinsicHeight == 0)
                    return
                val bmWidth = drawable.intrinsicWidth
                val bmHeight = drawable.intrinsicHeight

                // The smaller ratio fits the whole image and leaves empty space on the other axis,
                // split evenly by the translate below.
                val scaleX = viewWidth.toFloat() / bmWidth.toFloat()
                val scaleY = viewHeight.toFloat() / bmHeight.toFloat()
                scale = Math.min(scaleX, scaleY)
                matrix.setScale(scale, scale)

                // Center the image
                var redundantYSpace = viewHeight - scale * bmHeight
                var redundantXSpace = viewWidth - scale * bmWidth
                redundantYSpace /= 2f
                redundantXSpace /= 2f

                matrix.postTranslate(redundantXSpace, redundantYSpace)

                // Equals scale times the drawable size; in the 1000x500 example, 500 - 0 and 500 -
                // 250 give 500 by 250.
                origWidth = viewWidth - 2 * redundantXSpace
                origHeight = viewHeight - 2 * redundantYSpace
                imageMatrix = matrix
            }
            fixTrans()
        }
    }

    companion object {

        const val NONE = 0
        const val DRAG = 1
        const val ZOOM = 2
        /**
         * Tap movement threshold in pixels, unlike the three mode values above.
         */
        const val CLICK = 3
    }
}
