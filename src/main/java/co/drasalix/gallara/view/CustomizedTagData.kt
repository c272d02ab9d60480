/*
 * Holds a tag's text, its text color and its background drawable resource.
 */
package co.drasalix.gallara.view

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

data class CustomizedTagData(val text: String, @ColorInt val textColor:Int, @DrawableRes val backgroundDrawableId:Int)
