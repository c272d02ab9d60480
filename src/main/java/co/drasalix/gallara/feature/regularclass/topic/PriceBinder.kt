/*
 * Shows an original price as struck-through text, built from the formatted price followed by the
 * plan's price suffix.
 */
package co.drasalix.gallara.feature.regularclass.topic

import android.graphics.Paint
import android.widget.TextView
import co.drasalix.gallara.feature.payment.common.PaymentUtils
import co.drasalix.gallara.util.PriceFormatter
import co.gallara.datamodel.model.transaction.student.CheckoutCollection

internal class PriceBinder(
    private val checkoutCollection: CheckoutCollection,
    private val priceText: String,
    private val price: Float
) : (TextView) -> Unit {
    override fun invoke(v: TextView) {
        // Assigning rather than or-ing replaces any paint flags the view already had.
        v.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        v.text =
                StringBuilder().append(PriceFormatter.formatPrice(priceText, price))
                    .append(checkoutCollection.plan?.let { PaymentUtils.getPriceSuffix(it) } ?: "")
                    .toString()
    }
}
