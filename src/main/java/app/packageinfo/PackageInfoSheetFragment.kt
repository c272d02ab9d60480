/*
 * Shows one purchase plan in a bottom sheet, lets the user pick a payment method, apply a discount
 * code and fill in email, invoice and delivery details, and then starts the purchase. newInstance
 * puts the Plan into the arguments. onViewCreated reads it and its default payment method, closing
 * the sheet if either is missing, then subscribes to the activity-scoped PurchaseViewModel and
 * builds the views. selectedPaymentMethod is the shared mutable state: bindPaymentDetails redraws
 * the price, texts, discount box and disclaimers from it whenever it changes, and discount results
 * are written onto it. A purchase click checks the required fields and then passes the work to the
 * view model according to its purchaseAction.
 */
package app.packageinfo

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.architecture.ApiException
import app.architecture.Result
import app.architecture.UnknownException
import app.config2.AppPrefs
import app.fragment.BaseBottomSheetDialogFragment
import app.payment.plan.DescriptionListAdapter
import app.payment.plan.PaymentVendor
import app.payment.plan.PlanChangeType
import app.payment.plan.PurchaseTracker
import app.payment.plan.PurchaseViewModel
import app.payment.plan.TrackingSource
import app.payment.plan.getPriceSuffixOfAcronym
import app.profile.UnconfirmedEmailDialog
import app.resources.R
import app.ui2.visibleIfAndSetup
import app.ui2.visibleIf
import app.ui3.CommonUtils
import app.ui3.KeyboardUtils
import app.ui3.getDescriptionForDisplay
import app.ui3.getIntroductoryPricingDesc
import app.ui3.getPlanTypeExplainTitle
import app.ui3.createOneTimeBlueBreathingAnimator
import app.ui3.disableViewClickDuringAnimation
import app.ui3.formatPrice
import app.ui3.getColor
import app.ui3.showNoInternetDialog
import analytics.BrazeEvent
import analytics.EcommerceTracker
import co.drasalix.gallara.feature.payment.common.PackageInfoSheetActivity
import co.drasalix.gallara.view.DiscountGroupView
import co.drasalix.gallara.view.DiscountListener
import co.drasalix.gallara.view.SectionTitle
import co.drasalix.gallara.view.GallaraCommonButton
import co.gallara.apimodule.debugger.Crash
import co.gallara.datamodel.enumeration.Provider
import co.gallara.datamodel.model.transaction.student.DeliveryInfo
import co.gallara.datamodel.model.transaction.student.Discount
import co.gallara.datamodel.model.transaction.student.DiscountType
import co.gallara.datamodel.model.transaction.student.DiscountVerify
import co.gallara.datamodel.model.transaction.student.InvoiceInfo
import co.gallara.datamodel.model.transaction.student.MethodType
import co.gallara.datamodel.model.transaction.student.PaymentMethod
import co.gallara.datamodel.model.transaction.student.Plan
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.android.synthetic.main.fragment_package_info_sheet.*

class PackageInfoSheetFragment : BaseBottomSheetDialogFragment(), DiscountListener {
    companion object {
        @JvmStatic
        fun newInstance(plan: Plan?): PackageInfoSheetFragment {
            // When plan is null the arguments stay unset, so onViewCreated logs the problem and
            // closes the sheet.
            return PackageInfoSheetFragment().apply {
                if (plan != null) {
                    arguments = Bundle().apply {
                        putParcelable("PARCELABLE_PACKAGE", plan)
                    }
                }
            }
        }
    }

    // Set only in onViewCreated. If the arguments lack a plan it is never set, which is why
    // onResume checks isInitialized before reading it.
    private lateinit var planData: Plan

    // Scoped to the host activity, so checkoutCollection, the email, invoice and delivery values
    // and the purchase calls are shared with the activity.
    private val viewModel: PurchaseViewModel by lazy {
        ViewModelProvider(requireActivity()).get(PurchaseViewModel::class.java)
    }

    // Computed once, when the fragment is constructed, as half the screen height in pixels. It is
    // used both as the sheet's peek height and as the baseline in setViewTranslation.
    private val peekHeight = CommonUtils.getScreenHeightPx() / 2

    // Assigned in setup; layoutChangeListener reads its state to decide where the buy button
    // belongs.
    private var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null

    // The method whose price and discount are shown. Its isSelectPaymentMethod flag and discount
    // field are changed in place on the object itself.
    private lateinit var selectedPaymentMethod: PaymentMethod

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_package_info_sheet, container, false)
    }

    override fun onResume() {
        super.onResume()
        if (!::planData.isInitialized) return
        BrazeEvent(R.string.bz_screen_plan_detail)
            .property(R.string.bz_prop_plan_id, planData.id.toString())
            .track()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        rootLayout.removeOnLayoutChangeListener(layoutChangeListener)
        dismissAndFinish()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The key must match the one used in newInstance.
        planData = arguments?.getParcelable("PARCELABLE_PACKAGE") ?: run {
            Crash.logException(Exception("Package data is null"))
            dismissAndFinish()
            return
        }

        // Without a default method there is nothing to price, so the sheet closes before any
        // observer or view is set up.
        selectedPaymentMethod = planData.defaultPaymentMethod ?: run {
            Crash.logException(Exception("defaultPaymentMethod is null"))
            dismissAndFinish()
            return
        }

        // Both calls read planData and selectedPaymentMethod, so they must come after the two
        // assignments above.
        observeViewModel(viewModel)
        setupViews()
    }

    // Opens fully expanded with a half-screen peek height. Hiding the sheet also finishes the host
    // activity, collapsing it clears focus and hides the keyboard, and every slide step moves the
    // buy button and gradient.
    override fun BottomSheetDialog.setup(layout: FrameLayout) {
        layout.setBackgroundColor(getColor(R.color.transparent))
        val behavior = this.behavior.also {
            it.peekHeight = peekHeight
            it.state = BottomSheetBehavior.STATE_EXPANDED

            it.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        BottomSheetBehavior.STATE_HIDDEN -> dismissAndFinish()
                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            this@setup.rootLayout.clearFocus()
                            KeyboardUtils.closeKeyboard(requireActivity(), this@setup.rootLayout)
                        }
                    }
                }

                // BottomSheetBehavior reports 0 at the collapsed position and 1 when fully
                // expanded, which is the range setViewTranslation expects.
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    animateGradient(slideOffset)
                }
            })
        }

        bottomSheetBehavior = behavior
    }

    private fun observeViewModel(viewModel: PurchaseViewModel) {
        // Tracking runs for every emitted value, so isSuccess is true only for Result.Success and
        // false for both Loading and Failure.
        viewModel.discountCodeVerifyResult.observe(this, Observer {
            it?.let { result -> handleDiscountVerify(result) }

            PurchaseTracker.trackPurchaseDiscountCodeApplyClick(
                planId = planData.id,
                planName = planData.name,
                isSuccess = it is Result.Success
            )
        })

        viewModel.invoiceInfoEvent.observe(this, Observer {
            it?.let { layoutInvoice.updateContent(getInvoiceText(it)) }
        })

        // A null email is shown as the status placeholder from getEmailText.
        viewModel.unconfirmedEmail.observe(this, Observer {
            layoutEmail.updateContent(getEmailText(it))
        })

        viewModel.deliveryInfoEvent.observe(this, Observer {
            layoutDelivery.updateContent(getDeliveryText(it))
        })
    }

    private fun setupViews() {
        topLayout.setup((SectionTitle.CenterTitle(planData.name, planData.subName)))
        setupPaymentMethods()
        buyButton.setOnClickListener { onPurchaseClick() }
        rootLayout.addOnLayoutChangeListener(layoutChangeListener)
        setupEmailView()
        setupInvoiceView()
        setupDeliveryView()
        bindPaymentDetails()
        // The reminder shows only when the purchase source is not Qa and the stored login type is
        // the NOWTV provider.
        nowTVReminder.visibleIf(viewModel.purchaseContent != TrackingSource.Qa && AppPrefs.loginType == Provider.NOWTV.value)
    }

    // Re-positions the bottom controls whenever the sheet content changes height
    private val layoutChangeListener = View.OnLayoutChangeListener { _, _, top, _, bottom, _, oldTop, _, oldBottom ->
        if (bottom - top == oldBottom - oldTop) return@OnLayoutChangeListener
        // Only a change in height gets past the check above. Any state other than expanded snaps
        // the controls to the collapsed position (offset 0), so the buy button stays at the
        // visible bottom edge after the content grows or shrinks.
        if (bottomSheetBehavior?.state != BottomSheetBehavior.STATE_EXPANDED)
            animateGradient(0F) else animateGradient(1F)
    }

    private fun animateGradient(offset: Float) {
        setViewTranslation(bottomGradient, offset)
        setViewTranslation(buyButton, offset)
    }

    private fun setViewTranslation(view: View, offset: Float) {
        // Lifts the view so it sits at the bottom edge of the visible sheet. With a root height of
        // 1600 and a peek height of 1000, offset 0 (collapsed) gives -600 and offset 1 (fully
        // expanded) gives 0. A sheet shorter than the peek height is shown whole, so nothing is
        // lifted (a positive value would push Buy below the screen's edge).
        view.translationY = (-(rootLayout.height.toFloat() - peekHeight)).coerceAtMost(0f) * (1 - offset)
    }

    private fun dismissAndFinish() {
        // The host activity is finished only when it is a PackageInfoSheetActivity that is not
        // already finishing, so a second call from onCancel or STATE_HIDDEN does not finish it
        // twice.
        dismiss()
        if (activity is PackageInfoSheetActivity && !activity!!.isFinishing) {
            (requireActivity() as PackageInfoSheetActivity).finishActivity()
        }
    }

    // region PAYMENT METHOD
    private fun setupPaymentMethods() {
        // Tapping a different method clears the old method's flag, makes the tapped one current
        // and redraws everything that depends on it. Tapping the method that is already selected
        // does nothing.
        val adapter = PaymentMethodAdapter()
        adapter.setData(planData.availablePaymentMethods())
        adapter.setOnClickListener(object : PaymentMethodAdapter.OnPaymentMethodClickListener {
            override fun onClick(method: PaymentMethod) {
                if (method.id != selectedPaymentMethod.id) {
                    selectedPaymentMethod.isSelectPaymentMethod = false
                    selectedPaymentMethod = method
                    bindPaymentDetails()
                    paymentRecyclerView.adapter?.notifyDataSetChanged()
                }
            }
        })
        paymentRecyclerView.adapter = adapter
    }
    // endregion

    private fun bindPaymentDetails() {
        // Sets the flag on the new selection; the click listener in setupPaymentMethods has
        // already cleared it on the previous one.
        selectedPaymentMethod.isSelectPaymentMethod = true
        updateBuyButton(buyButton)
        subtitle1.run {
            setPlanTypeText(this)
        }
        content1.run {
            setPricingDescription(this)
        }
        discountGroup.run {
            setupDiscountView(this)
        }
        layoutInvoice.run {
            layoutInvoice.visibleIf(selectedPaymentMethod.needsInvoice)
        }

        layoutDelivery.run {
            layoutDelivery.visibleIf(viewModel.checkoutCollection?.hasPhysicalMaterial == true)
        }

        disclaimerList.run {
            adapter = DescriptionListAdapter().apply { setData(buildDisclaimerList()) }
        }
    }

    // region PLAN
    private fun setupDiscountView(discountGroupView: DiscountGroupView) {
        // The discount box appears only when the method allows codes, and the vendor list is
        // passed only for BRAINTREE methods. Hiding the box also closes the keyboard, in case its
        // field had focus.
        if (selectedPaymentMethod.isDiscountCodeEnabled()) {
            discountGroupView.visibility = View.VISIBLE

            val discountSupportVendors: List<String> =
                if (selectedPaymentMethod.methodType == MethodType.BRAINTREE) planData.discountSupportVendors else emptyList()

            discountGroupView.setup(this, discountSupportVendors)
        } else {
            discountGroupView.visibility = View.GONE
            KeyboardUtils.closeKeyboard(context, rootLayout)
        }
    }

    private fun setPlanTypeText(view: TextView) {
        val text = getPlanTypeExplainTitle(
            selectedPaymentMethod,
            planData.expireMonths
        )
        view.text = text
    }

    private fun updateBuyButton(button: GallaraCommonButton) {
        // The price comes from getPrice, followed by the checkout plan's acronym suffix. For a
        // free trial the price string is built but not used, and the trial button text is shown
        // instead.
        val priceStr = formatPrice(selectedPaymentMethod.displayCurrency, getPrice()) + getPriceSuffix()

        val buttonText = if (planData.isFreeTrial) {
            getString(R.string.offer_trial_btn0)
        } else {
            getString(R.string.pricing_plan_pay, priceStr)
        }
        button.text = buttonText
    }

    private fun setPricingDescription(view: TextView) {
        // An introductory discount takes priority over a free trial. The free-trial text adds a
        // second line that fills in the trial days and the formatted price.
        val text = if (isIntroductoryDiscount) {
            getIntroductoryPricingDesc(planData, selectedPaymentMethod)
        } else if (planData.isFreeTrial) {
            val description = getDescriptionForDisplay(planData)
            val content = getString(
                R.string.offer_trial_desc,
                planData.freeTrialDays.toString(),
                formatPrice(selectedPaymentMethod.displayCurrency, getPrice())
            )
            "$description${"\n"}$content"
        } else {
            getDescriptionForDisplay(planData)
        }
        view.text = text
    }

    private fun applyDiscount(discountGroupView: DiscountGroupView, discountVerify: DiscountVerify) {
        // Example: a price of 1200 and a discountValue of 200 give a salePrice of 1000, while
        // originalPrice stays 1200. The Discount is stored on the currently selected method object
        // only.
        val x = getPrice()
        val y = x - discountVerify.discountValue

        selectedPaymentMethod.discount = Discount(
            discountType = DiscountType.PromotionCode(discountVerify.code),
            originalPrice = getPrice(),
            salePrice = y
        )

        discountGroupView.showVerified(selectedPaymentMethod.displayCurrency, selectedPaymentMethod.discount!!)
        // Only the buy button is redrawn here; the description and disclaimer list are not
        // recomputed.
        updateBuyButton(buyButton)
    }

    private fun getPrice(): Float {
        val checkoutCollection = viewModel.checkoutCollection
        val presalePrice: Float? = checkoutCollection?.presalePrice
        // The presale price is used only when checkoutCollection exists, isPresaleExpired is false
        // and presalePrice is non-null. For example, an unexpired presale of 900 gives 900, while
        // a null collection or an expired presale gives the method's purchasePrice.
        return if (checkoutCollection?.isPresaleExpired != false || presalePrice == null) {
            return selectedPaymentMethod.purchasePrice
        } else {
            presalePrice
        }
    }

    private val isIntroductoryDiscount: Boolean
        get() = selectedPaymentMethod.discount?.discountType is DiscountType.Introductory

    // Only a promotion code is removed; an introductory discount stays on the method.
    override fun onCancelDiscount() {
        val discountType = selectedPaymentMethod.discount?.discountType

        if (discountType is DiscountType.PromotionCode) {
            selectedPaymentMethod.discount = null
            updateBuyButton(buyButton)
        }
    }

    override fun onInputDiscount() {
        PurchaseTracker.trackPurchaseDiscountCodeFieldInput(
            planId = planData.id,
            planName = planData.name
        )
    }

    override fun onApplyDiscount(vendor: PaymentVendor, code: String) {
        KeyboardUtils.closeKeyboard(requireContext(), rootLayout)

        // The result does not come back here; it arrives through the discountCodeVerifyResult
        // observer and then handleDiscountVerify.
        viewModel.postCodeForDiscountVerify(vendor, code, selectedPaymentMethod.id, planData.id)
    }

    private fun handleDiscountVerify(result: Result<DiscountVerify>) {
        when (result) {
            is Result.Loading -> Unit
            is Result.Success ->
                discountGroup.let { applyDiscount(it, result.data) }
            is Result.Failure -> {
                // An ApiException shows its message in the discount box, and nothing happens when
                // that message is null. An UnknownException opens the no-internet dialog. Any
                // other exception is ignored, as is Loading.
                when (val exception = result.exception) {
                    is ApiException -> discountGroup.showError(exception.message ?: return)
                    is UnknownException -> showNoInternetDialog(requireActivity())
                }
            }
        }
    }

    // Builds the notes in a fixed order: the introductory note, then the Paysle hints, then the
    // selling-type notes, then the plan-type notes. Each group is optional, so the list may be
    // empty.
    private fun buildDisclaimerList(): List<String> {
        val selectingTypeList = planData.getSellingTypeList
        val isForPaysle = selectedPaymentMethod.methodType == MethodType.PAYSLE

        val disclaimerList = mutableListOf<String>()

        if (isIntroductoryDiscount) {
            disclaimerList.add(getString(R.string.pricing_plan_detail_notes_and_2))
        }

        if (isForPaysle) {
            disclaimerList.add(getString(R.string.payment_paysle_hint1))
            disclaimerList.add(getString(R.string.payment_paysle_hint2))
        }

        // Selling-type notes apply only when the plan has exactly one selling type. The token
        // check runs first.
        if (selectingTypeList.size == 1) {
            when {
                selectingTypeList.contains("token_subscription") -> {
                    disclaimerList.add(getString(R.string.pricing_plan_detail_notes_token_2))
                }
                selectingTypeList.contains("regular_class_subscription") ||
                        selectingTypeList.contains("course_subscription") -> {
                    disclaimerList.add(getString(R.string.pricing_plan_detail_notes_non_renewable_1))
                    disclaimerList.add(getString(R.string.pricing_plan_detail_notes_non_renewable_2))
                }
            }
        }

        // Any plan type other than the three listed adds no note.
        when (planData.planType) {
            "renewable" -> {
                disclaimerList += getString(R.string.pricing_plan_detail_notes_and_3)
                disclaimerList += getString(R.string.pricing_plan_detail_notes_5)
            }

            "consumable", "non_renewable" -> {
                disclaimerList += getString(R.string.pricing_plan_detail_notes_token_3)
            }
        }

        return disclaimerList
    }

    // endregion

    // region PURCHASE
    private fun onPurchaseClick() {
        // Every missing field is flagged and animated, not just the first one, before the purchase
        // stops.
        if (!validateInputs()) return
        val data = viewModel

        when (viewModel.purchaseAction) {
            PlanChangeType.Upgrade, PlanChangeType.Downgrade -> {
                // An upgrade or downgrade proceeds only with BRAINTREE. For any other method this
                // returns early, so the sheet stays open.
                if (selectedPaymentMethod.methodType != MethodType.BRAINTREE) return
                data.executePurchase(
                    activity = requireActivity(),
                    targetPlan = planData,
                    method = selectedPaymentMethod
                )
            }
            PlanChangeType.Normal -> {
                data.handlePurchase(
                    activity = requireActivity(),
                    plan = planData,
                    paymentMethod = selectedPaymentMethod
                )

                trackInitialCheckout(plan = planData, paymentMethod = selectedPaymentMethod)
            }
            else -> {
            }
        }
        // Reached after Normal, after a BRAINTREE plan change, and after any other action that
        // does nothing.
        dismiss()
    }

    private fun trackCheckOutAction(plan: Plan, paymentMethod: PaymentMethod) {
        EcommerceTracker.trackCheckOutAction(plan, paymentMethod)
    }

    private fun trackInitialCheckout(plan: Plan, paymentMethod: PaymentMethod) {
        PurchaseTracker.trackInitialCheckout(
            planId = plan.id,
            method = paymentMethod
        )
        trackCheckOutAction(plan, paymentMethod)
    }

    private fun validateInputs(): Boolean {
        var valid = true
        // The invoice counts as missing until a category has been chosen. The email check uses !=
        // false so that both a null and a blank value fail.
        if (selectedPaymentMethod.needsInvoice && viewModel.invoiceInfoEvent.value?.category == null) {
            layoutInvoice.playBreathingAnimation()
            valid = false
        }

        if (viewModel.shouldShowRequireEmail && (viewModel.unconfirmedEmail.value?.isBlank() != false)) {
            layoutEmail.playBreathingAnimation()
            valid = false
        }

        if (viewModel.checkoutCollection?.hasPhysicalMaterial == true && !viewModel.isCompletedDeliveryInfo) {
            layoutDelivery.playBreathingAnimation()
            valid = false
        }

        return valid
    }

    // While the animation runs, clicks on the buy button are disabled, so repeated taps cannot
    // restart the purchase.
    private fun View.playBreathingAnimation(){
        createOneTimeBlueBreathingAnimator(this).also{
            it.disableViewClickDuringAnimation(buyButton)
        }.start()
    }

    // endregion

    // region EMAIL
    private fun setupEmailView() {
        // The row is set up only when the view model requires an email; otherwise the block is
        // skipped.
        layoutEmail.visibleIfAndSetup(viewModel.shouldShowRequireEmail) {
                setData(
                    title = getString(R.string.accountinfo_email_title),
                    reminderColor = true,
                    content = getEmailText(viewModel.unconfirmedEmail.value),
                    onClick = ::onEmailClick
                )
                setArrowVisibility(true)
        }
    }

    private fun onEmailClick(v: View) {
        // The dialog's result is written into unconfirmedEmail, and the observer registered in
        // observeViewModel then refreshes the row.
        UnconfirmedEmailDialog.newInstance(
            description = getString(R.string.accountinfo_email_description),
            onUpdateResult = {
                viewModel.unconfirmedEmail.value = it
            }
        ).show(requireActivity().supportFragmentManager, null)
    }

    private fun getEmailText(email: String?): String {
        return email ?: getString(R.string.accountinfo_status)
    }
    // endregion

    // region INVOICE
    private fun setupInvoiceView() {
        layoutInvoice.apply {
            setData(
                title = getString(R.string.tweinvoice_cell_title),
                reminderColor = true,
                content = getInvoiceText(viewModel.invoiceInfoEvent.value),
                onClick = ::onInvoiceClick
            )
            setArrowVisibility(true)
        }
    }

    private fun onInvoiceClick(v: View) {
        // No dialog is opened here; the click only fires the view model event, and the chosen
        // InvoiceInfo comes back through invoiceInfoEvent.
        viewModel.showInvoiceDialogEvent.call()
    }

    private fun getInvoiceText(invoiceInfo: InvoiceInfo?): String {
        // A null InvoiceInfo or an unrecognized category shows the no-status text.
        return when (invoiceInfo?.category) {
            "triplicate_uniform_invoice" -> {
                getString(R.string.tweinvoice_triplicate)
            }
            "duplicate_uniform_invoice" -> {
                getString(R.string.tweinvoice_duplicate)
            }
            "donated_invoice" -> {
                getString(R.string.tweinvoice_donate)
            }
            else -> {
                getString(R.string.tweinvoice_cell_nostatus)
            }
        }
    }
    // endregion

    // region DELIVERY
    private fun setupDeliveryView() {
        layoutDelivery.apply {
            setData(
                title = getString(R.string.deliveryinfo_label),
                reminderColor = true,
                content = getDeliveryText(viewModel.deliveryInfoEvent.value),
                onClick = ::onDeliveryClick,
                topHint = getString(R.string.deliveryinfo_label_hint)
            )
            setArrowVisibility(true)
        }
    }

    private fun onDeliveryClick(v: View) {
        viewModel.showDeliveryDialogEvent.call()
    }

    private fun getDeliveryText(deliveryInfo: DeliveryInfo?): String {
        // The completion flag is checked first, so an incomplete form shows the status text even
        // when deliveryInfo is present. A completed form with null info is shown as the offer
        // declined.
        return when {
            !viewModel.isCompletedDeliveryInfo -> {
                getString(R.string.accountinfo_status)
            }
            deliveryInfo == null -> {
                getString(R.string.deliveryinfo_offer_declined)
            }
            else -> {
                deliveryInfo.address
            }
        }
    }
    // endregion

    private fun getPriceSuffix(): String {
        // The suffix is empty when there is no checkout plan.
        return viewModel.checkoutCollection?.plan?.getPriceSuffixOfAcronym() ?: ""
    }
}
