/*
 * Immutable shortcut entry: an id, string and drawable resources, and a redirect target.
 */
package app.ui3

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class Shortcut(
    val id: String,
    @StringRes
    val labelRes: Int,
    @DrawableRes
    val iconRes: Int,
    val redirectTarget: String
)
