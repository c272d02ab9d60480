/*
 * Shows a convenience-store payment slip built from a CvsPayment parcel in the launching intent's
 * extras. The view model is created lazily from that parcel and exposes a uiModel. onCreate raises
 * the window brightness, binds the uiModel to the layout, then applies behaviour that depends on
 * the payment type. onDestroy undoes the brightness change. Optional rows are hidden together with
 * their titles when their value is null or empty, and if uiModel is null only the close button is
 * wired.
 */
package co.drasalix.gallara.feature.payment.common

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import architecture.ViewModelFactory
import app.base.BaseActivity
import co.drasalix.gallara.activity.EditProfileActivity
import co.drasalix.gallara.view.DeliveryInfoView
import co.gallara.datamodel.model.transaction.student.CvsPayment
import app.config.WebLinks
import app.dialog.DialogCallback
import app.dialog.ImageDialogFragment
import app.payment.plan.CvsPaymentViewModel
import app.config2.AppPrefs
import resources.R
import app.ui2.startActivity
import app.ui2.visibleIf
import app.ui2.visibleIfAndSetup
import app.ui3.openInAppPaymentTutorial
import app.ui3.setWindowBrightness

class CvsPaymentActivity : BaseActivity() {
    /**
     * Null when the intent has no extras or no parcel under this key; it is passed as-is to the
     * view model, which must cope with a null payment.
     */
    private val payment by lazy {
        intent.extras?.getParcelable<CvsPayment>("PARCELABLE_PACKAGE")
    }

    /**
     * Falls back to false when the intent carries no extras, so the screen defaults to the
     * non-history mode.
     */
    private val isViewHistory by lazy {
        intent.extras?.getBoolean("BOOLEAN_IS_VIEW_HISTORY") ?: false
    }

    /**
     * ViewModelProvider returns the instance already stored for this activity when one exists, so
     * the factory lambda runs only when no stored instance is found.
     */
    private val viewModel: CvsPaymentViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory {
            CvsPaymentViewModel(application, payment)
        }).get(CvsPaymentViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cvs_payment)

        // Paired with the false call in onDestroy, so the brightness change lasts only while this
        // screen exists.
        window.setWindowBrightness(true)

        bindUi()
        applyPaymentTypeStyle()
    }

    override fun onDestroy() {
        // Runs before super.onDestroy so the window is reset while the activity is still being
        // torn down.
        window.setWindowBrightness(false)
        super.onDestroy()
    }

    private fun bindUi() {
        val uiModel = viewModel.uiModel
        if (uiModel != null) {
            findViewById<TextView>(R.id.appbarTitle).visibleIfAndSetup(uiModel.isAppbarTitleVisibility) {
                // The title text is replaced only in history mode; otherwise the text from the
                // layout stays.
                if (isViewHistory) setText(uiModel.packageTitle)
            }
            // The share icon appears only when there is non-empty share text to build the receipt
            // link from.
            findViewById<ImageView>(R.id.share).visibleIfAndSetup(uiModel.shareText.isNullOrEmpty().not()) {
                setOnClickListener { shareReceipt(uiModel.shareText) }
            }

            findViewById<TextView>(R.id.header).text = uiModel.title
            findViewById<TextView>(R.id.description).text = uiModel.description
            findViewById<ImageView>(R.id.cvsImage).visibleIfAndSetup(uiModel.image != null) { setImageBitmap(uiModel.image) }
            bindRow(
                valueView = findViewById(R.id.paymentCode),
                titleView = findViewById(R.id.paymentCodeTitle),
                visible = uiModel.paymentCode.isNullOrEmpty().not(),
                text = uiModel.paymentCode
            )
            findViewById<TextView>(R.id.howToPay).visibleIfAndSetup(uiModel.howToPayUrl.isNullOrEmpty().not()) {
                setOnClickListener { openInAppPaymentTutorial(uiModel.howToPayUrl.orEmpty()) }
            }
            findViewById<TextView>(R.id.packageTitle).text = uiModel.packageTitle
            findViewById<TextView>(R.id.total).text = uiModel.total
            findViewById<TextView>(R.id.expireDate).text = uiModel.expireDate
            bindRow(findViewById(R.id.buyerName), findViewById(R.id.buyerNameTitle), uiModel.buyerName.isNullOrEmpty().not(), uiModel.buyerName)
            bindRow(findViewById(R.id.merchant), findViewById(R.id.merchantTitle), uiModel.merchant.isNullOrEmpty().not(), uiModel.merchant)
            bindRow(findViewById(R.id.paymentMethod), findViewById(R.id.paymentMethodTitle), uiModel.paymentMethod.isNullOrEmpty().not(), uiModel.paymentMethod)
            findViewById<ImageView>(R.id.paysleLogo).visibleIf(uiModel.isPaysleLogoVisibility)
            findViewById<DeliveryInfoView>(R.id.deliveryInfoView).visibleIfAndSetup(uiModel.deliveryInfo != null) {
                setUp(uiModel.deliveryInfo!!)
                // Qualified with the activity because inside this lambda the receiver is the
                // DeliveryInfoView, whose findViewById would only search its own children, while
                // the divider lives in the activity layout.
                this@CvsPaymentActivity.findViewById<View>(R.id.deliveryDivider).visibility = View.VISIBLE
            }
        }

        // Wired outside the null check so the screen can always be closed, even when no uiModel
        // could be built.
        findViewById<ImageView>(R.id.closeButton).setOnClickListener { onBackPressed() }
    }

    private fun shareReceipt(shareText: String?) {
        // The share text is turned into a receipt link, and the message body is the localized
        // share message, a newline, then that link.
        val url = WebLinks.getCvsPaymentReceiptLink(shareText)

        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(
                Intent.EXTRA_SUBJECT,
                getString(R.string.referral_share_title)
            )
            putExtra(
                Intent.EXTRA_TEXT,
                "${getString(R.string.payment_share_message)}\n$url"
            )
        }

        // The chooser makes the system ask for a target app each time instead of using a default
        // handler.
        val shareIntent = Intent.createChooser(sendIntent, "Share via...")
        startActivity(shareIntent)
    }

    /**
     * Keeps a label and its value in the same visibility state, so a row is never left with a
     * title and no value.
     */
    private fun bindRow(valueView: TextView, titleView: TextView, visible: Boolean, text: String?) {
        titleView.visibleIf(visible)
        valueView.visibleIfAndSetup(visible) { setText(text) }
    }

    private fun applyPaymentTypeStyle() {
        // A null uiModel or any other payment type leaves the window and dialogs untouched.
        when (viewModel.uiModel?.paymentType) {
            CvsPaymentViewModel.PaymentType.NEWEB -> checkPhoneVerified()
            // Blocks screenshots and keeps the screen on while the payment code is shown
            CvsPaymentViewModel.PaymentType.PAYSLE -> window.addFlags(WindowManager.LayoutParams.FLAG_SECURE or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            else -> Unit
        }
    }

    private fun checkPhoneVerified() {
        // The dialog appears only for unverified users; confirming opens the profile editor, where
        // the phone can be verified.
        if (AppPrefs.UserPrefs.isPhoneVerified.not()) {
            ImageDialogFragment.getBuilder()
                .setDescription(R.string.verify_phone_title)
                .setPositiveButtonText(R.string.common_verify)
                .setDismissText(R.string.app_welcome_message_fb_close)
                .setActionListener(object : DialogCallback() {
                    override fun onConfirmClick() {
                        startActivity(EditProfileActivity::class.java)
                    }
                })
                .build(supportFragmentManager, null)
        }
    }
}
