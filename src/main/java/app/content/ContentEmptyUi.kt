package app.content

import androidx.annotation.DrawableRes

/**
 * Only title and description are required. The image, CTA text and CTA action default to null.
 */
data class ContentEmptyUi(
    val title: String,
    val description: String,
    @DrawableRes
    val imageRes: Int? = null,
    val ctaText: String? = null,
    val ctaClickAction: (() -> Unit)? = null
)

/** The name the content screens and views use for [ContentEmptyUi]. */
typealias ContentEmptyUiModel = ContentEmptyUi
