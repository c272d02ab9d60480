/*
 * Shows one payment option as an inflated row with an icon, a label and a border that reflects
 * selection. setPaymentMethod is the entry point: it stores the method type, then fills the icon
 * and label through two lookups and applies the selection styling. Before that call the view only
 * shows its inflated layout, and updateSelectionState does nothing.
 */
package co.drasalix.gallara.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.resources.ColorRes2
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui3.getColor
import app.ui3.getString
import co.gallara.datamodel.model.transaction.student.MethodType
import co.gallara.datamodel.model.transaction.student.PaymentMethod

class PaymentMethodView : LinearLayout {

    private var methodType: MethodType? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        // Every constructor runs this, and the layout is attached directly into this LinearLayout.
        LayoutInflater.from(context).inflate(LayoutIds.view_payment_method, this)
    }

    private fun updateSelectionState(isSelected: Boolean) {
        // Before any setPaymentMethod call there is no type, so selection styling is not applied.
        if (methodType == null) return
        findViewById<View>(ViewIds.border).setBackgroundResource(if (isSelected) {
            DrawableIds.bg_radius_8dp_blue100_bold_border
        } else {
            DrawableIds.bg_radius_8dp_text40_border
        })
        findViewById<TextView>(ViewIds.label).setTextColor(getColor(if (isSelected) ColorRes2.text100 else ColorRes2.text80))
    }

    private fun getIconRes(methodType: MethodType) = when (methodType) {
        MethodType.GOOGLE_PLAY -> DrawableIds.ic_google_active
        MethodType.BRAINTREE -> DrawableIds.ic_braintree_active
        // These five convenience-store style types share a single icon. Any type not listed gets
        // the Braintree icon.
        MethodType.ADYEN, MethodType.PAYSLE, MethodType.ALFAMART, MethodType.INDOMARET, MethodType.NEWEB -> DrawableIds.ic_cvs_active
        MethodType.TRUE_MONEY -> DrawableIds.ic_true_money_active
        else -> DrawableIds.ic_braintree_active
    }

    private fun getLabelText(methodType: MethodType) = when (methodType) {
        MethodType.GOOGLE_PLAY -> getString(StringResourceIds.payment_option_googleplay)
        MethodType.BRAINTREE -> getString(StringResourceIds.payment_method_cc)
        MethodType.ADYEN -> getString(StringResourceIds.payment_option_seven)
        MethodType.PAYSLE -> getString(StringResourceIds.payment_paysle_button)
        MethodType.TRUE_MONEY -> getString(StringResourceIds.TH_truemoney_option)
        MethodType.ALFAMART -> getString(StringResourceIds.payment_option_alfamart)
        MethodType.INDOMARET -> getString(StringResourceIds.payment_option_indomart)
        MethodType.NEWEB -> getString(StringResourceIds.payment_option_cvs)
        else -> "INVALID"
    }

    fun setPaymentMethod(method: PaymentMethod) {
        // methodType must be set before updateSelectionState, which returns early on null. The !!
        // calls below throw if the method carries no type.
        methodType = method.methodType
        findViewById<ImageView>(ViewIds.icon).setImageResource(getIconRes(methodType!!))
        findViewById<TextView>(ViewIds.label).text = getLabelText(methodType!!)
        updateSelectionState(method.isSelectPaymentMethod)
    }
}
