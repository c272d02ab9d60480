/*
 * Describes how a section header is shown: no title, a centred title with an optional description,
 * or a left-aligned title with an optional icon and a click action, all passable as Parcelable.
 */
package co.drasalix.gallara.view

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

sealed class SectionTitle : Parcelable {
    @Parcelize
    object EmptyTitle : SectionTitle()

    @Parcelize
    data class CenterTitle(
        val title: String,
        val description: String? = null
    ) : SectionTitle()

    @Parcelize
    data class LeftIconTitle(
        val title: String,
        val description: String? = null,
        @DrawableRes
        val icon: Int? = null,
        val onClick: @RawValue () -> Unit
    ) : SectionTitle()
}
