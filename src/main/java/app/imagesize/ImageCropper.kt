/*
 * Maps a crop rectangle in the image view's coordinates back onto the view's bitmap and cuts out
 * that region. Returns null when the drawable is null or the region falls outside the bitmap.
 */
package app.imagesize

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import kotlin.math.abs
import kotlin.math.min

fun getCroppedBitmap(imageView: ImageView, rectF: RectF): Bitmap? {
  val bitmap = (imageView.drawable as BitmapDrawable?)?.bitmap ?: return null

  val matrixValues = FloatArray(9)
  imageView.imageMatrix.getValues(matrixValues)
  // Scale and translation are both read from imageMatrix.
  // Example: a matrix scale of 0.5 over a 1000px bitmap means rect.left 50 becomes bitmap x 100.
  val scaleX = matrixValues[Matrix.MSCALE_X]
  val scaleY = matrixValues[Matrix.MSCALE_Y]
  val transX = matrixValues[Matrix.MTRANS_X]
  val transY = matrixValues[Matrix.MTRANS_Y]
  // Only a negative translation, with the image shifted up or left past the view, is added back; a
  // positive one counts as zero.
  val dx = if (transX < 0) abs(transX) else 0f
  val dy = if (transY < 0) abs(transY) else 0f

  val left = (rectF.left + dx) / scaleX
  val top = (rectF.top + dy) / scaleY
  // Width and height are capped at what remains of the bitmap from left and top, so the cut never
  // runs past its right or bottom edge.
  val width = min(rectF.width() / scaleX, bitmap.width - left)
  val height = min(rectF.height() / scaleY, bitmap.height - top)

  return if (left >= 0 && top >= 0 && width > 0 && height > 0) {
    Bitmap.createBitmap(bitmap, left.toInt(), top.toInt(), width.toInt(), height.toInt())
  } else {
    null
  }
}
