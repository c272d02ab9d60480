/*
 * Shows a collapsible discount-code input in which the user picks a payment vendor, types a code
 * in the editor for that vendor, and taps verify; the result then comes back as the verified price
 * breakdown or an error. setup stores the DiscountListener, collapses the panel and binds the
 * vendor list. Picking a vendor goes through observeSelection to showEditor, which swaps
 * currentEditor and points the verify button at that vendor. Editor input and the caller's
 * showVerified and showError calls all pass one style code through setupUi, which restyles the
 * input and the status rows together.
 */
package co.drasalix.gallara.view

import app.payment.plan.getVendors
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.databinding.ObservableInt
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.payment.plan.PaymentVendor
import app.payment.plan.VendorAdapter
import app.payment.plan.VendorDividerDecoration
import resources.ColorRes
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui2.visibleIf
import app.ui3.appCxt
import app.ui3.formatPrice
import app.ui3.getColor
import app.ui3.getDrawable
import app.ui3.scaleWidthAnimation
import co.drasalix.gallara.feature.payment.common.CreditCardEditText
import co.drasalix.gallara.feature.payment.common.DiscountEditText
import co.gallara.datamodel.model.transaction.student.Discount

class DiscountGroupView : ConstraintLayout {

    /**
     * Assigned only in setup; until then every callback?.call is skipped, so verify taps and
     * editor events report nothing.
     */
    private var callback: DiscountListener? = null

    /**
     * Starts as the discount-code editor in onFinishInflate; showEditor, the clear and cancel
     * buttons and setInputStyle all read it, so it must be set before any of them runs.
     */
    private lateinit var currentEditor: VerificationCodeView
    /**
     * False means the input layout is hidden; setup resets it to false and each tap on the icon
     * flips it.
     */
    private var expanded = false

    /**
     * Starts true and is cleared after the first valid input, so onInputDiscount fires at most
     * once for each view instance.
     */
    private var notifyOnInput = true

    constructor(context: Context) : super(context) {
        inflateLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        inflateLayout(context)
    }

    /**
     * A null vendor (no vendor at the selected position) leaves the current editor and the verify
     * target unchanged.
     */
    private fun showEditor(vendor: PaymentVendor?) {
        vendor ?: return
        currentEditor.hide()
        val editor = findEditor(vendor) as VerificationCodeView
        editor.show()
        currentEditor = editor
        // The listener is replaced on every switch, so verify always sends the vendor that was
        // picked last.
        findViewById<TextView>(ViewIds.discount_verify)
                .setOnClickListener({ onVerifyClicked(vendor, it) })
    }

    private fun onVerifyClicked(vendor: PaymentVendor, view: View) {
        callback?.onApplyDiscount(vendor, currentEditor.getCode())
    }

    /**
     * PaymentVendor.LG uses the card-number editor; every other vendor shares the discount-code
     * editor.
     */
    private fun findEditor(vendor: PaymentVendor): View {
        return when (vendor) {
            PaymentVendor.LG -> findViewById<CreditCardEditText>(ViewIds.credit_card_code)
            else -> findViewById<DiscountEditText>(ViewIds.discount_code)
        }
    }

    private fun inflateLayout(context: Context?) {
        context ?: return
        inflate(context, LayoutIds.view_discount_group, this)
    }

    /**
     * Builds a horizontal list with dividers and subscribes to the adapter's selection before
     * attaching it, so the first selection change is not missed.
     */
    private fun setupVendorList(view: RecyclerView, list: List<PaymentVendor>) {
        val context = view.context
        view.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        view.addItemDecoration(VendorDividerDecoration(context))
        val adapter = VendorAdapter()
        adapter.setData(list)
        observeSelection(adapter)
        view.adapter = adapter
    }

    /**
     * The callback reads the new selectPos value and passes the vendor at that index to
     * showEditor.
     */
    private fun observeSelection(vendorAdapter: VendorAdapter) {
        vendorAdapter.selectPos.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable?, i: Int) {
                (observable as? ObservableInt)
                        ?.get()
                        ?.let { showEditor(vendorAdapter.getVendor(it)) }
            }
        })
    }

    private fun onClearClicked(view: View) {
        currentEditor.clear()
    }

    private fun onCancelClicked(view: View) {
        currentEditor.clear()
    }

    /**
     * Writing layoutParams back is what makes the view apply the changed width.
     */
    private fun setViewWidth(view: View, width: Int) {
        val layoutParams = view.layoutParams
        layoutParams.width = width
        view.layoutParams = layoutParams
        view.requestLayout()
    }

    private fun onToggleClicked(view: View) {
        expanded = !expanded
        updateExpandState()
    }

    private fun setupEditors() {
        // Any validity change from either editor drops the UI back to the typing style and reports
        // a cancel, so an earlier verified result is withdrawn as soon as the code is edited.
        val discountStateCallback: (Boolean) -> Unit = { validate ->
            setVerifyBtnEnable(validate)
            setupUi(0)
            callback?.onCancelDiscount()
            // Only the first valid input is reported
            if (validate && notifyOnInput) {
                notifyOnInput = false
                callback?.onInputDiscount()
            }
        }
        // Retrying clicks the verify button itself, so it goes through onVerifyClicked with the
        // current vendor.
        val retryClickCallback: () -> Unit = { findViewById<TextView>(ViewIds.discount_verify).performClick() }
        val discountCodeEditText = findViewById<DiscountEditText>(ViewIds.discount_code)
        val creditCardEditText = findViewById<CreditCardEditText>(ViewIds.credit_card_code)
        listOf<VerificationCodeView>(discountCodeEditText, creditCardEditText).forEach {
            it.setupAction(discountStateCallback, retryClickCallback)
        }
    }

    /**
     * The vendor picker is shown only when there are two or more vendors; an existing
     * VendorAdapter is refilled rather than replaced, which keeps its selection subscription.
     */
    private fun bindVendors(view: RecyclerView, list: List<PaymentVendor>) {
        if (list.size > 1) {
            view.visibility = View.VISIBLE
            val adapter = (view.adapter as? VendorAdapter)
                    ?.apply {
                        setData(list)
                    }
            if (adapter == null) {
                setupVendorList(view, list)
            }
        } else {
            view.visibility = View.GONE
        }
        // Needs at least one vendor: first() throws on an empty list. With one vendor the picker
        // is hidden and that vendor's editor is used.
        showEditor(list.first())
    }

    /**
     * Must run after inflation, because it looks up child views and relies on currentEditor.
     */
    fun setup(callback: DiscountListener, vendorNames: List<String>) {
        this.callback = callback
        expanded = false

        updateExpandState()
        findViewById<ImageView>(ViewIds.icon).setOnClickListener(::onToggleClicked)

        val members = findViewById<RecyclerView>(ViewIds.memberList)
        bindVendors(members, getVendors(vendorNames))
        setupEditors()
    }

    /**
     * Verify stays disabled until the editor reports valid input again through
     * discountStateCallback.
     */
    fun showError(error: String) {
        setVerifyBtnEnable(false)
        setupUi(2)
        findViewById<TextView>(ViewIds.error_status).text = error
    }

    /**
     * The discount shown is the saving: for originalPrice 100 and salePrice 80, discount_value
     * shows 20, origin_price_value shows 100 struck through, and total_value shows 80.
     */
    fun showVerified(currency: String, discount: Discount) {
        setupUi(1)
        setPriceText(
                findViewById(ViewIds.discount_value),
                currency,
                discount.originalPrice - discount.salePrice
        )
        setPriceText(findViewById<TextView>(ViewIds.origin_price_value)
                .also { it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
                , currency, discount.originalPrice)
        setPriceText(findViewById(ViewIds.total_value), currency, discount.salePrice)
    }

    private fun setPriceText(view: TextView, currency: String, price: Float) {
        view.text = formatPrice(currency, price)
    }

    private fun updateExpandState() {
        findViewById<ImageView>(ViewIds.icon)
                .setImageDrawable(
                getDrawable(if (expanded) DrawableIds.ic_chevron_up_text60_24dp
                else DrawableIds.ic_chevron_bottom_text60_24dp))
        findViewById<ConstraintLayout>(ViewIds.inputLayout).visibleIf(expanded)
    }

    /**
     * Style 2 turns the background red and shows verify. Style 1 animates a green background.
     * Style 0 restores the plain background. Each style also tells currentEditor its state.
     */
    private fun setInputStyle(style: Int) {
        when (style) {
            2 -> {
                findViewById<ImageView>(ViewIds.discount_background).background =
                        ContextCompat.getDrawable(appCxt(), DrawableIds.bg_red10_sausage)
                findViewById<Group>(ViewIds.discount_verified_group)
                        .visibility = View.GONE
                findViewById<TextView>(ViewIds.discount_verify).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.discount_cancel).visibility = View.GONE
                currentEditor.onError()
            }
            1 -> {
                val backgroundView = findViewById<ImageView>(ViewIds.discount_background)
                // The width starts at 0 so the green fill can grow to the input's current width
                // over 200 ms; the verified group and the cancel button appear only when the
                // animation ends.
                setViewWidth(backgroundView, 0)
                backgroundView.background = ContextCompat.getDrawable(appCxt(), DrawableIds.bg_green100_sausage)
                val inputView = findViewById<ConstraintLayout>(ViewIds.discount_input)
                backgroundView.scaleWidthAnimation(0, inputView.width, 200, object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        findViewById<Group>(ViewIds.discount_verified_group).visibility = View.VISIBLE
                        findViewById<TextView>(ViewIds.discount_verify).visibility = View.GONE
                        findViewById<TextView>(ViewIds.discount_cancel).visibility = View.VISIBLE
                        currentEditor.onSuccess()
                    }
                })
            }
            0 -> {
                findViewById<ImageView>(ViewIds.discount_background).background =
                        ContextCompat.getDrawable(appCxt(), DrawableIds.bg_sausage)
                findViewById<Group>(ViewIds.discount_verified_group).visibility = View.GONE
                findViewById<TextView>(ViewIds.discount_verify).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.discount_cancel).visibility = View.GONE
                currentEditor.onTyping()
            }
        }
    }

    /**
     * Uses the same codes as setInputStyle: only the error text shows for 2, only the success
     * group shows for 1, and neither shows for 0.
     */
    private fun setStatus(style: Int) {
        when (style) {
            2 -> {
                findViewById<TextView>(ViewIds.error_status).visibility = View.VISIBLE
                findViewById<Group>(ViewIds.verify_success_group).visibility = View.GONE
            }
            1 -> {
                findViewById<TextView>(ViewIds.error_status).visibility = View.GONE
                findViewById<Group>(ViewIds.verify_success_group).visibility = View.VISIBLE
            }
            0 -> {
                findViewById<TextView>(ViewIds.error_status).visibility = View.GONE
                findViewById<Group>(ViewIds.verify_success_group).visibility = View.GONE
            }
        }
    }

    /**
     * The text color is also switched (blue100 when enabled, white when disabled), so the disabled
     * state can be seen as well as blocking clicks.
     */
    private fun setVerifyBtnEnable(enabled: Boolean) {
        findViewById<TextView>(ViewIds.discount_verify).also {
            it.isEnabled = enabled
            it.setTextColor(getColor(if (enabled) ColorRes.blue100 else ColorRes.white))
        }
    }

    // style: 0 = typing, 1 = verified, 2 = error
    private fun setupUi(style: Int) {
        setInputStyle(style)
        setStatus(style)
    }

    /**
     * Runs after the child views exist, which is why the default editor and the clear and cancel
     * handlers are bound here.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        currentEditor = findViewById<DiscountEditText>(ViewIds.discount_code)
        findViewById<ImageView>(ViewIds.discount_clear).setOnClickListener(::onClearClicked)
        findViewById<TextView>(ViewIds.discount_cancel).setOnClickListener(::onCancelClicked)
    }

    companion object {
    }
}
