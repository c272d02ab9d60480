/*
 * Supplies screen size, decode sampling and orientation helpers to the camera code. The screen
 * size is read once from the default display into two top-level vars. calculateInSampleSize sizes
 * photo decoding against half of that screen, and flipOrRotate mirrors and turns a decoded photo
 * by the orientation of the camera that took it.
 */
package app.camera

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.hardware.Camera
import android.util.DisplayMetrics
import android.view.WindowManager
import app.ui3.appCxt

/**
 * Cached display size in pixels. A value of 0 means it is not loaded yet, and loadScreenMetrics
 * fills both at once.
 */
var matrixHeight = 0
var matrixWidth = 0

/**
 * Fallback for when no camera has the requested facing: returns the orientation of camera id 0,
 * not mirrored.
 */
private fun getCameraOrientation(): Float {
    val info = Camera.CameraInfo()
    Camera.getCameraInfo(0, info)
    return info.orientation.toFloat()
}

/**
 * A front picture is mirrored before it is turned, and a mirror turns a rotation the other way,
 * so the front camera's orientation is applied as 360 minus it (270 gives 90).
 */
fun getCameraOrientation(front: Boolean): Float {
    val facing = if (front) Camera.CameraInfo.CAMERA_FACING_FRONT else Camera.CameraInfo.CAMERA_FACING_BACK
    val info = Camera.CameraInfo()
    for (id in 0 until Camera.getNumberOfCameras()) {
        Camera.getCameraInfo(id, info)
        if (info.facing == facing) return (if (front) (360 - info.orientation) % 360 else info.orientation).toFloat()
    }
    return getCameraOrientation()
}

fun getScreenWidth(): Int {
    if (matrixWidth == 0) {
        loadScreenMetrics()
    }
    return matrixWidth
}

fun getScreenHeight(): Int {
    if (matrixHeight == 0) {
        loadScreenMetrics()
    }
    return matrixHeight
}

fun Bitmap.rotate(degrees: Float): Bitmap {
    val matrix = Matrix().apply {
        postRotate(degrees)
    }
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, false)
}

/**
 * preScale puts the mirror before the postRotate, so a front picture is flipped on its own axis
 * first. Filter true smooths the turned pixels.
 */
fun Bitmap.flipOrRotate(flip: Boolean): Bitmap {
    val matrix = Matrix()
    if (flip) {
        matrix.preScale(-1f, 1f)
    }
    matrix.postRotate(getCameraOrientation(flip))
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
}

/**
 * Doubles the sample size while both halved sides still reach half the screen. For example, a
 * 1080x1920 screen needs 540x960, and a 4000x3000 photo has halves of 2000x1500, so the size goes
 * from 1 to 2; then 750 < 960 stops it at 2.
 */
fun calculateInSampleSize(width: Int, height: Int): Int {
    val requiredWidth= (getScreenWidth() / 2)
    val requiredHeight= (getScreenHeight() / 2)

    var sampleSize = 1
    if (width > requiredWidth || height > requiredHeight) {

        val halfWidth = width / 2
        val halfHeight = height / 2

        while ((halfHeight / sampleSize) >= requiredHeight &&
            (halfWidth / sampleSize) >= requiredWidth
        ) {
            sampleSize *= 2
        }

    }
    return sampleSize
}

private fun loadScreenMetrics() {
    val metrics = DisplayMetrics()
    (appCxt().getSystemService(Context.WINDOW_SERVICE) as WindowManager)
        .defaultDisplay.getMetrics(metrics)
    matrixHeight = metrics.heightPixels
    matrixWidth = metrics.widthPixels
}
