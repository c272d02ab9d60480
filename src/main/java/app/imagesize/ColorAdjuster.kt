/*
 * Previews brightness and contrast on an ImageView through one color matrix that combines both,
 * and keeps the committed values between edits. brightnessMode or contrastMode picks what apply
 * changes and returns the committed value for the seek bar. apply previews the chosen value while
 * the other stays at its committed level. save commits the last previewed progress, cancel redraws
 * from the committed pair, and both reset mode to MODE_NONE.
 */
package app.imagesize

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.widget.ImageView
import co.drasalix.gallara.feature.qa.photo.editing.CustomSeekBar

class ColorAdjuster {

  var mode: Int = MODE_NONE
  var lastContrast = CUSTOM_DEFAULT_CONTRAST
  var lastBrightness = CUSTOM_DEFAULT_BRIGHTNESS
  /**
   * Last progress passed to apply; save copies it into the value for the current mode.
   */
  var curProgress = CUSTOM_DEFAULT_VALUE

  fun brightnessMode(): Int {
    mode = MODE_BRIGHTNESS
    return lastBrightness
  }

  fun contrastMode(): Int {
    mode = MODE_CONTRAST
    return lastContrast
  }

  fun cancel(imageView: ImageView) {
    imageView.colorFilter = buildColorFilter(
      contrastScale(lastContrast), brightnessOffset(lastBrightness)
    )
    mode = MODE_NONE
  }

  fun save() {
    when (mode) {
      MODE_BRIGHTNESS -> lastBrightness = curProgress
      MODE_CONTRAST -> lastContrast = curProgress
    }
    mode = MODE_NONE
  }

  fun apply(imageView: ImageView, progress: Int) {
    when (mode) {
      MODE_CONTRAST -> applyContrast(imageView, progress)
      MODE_BRIGHTNESS -> applyBrightness(imageView, progress)
    }
  }

  private fun applyBrightness(image: ImageView, progress: Int) {
    val brightnessOffset = brightnessOffset(progress)
    val scale = contrastScale(lastContrast)
    image.colorFilter = buildColorFilter(scale, brightnessOffset)
    curProgress = progress
    mode = MODE_BRIGHTNESS
  }

  private fun brightnessOffset(progress: Int): Float {
    // Offset is the transformed progress times 1.275, so if transformToProgress returns 20, each
    // color channel gains 25.5.
    return (CustomSeekBar.transformToProgress(progress) * 1.275).toFloat()
  }

  private fun applyContrast(image: ImageView, progress: Int) {
    val scale = contrastScale(progress)
    val brightnessOffset = brightnessOffset(lastBrightness)
    image.colorFilter = buildColorFilter(scale, brightnessOffset)
    curProgress = progress
    mode = MODE_CONTRAST
  }

  private fun contrastScale(progress: Int): Float {
    // Scale is 1 plus a hundredth of the transformed progress, so a transformed value of 20 gives
    // 1.2 and 0 leaves colors unchanged.
    return (CustomSeekBar.transformToProgress(progress) * 0.01).toFloat() + 1
  }

  private fun buildColorFilter(scale: Float, translate: Float): ColorMatrixColorFilter {
    // R, G and B each become channel times scale plus translate, and alpha passes through; scale
    // 1.2 with translate 25.5 turns a channel of 100 into 145.5.
    val array = floatArrayOf(
      scale, 0f, 0f, 0f, translate,
      0f, scale, 0f, 0f, translate,
      0f, 0f, scale, 0f, translate,
      0f, 0f, 0f, 1f, 0f
    )
    return ColorMatrixColorFilter(ColorMatrix(array))
  }

  companion object {
    const val MODE_NONE = 0
    private const val MODE_CONTRAST = 1
    private const val MODE_BRIGHTNESS = 2

    const val CUSTOM_DEFAULT_VALUE = 105

    private const val CUSTOM_DEFAULT_CONTRAST = CUSTOM_DEFAULT_VALUE
    private const val CUSTOM_DEFAULT_BRIGHTNESS = CUSTOM_DEFAULT_VALUE
  }
}
