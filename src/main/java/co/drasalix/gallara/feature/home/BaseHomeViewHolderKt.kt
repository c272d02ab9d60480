/*
 * Loads image paths into ImageViews through Picasso, fitted, center-cropped and rounded by one
 * shared transformation created on first use.
 */
@file:JvmName("BaseHomeViewHolderKt")

package co.drasalix.gallara.feature.home

import android.widget.ImageView
import co.drasalix.gallara.application.App
import co.drasalix.gallara.view.RoundedCornersTransformation
import com.squareup.picasso.Picasso

var roundedCornerTransform: RoundedCornersTransformation? = null
/**
 * Creates the transformation on the first call and stores it, so every later load reuses the same
 * instance.
 */
fun rounded() = roundedCornerTransform
        ?: RoundedCornersTransformation(App.dp(4), 0).apply { roundedCornerTransform = this }

/**
 * Null or blank paths start no request and leave the view's current image as it is; fit() waits
 * until the view has been measured.
 */
fun ImageView.load(path: String?) {
    if (!path.isNullOrBlank()) {
        Picasso
                .get()
                .load(path)
                .fit()
                .centerCrop()
                .transform(rounded())
                .into(this)
    }
}
