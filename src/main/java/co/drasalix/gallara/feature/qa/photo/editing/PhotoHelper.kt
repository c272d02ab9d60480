/*
 * Holds the contrast and brightness state for the editor and applies both as one color matrix to
 * an ImageView. A mode method selects which value the seek bar edits. apply previews progress for
 * that value while keeping the other at its last saved level. save or cancel then commits or
 * discards the preview and returns to NONE.
 */
package co.drasalix.gallara.feature.qa.photo.editing

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.widget.ImageView

const val NONE = 0
const val CONTRAST = 1
const val BRIGHTNESS = 2

class PhotoHelper {
  /**
   * NONE means no seek bar adjustment is open, and apply does nothing in that state.
   */
  var mode = NONE
  var lastContrast = 105
  var lastBrightness = 105
  /**
   * Progress of the current preview, copied into lastContrast or lastBrightness only by save.
   */
  var curProgress = 105

  fun cancel(imageView: ImageView) {
    // Rebuilds the filter from the saved values, discarding any preview.
    imageView.colorFilter = getContrastBrightnessFilter(getContrast(lastContrast), getBrightness(lastBrightness))
    mode = NONE
  }

  fun save() {
    when (mode) {
      CONTRAST -> lastContrast = curProgress
      BRIGHTNESS -> lastBrightness = curProgress
    }
    mode = NONE
  }

  fun contrastMode(): Int {
    mode = CONTRAST
    return lastContrast
  }

  fun brightnessMode(): Int {
    mode = BRIGHTNESS
    return lastBrightness
  }

  fun apply(imageView: ImageView, progress: Int) {
    when (mode) {
      CONTRAST -> applyContrast(imageView, progress)
      BRIGHTNESS -> applyBrightness(imageView, progress)
    }
  }

  private fun applyBrightness(imageView: ImageView, progress: Int) {
    val brightness = getBrightness(progress)
    imageView.colorFilter = getContrastBrightnessFilter(getContrast(lastContrast), brightness)
    curProgress = progress
    mode = BRIGHTNESS
  }

  private fun applyContrast(imageView: ImageView, progress: Int) {
    val contrast = getContrast(progress)
    imageView.colorFilter = getContrastBrightnessFilter(contrast, getBrightness(lastBrightness))
    curProgress = progress
    mode = CONTRAST
  }

  private fun getBrightness(progress: Int): Float {
    return (CustomSeekBar.transformToProgress(progress).toDouble() * 1.275).toFloat()
  }

  private fun getContrast(progress: Int): Float {
    return 1 + (CustomSeekBar.transformToProgress(progress).toDouble() * 0.01).toFloat()
  }

  private fun getContrastBrightnessFilter(contrast: Float, brightness: Float): ColorMatrixColorFilter {
    // Each color row scales its channel by contrast and adds brightness, so contrast 1.2 and
    // brightness 10 turn a red value of 100 into 130. Alpha is left unchanged.
    return ColorMatrixColorFilter(
        ColorMatrix(
            floatArrayOf(
                contrast, 0f, 0f, 0f, brightness,
                0f, contrast, 0f, 0f, brightness,
                0f, 0f, contrast, 0f, brightness,
                0f, 0f, 0f, 1f, 0f
            )
        )
    )
  }
}
