/*
 * Turns checkout collections into styled text lines for the bundle payment screen.
 * toBundleDiscountInfo builds either one line covering a count range or one cell per collection,
 * and appendAndHighlight colors parts of each line. toBundlePriceWithDiscount builds one price
 * description per collection. All text comes from string resources, filled with counts, a discount
 * and a formatted price.
 */
package bundle.ui

import android.text.SpannableStringBuilder
import app.payment.plan.getPriceSuffixOfAcronym
import app.resources.ColorRes2
import app.resources.StringResourceIds
import app.ui3.appendAndHighlight
import app.ui3.formatPrice
import app.ui3.getString
import co.gallara.datamodel.model.transaction.student.CheckoutCollection

/**
 * Three or more collections collapse into a single range line. The lower bound comes from the
 * first element, while the upper bound and the discount come from the last. For counts 2, 3 and 5
 * the range is 2 to 5. Lists with fewer than three elements go through the per-item branch, and an
 * empty list returns an empty result.
 */
fun List<CheckoutCollection>.toBundleDiscountInfo(highlight: Boolean): List<SpannableStringBuilder> {
    val list = mutableListOf<SpannableStringBuilder>()

    // When highlight is false, null is passed as the color.
    val color = if (highlight) ColorRes2.blue100 else null
    if (this.size >= 3) {
        val discount: String? = this.last().localizedDiscount
        val min = this.first().requiredOptionsCount.toString()
        val max = this.last().requiredOptionsCount.toString()
        val text = if (discount != null) {
            getString(StringResourceIds.contentpayment_bundle_itemrangewithdiscount, min, max, discount)
        } else {
            getString(StringResourceIds.contentpayment_bundle_itemrangenodiscount, min, max)
        }

        // These substrings are built from the same min, max and discount values as the full text,
        // and they are the parts passed to appendAndHighlight.
        val colorTargets = mutableListOf<String>()
        colorTargets += getString(StringResourceIds.contentpayment_bundle_itemrange_highlight, min, max)

        if (discount != null) {
            colorTargets += getString(StringResourceIds.contentpayment_bundle_percentagediscount_highlight, discount)
        }

        list += SpannableStringBuilder().apply {
            appendAndHighlight(
                text,
                color,
                *colorTargets.toTypedArray()
            )
        }
    } else {
        // For counts 1 and 3, the first cell ends with " / " and the second does not.
        this.forEachIndexed { index, it ->
            val discount = it.localizedDiscount
            val count = it.requiredOptionsCount.toString()

            val cell = SpannableStringBuilder().apply {
                if (discount != null) {
                    appendAndHighlight(
                        getString(StringResourceIds.contentpayment_bundle_itemwithdiscount, count, discount),
                        color,
                        getString(StringResourceIds.contentpayment_bundle_percentagediscount_highlight, discount),
                        count
                    )
                } else {
                    appendAndHighlight(
                        getString(StringResourceIds.contentpayment_bundle_itemnodiscount, count),
                        color,
                        count
                    )
                }
                // this@toBundleDiscountInfo refers to the receiver list, because inside apply a
                // plain this is the builder.
                if (index != this@toBundleDiscountInfo.lastIndex) {
                    append(" / ")
                }
            }

            list += cell
        }
    }

    return list
}

fun List<CheckoutCollection>.toBundlePriceWithDiscount(): List<SpannableStringBuilder> {
    return this.map {
        val discount: String? = it.localizedDiscount
        val price = it.displayPrice
        val plan = it.plan
        val currency = plan?.displayCurrency.orEmpty()

        SpannableStringBuilder().apply {
            // Without a plan, the currency and the suffix are both empty strings.
            val priceText = (formatPrice(currency, price)) + (plan?.getPriceSuffixOfAcronym() ?: "")
            // A null requiredOptionsCount is shown as "0".
            val count = it.requiredOptionsCount?.toString() ?: "0"
            if (discount != null) {
                append(
                    getString(
                        StringResourceIds.contentpayment_bundle_descriptionwithdiscount,
                        count,
                        priceText,
                        discount
                    )
                )
            } else {
                append(
                    getString(
                        StringResourceIds.contentpayment_bundle_descriptionnodiscount,
                        count,
                        priceText
                    )
                )
            }
        }
    }
}
