package co.drasalix.gallara.feature.qa.photo.camera

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.hardware.Camera
import android.util.DisplayMetrics
import android.view.WindowManager
import app.camera.getCameraOrientation

import co.drasalix.gallara.application.App

/**
 * Screen size cache, where 0 means not measured yet; both values fill on the first call to either
 * getter.
 */
var matrixHeight = 0
var matrixWidth = 0

fun getScreenHeight(): Int {
    if (matrixHeight == 0)
        calculateMatrix()
    return matrixHeight
}

fun getScreenWidth(): Int {
    if (matrixWidth == 0)
        calculateMatrix()
    return matrixWidth
}

private fun calculateMatrix() {
    val metrics = DisplayMetrics()
    val wm = App.appCxt().getSystemService(Context.WINDOW_SERVICE) as WindowManager
    wm.defaultDisplay.getMetrics(metrics)

    matrixHeight = metrics.heightPixels
    matrixWidth = metrics.widthPixels
}

/**
 * Example: screen 1080x1920 gives halves 540x960; a 4000x3000 photo halves to 2000x1500; at 1 both
 * are still large enough so it doubles to 2, then 750 < 960 stops it, giving 2. Returns 1 when the
 * photo fits within half the screen both ways.
 */
fun calculateInSampleSize(width: Int, height: Int): Int {//scales bitmap based on phone screen size
    val halfHeight = getScreenHeight() / 2
    val halfWidth = getScreenWidth() / 2
    var inSampleSize = 1

    if (width > halfWidth || height > halfHeight) {
        val halfBitmapWidth = width / 2
        val halfBitmapHeight = height / 2

        // Calculate the largest inSampleSize value that is a power of 2 and keeps both
        // height and width larger than the requested height and width.
        while (halfBitmapWidth / inSampleSize >= halfWidth && halfBitmapHeight / inSampleSize >= halfHeight) {
            inSampleSize *= 2
        }
    }
    return inSampleSize
}

fun Bitmap.rotate(degree: Float): Bitmap {
    val matrix = Matrix().apply { postRotate(degree) }
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, false)
}

fun Bitmap.flipOrRotate(flip: Boolean): Bitmap {
    val matrix = Matrix().apply {
        if (flip) preScale(-1f, 1f)
        // The mirror is applied before the rotation; the angle comes from the camera of the
        // shot's facing.
        postRotate(getCameraOrientation(flip))
    }
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
}

private fun targetRotation(): Float {
    val info = Camera.CameraInfo()
    // orientation of camera id 0
    Camera.getCameraInfo(0, info)
    return info.orientation.toFloat()
}
