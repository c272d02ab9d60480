/*
 * Shows the price of a checkout plan: the current price, a renewal suffix for renewable plans and
 * a struck-through original price when discounted. showFree shows a free label instead. bindPrice
 * and showFree each set the visibility of all three text views, so either can follow the other on
 * the same view.
 */
package co.drasalix.gallara.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import co.gallara.datamodel.model.transaction.student.CheckoutCollection
import app.payment.plan.getPriceSuffix
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.visibleIf
import app.ui2.visibleIfAndSetup
import app.ui3.formatPrice
import app.ui3.getString

class ContentPriceView : ConstraintLayout {
    constructor(context: Context) : super(context) {
        inflateContent(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateContent(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        inflateContent(context)
    }

    /**
     * Every constructor inflates the content-price layout into this view; a null context skips
     * inflation.
     */
    private fun inflateContent(context: Context?) {
        context ?: return
        inflate(context, LayoutIds.view_content_price, this)
    }

    fun bindPrice(checkoutCollection: CheckoutCollection) {
        // Without a plan nothing is changed, so the view keeps whatever it showed before.
        val plan = checkoutCollection.plan ?: return
        val displayPrice = checkoutCollection.displayPrice
        val displayOriginalPrice = checkoutCollection.displayOriginalPrice
        // The original price shows only when it is strictly higher. A display price of 80 with an
        // original of 100 shows both; equal prices show only the current one.
        val hasOriginalPrice = displayOriginalPrice > displayPrice

        findViewById<TextView>(ViewIds.priceText).run {
            visibility = View.VISIBLE
            text = formatPrice(plan.displayCurrency, displayPrice)
        }

        findViewById<TextView>(ViewIds.rentMonth).run {
            // The suffix view is visible only for plans whose type is exactly "renewable".
            visibleIf(plan.planType == "renewable")
            text = plan.getPriceSuffix()
        }

        findViewById<TextView>(ViewIds.originalPriceText).run {
            visibleIfAndSetup(hasOriginalPrice) {
                paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                text = formatPrice(plan.displayCurrency, displayOriginalPrice)
            }
        }
    }

    fun showFree() {
        with(findViewById<TextView>(ViewIds.priceText)) {
            visibility = View.VISIBLE
            this@ContentPriceView.findViewById<TextView>(ViewIds.rentMonth).visibility = View.GONE
            this@ContentPriceView.findViewById<TextView>(ViewIds.originalPriceText).visibility = View.GONE
            // Shows the localized free label in place of a number, with the suffix and the
            // original price hidden.
            text = getString(StringResourceIds.courseoptimization_watch_free)
        }
    }
}
