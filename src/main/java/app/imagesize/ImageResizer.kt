/*
 * Sizes an image view's wrapper so the image fits, with its aspect ratio kept, in the screen area
 * left after the margins, the action bar and the panel. It then loads the image at that size with
 * Picasso, skipping its memory cache.
 */
package app.imagesize

import android.app.Activity
import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import co.drasalix.gallara.R.dimen as Dimens
import app.ui3.CommonUtils

private fun screenUsableWidth(activity: Activity): Float {
  return CommonUtils.getScreenWidthPx(activity) - CommonUtils.convertDpToPx(20) * 2
}

private fun screenUsableHeight(activity: Activity): Float {
  return (CommonUtils.getScreenHeightPx(activity) -
    CommonUtils.getActionBarHeight(activity) -
    activity.resources.getDimension(Dimens.panel_height) -
    CommonUtils.convertDpToPx(20) * 2)
}

fun resizeAndLoad(
  uri: Uri,
  activity: Activity,
  wrapper: ViewGroup,
  imageView: ImageView
) {
  val maxWidth = screenUsableWidth(activity).toDouble()
  val maxHeight = screenUsableHeight(activity).toDouble()
  val spec = ImageSpec(uri)

  // The smaller scale factor wins. With 1000 by 1500 of space and a 2000 by 2000 image, the
  // factors are 0.5 against 0.75, so the result is 1000 by 1000.
  val (finalWidth, finalHeight) = if (maxWidth / spec.width < maxHeight / spec.height) {
    maxWidth.toInt() to (maxWidth / spec.width * spec.height).toInt()
  } else {
    (maxHeight / spec.height * spec.width).toInt() to maxHeight.toInt()
  }

  val params = wrapper.layoutParams
  params.width = finalWidth
  params.height = finalHeight
  Picasso.get()
    .load(uri)
    .memoryPolicy(MemoryPolicy.NO_CACHE)
    .resize(finalWidth, finalHeight)
    .into(imageView)
}
