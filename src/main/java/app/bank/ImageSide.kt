/*
 * Pairs each side of an uploaded image with its image view id and field-name key.
 */
package app.bank

import app.resources.ViewIds

enum class ImageSide(
    val imageViewId: Int,
    val fieldName: String
) {

    FRONT(
        imageViewId = ViewIds.frontUploadImage,
        fieldName = "front_side"
    ),
    BACK(
        imageViewId = ViewIds.backUploadImage,
        fieldName = "back_side"
    )

}
