/*
 * Holds a playback speed with its display text and drawable resource id, plus a custom toString.
 */
package app.player

import androidx.annotation.DrawableRes

data class SpeedOption(
  val speed: Float,
  val displayText: String,
  @DrawableRes
  val image: Int,
) {
  override fun toString(): String =
      "VideoSpeed(speed=" + speed + ", displayText=" + displayText + ", image=" + image + ")"
}
