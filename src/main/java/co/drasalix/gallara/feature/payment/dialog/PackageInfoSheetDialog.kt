/*
 * Shows a bottom-sheet dialog that describes one package, lets the user pick among up to three
 * payment options, and starts a purchase with the chosen one. newInstance stores the package in
 * the arguments. onViewCreated reads it back, binds it, gets the activity-scoped PurchaseViewModel
 * and calls initView, which settles the starting method and wires the clicks. Each selection
 * change re-runs togglePaymentMethodSelected, which restyles the options and refreshes the price,
 * title, description and plan notes. onCreateDialog gives the sheet a half-screen peek height and
 * keeps the gradient and buy button at its visible bottom edge while it slides; hiding or
 * cancelling dismisses it and finishes a hosting PackageInfoSheetActivity.
 */
package co.drasalix.gallara.feature.payment.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders

import co.drasalix.gallara.R
import co.drasalix.gallara.databinding.ActivityPackageInfoSheetBinding
import co.drasalix.gallara.feature.payment.common.PackageInfoSheetActivity
import co.drasalix.gallara.feature.payment.common.PurchaseViewModel
import co.drasalix.gallara.fragment.BaseBottomSheetDialogFragment
import co.drasalix.gallara.tracking.AnalyticsTracker
import co.drasalix.gallara.tracking.AppsFlyerWrapper
import co.drasalix.gallara.tracking.LeanplumEvent
import co.drasalix.gallara.tracking.TrackingEvent
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.Explore
import co.drasalix.gallara.util.StringUtils
import co.drasalix.gallara.util.UIUtils
import co.drasalix.gallara.util.visibleIf
import co.drasalix.gallara.view.GallaraCommonButton
import co.gallara.datamodel.coredata.PrefManager
import co.gallara.datamodel.model.transaction.student.Package
import co.gallara.datamodel.model.transaction.student.PaymentMethod

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import kotlin.jvm.JvmStatic

class PackageInfoSheetDialog : BaseBottomSheetDialogFragment() {

    private lateinit var binding: ActivityPackageInfoSheetBinding
    private lateinit var viewModel: PurchaseViewModel

    private var packageData: Package? = null
    /**
     * Starts as "braintree". onViewCreated switches it to "google" for intro-price packages, and
     * initView replaces it with the first "android" method when the package does not offer it.
     * That can leave it null, which togglePaymentMethodSelected styles as the braintree option.
     */
    private var selectedPaymentMethod: String? = "braintree"
    private var behavior: BottomSheetBehavior<FrameLayout>? = null

    /**
     * Half the screen height in pixels, computed once at construction and used both as the peek
     * height and by fixViewOnBottom; a 2000 px screen gives 1000.
     */
    val defaultPeekHeight = UIUtils.getScreenHeightPx() / 2

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ActivityPackageInfoSheetBinding.inflate(
            inflater,
            container,
            false
        ).also {
            // Every method that touches binding relies on this assignment, so none of them may run
            // before onCreateView.
            binding = it
        }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The key must match the one newInstance writes; without the argument, packageData stays
        // null.
        packageData = arguments?.getParcelable("PARCELABLE_PACKAGE")
        // Introductory pricing is only described while "google" is selected (see
        // isShowIntroductoryDesc), so such packages start on that option.
        packageData?.let { data ->
            if (data.isSupportIntroPrice) {
                selectedPaymentMethod = "google"
            }
        }

        // Without a host activity, viewModel is never initialised and no views are set up, yet
        // onBuy depends on viewModel.
        activity?.let {
            // Scoped to the activity, so the purchase view model is shared with the host rather
            // than owned by this dialog.
            viewModel = ViewModelProviders.of(it).get(PurchaseViewModel::class.java)

            // Without a package, packageObj stays null, and updatePriceText and the visibility
            // checks in initView find nothing to show.
            packageData?.let { data ->
                binding.packageObj = data
            }
            // Must run after packageObj is bound, because initView reads the package from the
            // binding.
            initView(binding)
            trackScreen()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog)
            .apply {
                // The sheet container only exists once the dialog is shown, so its styling and
                // behaviour are set here rather than at creation.
                setOnShowListener {
                    (it as? BottomSheetDialog)?.let { dialog ->
                        val bottomSheet: FrameLayout? =
                            dialog.window.findViewById(com.google.android.material.R.id.design_bottom_sheet)
                        bottomSheet?.let { sheet ->
                            sheet.setBackgroundColor(App.getColor(R.color.transparent))

                            // An offset of 0 is the collapsed state, so both views start lifted to
                            // the peek edge.
                            fixViewOnBottom(binding.bottomGradient, 0f)
                            fixViewOnBottom(binding.buyButton, 0f)

                            val behavior = BottomSheetBehavior.from(sheet)
                            behavior.peekHeight = defaultPeekHeight
                            behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                                    fixViewOnBottom(binding.bottomGradient, slideOffset)
                                    fixViewOnBottom(binding.buyButton, slideOffset)
                                }

                                // A sheet swiped fully down is treated like a cancel and leaves
                                // the host as well.
                                override fun onStateChanged(bottomSheet: View, newState: Int) {
                                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                                        leaveActivity()
                                    }
                                }
                            })
                            this@PackageInfoSheetDialog.behavior = behavior
                        }
                    }
                }
            }
    }

    /**
     * Fires for back presses and taps outside the sheet.
     */
    override fun onCancel(dialog: DialogInterface?) {
        super.onCancel(dialog)

        leaveActivity()
    }

    /**
     * May be reached from both the hidden state and a cancel; the isFinishing check stops a second
     * call from finishing the host again.
     */
    fun leaveActivity(){
        dismiss()

        val activity = activity
        if (activity != null && activity is PackageInfoSheetActivity && !activity.isFinishing){
            activity.finishActivity()
        }
    }

    private fun initView(binding: ActivityPackageInfoSheetBinding) {
        // Fall back to the first Android payment method when the selected one is not offered
        if (binding.packageObj?.findPaymentMethodByName(selectedPaymentMethod) == null) {
            // Becomes null when the package lists no method whose platform is "android".
            selectedPaymentMethod =
                binding.packageObj?.paymentMethods?.filter { it.platform == "android" }?.firstOrNull()?.methodType
        }

        // All three options share one handler. The view id picks the method name, and any other id
        // falls back to "braintree".
        val optionList = mutableListOf(binding.optionGoogle, binding.optionBraintree, binding.optionNeweb)
        optionList.forEach { optionView ->
            optionView.setOnClickListener {
                selectedPaymentMethod = when (it.id) {
                    R.id.option_google -> "google"
                    R.id.option_braintree -> "braintree"
                    R.id.option_neweb -> "neweb"
                    else -> "braintree"
                }
                togglePaymentMethodSelected(binding)
            }
        }

        updatePlanTypeExplainTitle(binding.subtitle1)
        updatePlanDescription(binding.content1)

        // Each option shows only when the package has a payment method with that exact name.
        binding.optionGoogle.visibleIf(binding.packageObj?.findPaymentMethodByName("google") != null)
        binding.optionBraintree.visibleIf(binding.packageObj?.findPaymentMethodByName("braintree") != null)
        binding.optionNeweb.visibleIf(binding.packageObj?.findPaymentMethodByName("neweb") != null)

        binding.buyButton.setOnClickListener {
            activity?.let {
                // onBuy is only reached through Explore.doIfExploreModeOff with the current
                // activity.
                Explore.doIfExploreModeOff(it) { onBuy() }
            }
        }

        // Applies the starting selection so the styling, price and notes match
        // selectedPaymentMethod before the first click.
        togglePaymentMethodSelected(binding)
    }

    // Keeps the view pinned to the visible bottom edge of the sheet while it slides
    fun fixViewOnBottom(view: View, slideOffset: Float) {
        val rootLayout = binding.rootLayout
        // Lifts the view by the part of the layout hidden below the peek edge, scaled by how far
        // the sheet is from fully expanded. With a measured height of 1600 and a peek of 1000, an
        // offset of 0 gives -600, 0.5 gives -300 and 1 gives 0.
        view.translationY = -(rootLayout.measuredHeight - defaultPeekHeight) * (1 - slideOffset)
    }

    private fun togglePaymentMethodSelected(binding: ActivityPackageInfoSheetBinding) {
        // All three options are reset first, so exactly one carries the selected style afterwards.
        resetPaymentMethodSelectedStyle()

        // A null or unrecognised name highlights the braintree option.
        val selectedOption = when (selectedPaymentMethod) {
            "neweb" -> binding.optionNeweb
            "google" -> binding.optionGoogle
            else -> binding.optionBraintree
        }
        setPaymentMethodSelectedStyle(selectedOption)
        updatePriceText(binding.buyButton)
        updatePlanTypeExplainTitle(binding.subtitle1)
        updatePlanDescription(binding.content1)
        updatePlanDetail(binding)
        // The Elvis operator binds tighter than &&, so this is true only when the package supports
        // an intro price and "google" is selected.
        binding.isShowIntroductoryDesc = binding.packageObj?.isSupportIntroPrice ?: false &&
                selectedPaymentMethod == "google"
    }

    private fun resetPaymentMethodSelectedStyle() {
        listOf(binding.optionGoogle, binding.optionBraintree, binding.optionNeweb).forEach { optionView ->
            optionView.setTextColor(App.getColor(R.color.text100))
            optionView.setBackgroundResource(R.drawable.bg_grey_border_radius_4dp)
        }
    }

    private fun setPaymentMethodSelectedStyle(target: TextView) {
        target.setTextColor(App.getColor(R.color.blue100))
        target.setBackgroundResource(R.drawable.bg_primary_bold_border_radius_4dp)
    }

    private fun updatePriceText(button: GallaraCommonButton) {
        // Does nothing unless binding.packageObj is set, which happens in onViewCreated only when a
        // package argument was given.
        val pack = binding.packageObj ?: return
        val paymentMethod = pack.findPaymentMethodByName(selectedPaymentMethod)
        // Falls back to the package's own price when no method matches the selected name.
        val priceValue = paymentMethod?.purchasePrice ?: pack.price
        button.text = getString(R.string.pricing_plan_pay, UIUtils.formatPrice(pack.displayCurrency, priceValue))
    }

    /**
     * Reads packageData, which is the same object bound to packageObj when an argument was given.
     */
    private fun updatePlanTypeExplainTitle(titleView: TextView) {
        packageData?.let { data ->
            data.findPaymentMethodByName(selectedPaymentMethod)?.let { paymentMethod ->
                titleView.text = StringUtils.getPlanTypeExplainTitle(paymentMethod, data.expireMonths)
            }
        }
    }

    private fun updatePlanDescription(descriptionView: TextView) {
        packageData?.let { data ->
            data.findPaymentMethodByName(selectedPaymentMethod)?.let { paymentMethod ->
                descriptionView.text = if (paymentMethod.introductoryPrice != null) {
                    StringUtils.getIntroductoryPricingDesc(data)
                } else {
                    StringUtils.getDescriptionForDisplay(data)
                }
            }
        }
    }

    private fun updatePlanDetail(binding: ActivityPackageInfoSheetBinding) {
        // Only these three plan types fill the extra notes. Rows are only ever made visible, and
        // the same texts are set again on each selection change.
        when (packageData?.planType) {
            "renewable" -> {
                binding.disclaimer2.text = getString(R.string.pricing_plan_detail_notes_and_1)
                binding.desc2.visibility = View.VISIBLE

                binding.disclaimer3.text = getString(R.string.pricing_plan_detail_notes_and_3)
                binding.desc3.visibility = View.VISIBLE
            }
            "consumable" -> {
                binding.disclaimer2.text = getString(R.string.pricing_plan_detail_notes_token_1)
                binding.desc2.visibility = View.VISIBLE

                binding.disclaimer3.text = getString(R.string.pricing_plan_detail_notes_token_2)
                binding.desc3.visibility = View.VISIBLE

                binding.disclaimer4.text = getString(R.string.pricing_plan_detail_notes_token_3)
                binding.desc4.visibility = View.VISIBLE
            }
            "non_renewable" -> {
                binding.disclaimer2.text = getString(R.string.pricing_plan_detail_notes_2_Android)
                binding.desc2.visibility = View.VISIBLE

                binding.disclaimer3.text = getString(R.string.pricing_plan_detail_notes_6_Android)
                binding.desc3.visibility = View.VISIBLE

                binding.disclaimer4.text = getString(R.string.pricing_plan_detail_notes_non_renewable_iOS)
                binding.desc4.visibility = View.VISIBLE

                binding.disclaimer5.text = getString(R.string.pricing_plan_detail_notes_non_renewable_Android)
                binding.desc5.visibility = View.VISIBLE
            }
        }
    }

    @Suppress("SpellCheckingInspection")
    private fun trackScreen() {
        // The region and package name are formatted into the screen-name string resource.
        val region = PrefManager.getRegion(App.appCxt()).toString()
        val packageName = binding.packageObj?.name
        val eventName = getString(R.string.screen_package_info, region, packageName)
        TrackingEvent.trackScreen(eventName)
    }

    @Suppress("SpellCheckingInspection")
    private fun sendBuyNowTrackingEvent(pack: Package) {
        val region = PrefManager.getRegion(App.appCxt()).toString()
        val packageName = pack.name
        val labelName = getString(R.string.label_purchase_package_info_buy_now, region, packageName)
        TrackingEvent.trackClickEventWithLabel(
            R.string.category_purchase, R.string.action_purchase_package_info_buy_now, labelName
        )
    }

    private fun sendGAEcommerceActionCheckout(pack: Package, method: PaymentMethod) {
        AnalyticsTracker.ECommerceEvent(pack, method).trackCheckOutAction()
    }

    private fun leanplumEvent(data: Package, method: PaymentMethod) {
        LeanplumEvent.getTracker().event(R.string.lp_initiated_checkout)
            .param("price", method.purchasePrice.toString())
            .param("currency", data.currency)
            .param("payment_type", method.methodType.toLowerCase())
            .param("sku", method.sku)
            .param("package_type", data.planType)
            .param("question_quota", if (data.questionQuota == 0) "999999" else data.questionQuota.toString())
            .param("platform", "android")
            .track()
    }

    /**
     * Does nothing without a package. Otherwise it requires viewModel to be initialised, and
     * activity!! throws if the dialog is detached.
     */
    fun onBuy() {
        packageData?.let { data ->
            val paymentMethod = data.findPaymentMethodByName(selectedPaymentMethod)
            viewModel.handlePurchase(activity!!, data, paymentMethod)
            // Reports the package's own price, while leanplumEvent reports the chosen method's
            // purchasePrice.
            AppsFlyerWrapper.trackCheckoutInitialized(
                data.price, data.currency, data.planType, data.id, data.questionQuota
            )

            leanplumEvent(data, paymentMethod)
            sendBuyNowTrackingEvent(data)
            sendGAEcommerceActionCheckout(data, paymentMethod)
            // Closes only the sheet; the purchase flow continues in the view model.
            dismiss()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(data: Package?): PackageInfoSheetDialog = PackageInfoSheetDialog().apply {
            data?.let {
                arguments = Bundle().apply {
                    putParcelable("PARCELABLE_PACKAGE", it)
                }
            }
        }
    }
}
