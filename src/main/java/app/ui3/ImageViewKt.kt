/*
 * Loads images into an ImageView through Picasso, each helper choosing a source, scaling mode,
 * placeholder and shape transform before handing the request to the view. Circular helpers use
 * CircleCropTransformation and rounded ones use ImageTransformation with a corner radius.
 * setPictureSource picks a URL from a Pictures object by the requested width. setRemoteImageSource
 * loads through a Target that the file-level pendingTargets set keeps alive until the load ends.
 */
package app.ui3

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import app.config2.AppPrefs
import app.resources.ColorRes2
import app.resources2.DimenIds
import app.resources.DrawableIds
import app.image.ImageTransformation
import app.ui2.dp
import co.drasalix.gallara.view.CircleCropTransformation
import co.gallara.datamodel.model.picture.Pictures
import com.squareup.picasso.Picasso

/**
 * Omitting url or passing null loads the avatar URL stored in AppPrefs.UserPrefs instead.
 */
fun ImageView.setAvatar(url: String? = null) {
    Picasso.get()
        .load(url ?: AppPrefs.UserPrefs.avatarUrl)
        .placeholder(DrawableIds.img_default_profile)
        .fit()
        .centerCrop()
        .transform(CircleCropTransformation())
        .into(this)
}

fun ImageView.setCircledImageUrl(url: String?) {
    // A null or empty url skips the network and shows the default profile drawable with the same
    // circular crop; otherwise that drawable is both placeholder and error image.
    if (url.isNullOrEmpty()) {
        Picasso.get().load(DrawableIds.img_default_profile)
            .fit().centerCrop().transform(CircleCropTransformation())
            .into(this)
    } else {
        val drawableId = DrawableIds.img_default_profile
        Picasso.get().load(url).placeholder(drawableId)
            .error(drawableId)
            .fit().centerCrop().transform(CircleCropTransformation())
            .into(this)
    }
}

fun ImageView.setCircledImageUrl(url: String, @DrawableRes i: Int) {
    Picasso.get().load(url).placeholder(i)
        .fit().centerCrop().transform(CircleCropTransformation()).into(this)
}

fun ImageView.setFitImageUrl(url: String) {
    // With an empty url no request is made, so the view keeps whatever it showed before.
    if (url.isNotEmpty()) {
        Picasso.get().load(url).fit().centerCrop().into(this)
    }
}

fun ImageView.setImageInside(url: String) {
    Picasso.get().load(url).fit().centerInside().into(this)
}

fun ImageView.setImageSource(
    imageUrl: String,
    @ColorRes color: Int = ColorRes2.transparent
) {
    Picasso.get().load(imageUrl).fit().centerCrop().placeholder(color).into(this)
}

fun ImageView.setImageSourceWithPlaceHolder(
    imageUrl: String,
    @DrawableRes placeholder: Int
) {
    Picasso.get().load(imageUrl).fit().centerCrop().placeholder(placeholder)
        .into(this)
}

fun ImageView.setPictureSource(
    pictures: Pictures?,
    width: Int,
    cornerRaduis: Int = 4,
    isNeedPlaceholder: Boolean = true,
    isCircledImage: Boolean = false
) {
    if (pictures != null) {
        // Pick the picture size that fits the requested width
        val url = when {
            width > 2880 -> pictures.originalUrl
            width in 1001..2880 -> pictures.largeUrl
            width in 601..1000 -> pictures.mediumUrl
            else -> pictures.thumbUrl
        }
        val creator = Picasso.get().load(url).fit().centerCrop()
            .transform(if (isCircledImage) CircleCropTransformation() else ImageTransformation(cornerRaduis.dp(), 0))
        // placeholder and noPlaceholder change this same RequestCreator, so their results need not
        // be kept before into.
        if (isNeedPlaceholder) {
            creator.placeholder(DrawableIds.bg_text40_radius_4dp)
        } else {
            creator.noPlaceholder()
        }
        creator.into(this)
    } else {
        // Without pictures, the text40 color resource is loaded with the same circle or corner
        // transform in place of an image.
        Picasso.get().load(ColorRes2.text40).fit().centerCrop()
            .transform(if (isCircledImage) CircleCropTransformation() else ImageTransformation(cornerRaduis.dp(), 0))
            .into(this)
    }
}

fun ImageView.setRemoteImageSource(url: String, onLoaded: ((Bitmap) -> Unit)? = null) {
    val target = object : com.squareup.picasso.Target {
        // A failed load only releases the target; the view keeps the placeholder set in
        // onPrepareLoad.
        override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) { pendingTargets.remove(this) }
        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
            placeHolderDrawable?.let { setImageDrawable(it) }
        }

        // onLoaded runs only when a bitmap arrives, after it is shown; the target is released
        // either way.
        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
            bitmap?.let {
                setImageBitmap(it)
                onLoaded?.invoke(it)
            }
            pendingTargets.remove(this)
        }
    }
    // Picasso keeps only a weak reference to a Target, so this set holds each anonymous target
    // until the load ends.
    pendingTargets.add(target)
    Picasso.get().load(url).placeholder(ColorRes2.text40).into(target)
}

fun ImageView.setRoundedCornerImageSource(
    url: String,
    @ColorRes placeholder: Int = ColorRes2.transparent
) {
    // The radius comes from the image_corner_radius dimension truncated to an Int, so 8.5 pixels
    // becomes 8.
    Picasso.get().load(url).fit().centerCrop().transform(
        ImageTransformation(appCxt().resources.getDimension(DimenIds.image_corner_radius).toInt(), 0))
        .placeholder(placeholder)
        .into(this)
}

/**
 * A call with only url and one Int resolves to the overload above, which treats the Int as its
 * placeholder, because Kotlin prefers the candidate needing no default; pass placeholder too to
 * reach this one.
 */
fun ImageView.setRoundedCornerImageSource(
    url: String,
    cornerRaduis: Int,
    placeholder: Int = ColorRes2.transparent
) {
    Picasso.get().load(url).placeholder(placeholder).fit()
        .centerCrop().transform(ImageTransformation(cornerRaduis.dp(), 0)).into(this)
}

// Keeps the pending targets referenced until their loads finish or fail
private val pendingTargets = mutableSetOf<com.squareup.picasso.Target>()
