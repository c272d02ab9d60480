/*
 * Animates a view a quarter turn per call and sizes an image view to fit the screen. RotateHelper
 * keeps the accumulated angle, which the presenter reads to rotate the final bitmap, and
 * alternates the view's scale between 0.7 and 1. resizeAndLoad reads the image size through Spec
 * and fits it to the free area. It then sizes the wrapper and loads the image with Picasso at that
 * size.
 */
package co.drasalix.gallara.feature.qa.photo.editing

import android.animation.Animator
import android.app.Activity
import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView

import co.drasalix.gallara.R
import co.drasalix.gallara.util.UIUtils

import com.squareup.picasso.Picasso
import android.animation.AnimatorListenerAdapter

class RotateHelper {
  var lastDegree = 0f
  private var isVertical = true

  fun rotateView(view: android.view.View, listener: RotateListener) {
    isVertical = !isVertical
    lastDegree += 90f
    // isVertical starts true, so the first call gives 90 degrees at scale 0.7, the second 180 at 1
    // and the third 270 at 0.7.
    val scale = if (isVertical) 1f else 0.7f
    view.animate()
        .rotation(lastDegree)
        .scaleX(scale)
        .scaleY(scale)
        .setListener(object : AnimatorListenerAdapter() {
          override fun onAnimationStart(animation: Animator?) {
            listener.onRotationStart()
          }

          override fun onAnimationEnd(animation: Animator?) {
            listener.onRotationEnd()
          }
        })
        .start()
  }
}

/**
 * Fits the image into the space above the panel keeping its aspect ratio,
 * sizes the wrapper to match and loads the image into it
 */
fun resizeAndLoad(uri: Uri, activity: Activity, wrapper: ViewGroup, imageView: ImageView) {
  val parentWidth = horizontalWidth(activity).toDouble()
  val parentHeight = verticalHeight(activity).toDouble()
  val spec = Spec(uri)

  var width: Int
  var height: Int
  // Scales by whichever side is tighter: a 2000x1000 image in a 1000x1500 area gives 0.5 against
  // 1.5, so the width is 1000 and the height 500.
  if (parentWidth / spec.width < parentHeight / spec.height) {
    width = parentWidth.toInt()
    height = (spec.height * (parentWidth / spec.width)).toInt()
  } else {
    height = parentHeight.toInt()
    width = (spec.width * (parentHeight / spec.height)).toInt()
  }

  wrapper.layoutParams.width = width
  wrapper.layoutParams.height = height
  Picasso.get()
      .load(uri)
      .resize(width, height)
      .into(imageView)
}

private fun horizontalWidth(activity: Activity): Float {
  return (UIUtils.getScreenWidthPx(activity) - UIUtils.convertDpToPx(20) * 2).toFloat()
}

private fun verticalHeight(activity: Activity): Float {
  return (UIUtils.getScreenHeightPx(activity) - UIUtils.getActionBarHeight(activity) - activity.resources.getDimension(R.dimen.panel_height) - UIUtils.convertDpToPx(20) * 2).toFloat()
}
