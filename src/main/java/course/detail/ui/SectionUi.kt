/*
 * Defines four parcelable section variants, each wrapping a single string: body content, an image
 * URL, a bullet point or a subtitle.
 */
package course.detail.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class SectionUi : Parcelable {

    @Parcelize
    data class ContentUi(val content: String) : SectionUi()

    @Parcelize
    data class ImageUi(val imageUrl: String) : SectionUi()

    @Parcelize
    data class BulletPointUi(val bulletPoint: String) : SectionUi()

    @Parcelize
    data class SubtitleUi(val subtitle: String) : SectionUi()
}
