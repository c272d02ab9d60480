/*
 * Pairs each payment vendor with optional selected and unselected image resources and a name
 * string; DISCOUNT has no images.
 */
package app.payment.plan

import androidx.annotation.IdRes
import androidx.annotation.StringRes
import app.R

enum class PaymentVendor(
    @IdRes var selectImageId: Int?,
    @IdRes var unselectImageId: Int?,
    @StringRes var vendorName: Int
) {
    DISCOUNT(null, null, R.string.kr_lgu_title2),
    LG(
        R.drawable.ic_img_lg_logo_color,
        R.drawable.ic_img_lg_logo_mono,
        R.string.kr_lgu_title
    )
}
