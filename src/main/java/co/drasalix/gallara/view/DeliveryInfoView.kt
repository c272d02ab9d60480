/*
 * Displays a delivery address block. The constructors inflate its layout and read the title's
 * bottom margin from XML. setUp later applies that margin and copies the recipient, phone and
 * address fields of a DeliveryInfo into the matching text views. The zip code is taken from the
 * town, not from the city.
 */
package co.drasalix.gallara.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import app.resources.StyleableRes
import app.resources.ViewIds
import app.ui2.dp
import app.ui2.preciseDp
import co.gallara.datamodel.model.transaction.student.DeliveryInfo

class DeliveryInfoView : ConstraintLayout {

    /**
     * Pixel gap under the title; it is 12dp unless the XML attribute sets another size.
     */
    private var titleMarginBottom: Int = dp(12)

    constructor (context: Context) : super(context) {
        initAttributes(context, null)
    }

    constructor (context: Context, attrs: AttributeSet?): super(context, attrs) {
        initAttributes(context, attrs)
    }

    constructor (context: Context, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle) {
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        inflate(context, LayoutIds.view_delivery_info, this)

        if (attrs == null) return

        val styles = context.theme.obtainStyledAttributes(attrs, StyleableRes.DeliveryInfoView, 0, 0)

        titleMarginBottom = styles.getDimension(StyleableRes.DeliveryInfoView_titleMarginBottom, preciseDp(12)).toInt()

        styles.recycle()
    }

    fun setUp(deliveryInfo: DeliveryInfo) {

        (findViewById<TextView>(ViewIds.title).layoutParams as ConstraintLayout.LayoutParams).apply {
            // Keeps the title's other three margins and replaces only the bottom one, then
            // reassigns the params so the change takes effect.
            setMargins(leftMargin, topMargin, rightMargin, titleMarginBottom)
            findViewById<TextView>(ViewIds.title).layoutParams = this
        }

        findViewById<TextView>(ViewIds.recipientName).text = deliveryInfo.name
        findViewById<TextView>(ViewIds.phoneNumber).text = deliveryInfo.phone
        findViewById<TextView>(ViewIds.zipCode).text = deliveryInfo.town.zipCode
        findViewById<TextView>(ViewIds.city).text = deliveryInfo.city.name
        findViewById<TextView>(ViewIds.town).text = deliveryInfo.town.name
        findViewById<TextView>(ViewIds.address).text = deliveryInfo.address
    }
}
