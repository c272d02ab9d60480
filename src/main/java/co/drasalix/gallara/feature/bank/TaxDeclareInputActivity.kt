/*
 * Collects a tax declaration made up of full name, ID number, address and front and back ID
 * photos, and submits it through the view model. Each text field pushes every change straight into
 * a view model property. Tapping an upload area records the side in the view model before opening
 * the PhotoPicker; the picker's edited image comes back through onEditedImageReturn, which reads
 * that side to decide which thumbnail to fill. Activity and permission results must be forwarded
 * to the picker for this flow to finish. View model events drive a wait dialog, error and
 * no-internet dialogs and the submit button's enabled state, and a successful submit finishes with
 * RESULT_OK.
 */
package co.drasalix.gallara.feature.bank

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.bank.ImageSide
import app.bank.TaxDeclareInputViewModel
import app.base.BaseActivity
import com.google.android.material.textfield.TextInputEditText
import com.squareup.picasso.Picasso
import app.config2.AppPrefs
import app.ui2.rounded
import res.R
import app.ui3.CaptureOptions
import app.ui3.PhotoPicker
import app.ui3.ImageEditListener as PickPhotoCallback
import app.ui3.cancelPleaseWaitDialog
import app.ui3.getColorExt
import app.ui3.openInAppBrowserUrlLink
import common.openSupportEmail
import app.ui3.showErrorDialog
import app.ui3.showNoInternetDialog
import app.ui3.showTransparentPleaseWaitDialog

class TaxDeclareInputActivity : BaseActivity(), PickPhotoCallback {

    private val viewModel: TaxDeclareInputViewModel by lazy {
        ViewModelProvider(this).get(TaxDeclareInputViewModel::class.java)
    }

    /**
     * Names captured photo files after the current time in milliseconds.
     */
    private val fileNameProvider = TimestampFileName()
    /**
     * Built as a field initializer with this activity as its callback, so the picker exists before
     * any forwarded result reaches it.
     */
    private val imagePicker = PhotoPicker(this, fileNameProvider).apply {
        pickPhotoCallback = this@TaxDeclareInputActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tax_declare_input)

        // Only the hyperlink substring inside the description string becomes tappable; the rest
        // stays plain text.
        findViewById<TextView>(R.id.tutorTaxDescription).apply {
            text = createLinkText(
                R.string.tutor_tw_tax_form_description,
                R.string.tutor_tw_tax_form_description_hyperlink
            ) {
                openInAppBrowserUrlLink(
                    this@TaxDeclareInputActivity,
                    AppPrefs.FaqPrefs.cashOutIdentification,
                    ""
                )
            }
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
            movementMethod = LinkMovementMethod.getInstance()
        }

        findViewById<TextView>(R.id.tutorTaxForm).apply {
            text = createLinkText(
                R.string.tutor_tw_tax_form_noId,
                R.string.tutor_tw_tax_form_noId_hyperlink
            ) {
                openSupportEmail(this@TaxDeclareInputActivity)
            }
            movementMethod = LinkMovementMethod.getInstance()
        }

        observeViewModel()
        setupViews()
    }

    private fun pickImageForSide(side: ImageSide) {
        // The side is stored in the view model rather than a local, so onEditedImageReturn can
        // look it up when the picker calls back.
        viewModel.setRequestImageSide(side)
        imagePicker.showPickImageDialog()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The picker returns false for requests it does not own, and those fall through to the
        // default handling.
        if (!imagePicker.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onEditedImageReturn(imageUri: Uri) {
        // If no side was recorded, no thumbnail is drawn, but the image is still handed to the
        // view model.
        viewModel.getRequestImageSide()?.let { side ->
            findViewById<ImageView?>(side.imageViewId)?.let {
                // fit and centerCrop scale the image to the view's bounds before the rounded
                // transform is applied.
                Picasso.get().load(imageUri).fit().centerCrop().transform(rounded()).into(it)
            }
        }
        viewModel.setSelectedImage(imageUri)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded so the picker can resume a pick that was waiting on a permission answer.
        imagePicker.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun showLoading(loading: Boolean) {
        if (loading) {
            showTransparentPleaseWaitDialog(this)
        } else {
            cancelPleaseWaitDialog(this)
        }
    }

    private fun setupViews() {
        findViewById<ImageView>(R.id.back).setOnClickListener { finish() }
        // Each watcher copies the current text into the view model on every keystroke; no
        // validation happens in the activity.
        findViewById<TextInputEditText>(R.id.fullNameEditText).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.fullName = s?.toString()
            }
        })
        findViewById<TextInputEditText>(R.id.idEditText).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.idNumber = s?.toString()
            }
        })
        findViewById<TextInputEditText>(R.id.addressEditText).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.address = s.toString()
            }
        })
        // Both areas share one pick flow and differ only in the side recorded first.
        findViewById<ConstraintLayout>(R.id.frontUploadArea).setOnClickListener { pickImageForSide(ImageSide.FRONT) }
        findViewById<ConstraintLayout>(R.id.backUploadArea).setOnClickListener { pickImageForSide(ImageSide.BACK) }
        // The activity reacts to the upload only through the events observed in observeViewModel.
        findViewById<TextView>(R.id.button).setOnClickListener { viewModel.upload() }
    }

    private fun observeViewModel() {
        viewModel.isLoading.observe(this, Observer { isLoading ->
            isLoading?.let { showLoading(it) }
        })
        viewModel.errorMsgEvent.observe(this, Observer { msg ->
            showErrorDialog(this, msg)
        })
        viewModel.noInternetEvent.observe(this, Observer {
            showNoInternetDialog(this)
        })
        // A null value disables the button.
        viewModel.getSubmitEnabledEvent().observe(this, Observer { enabled ->
            findViewById<TextView>(R.id.button).isEnabled = enabled == true
        })
        viewModel.getSubmitSuccessEvent().observe(this, Observer {
            finishWithSuccess()
        })
    }

    private fun finishWithSuccess() {
        // Only a successful submit sets RESULT_OK; leaving through the back icon finishes without
        // setting a result.
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Example: with text "Contact us here" and link "here", indexOf gives 11, so the span covers
     * indices 11 to 15. If the link text is not found, the plain text is returned without a span.
     */
    private fun createLinkText(textId: Int, linkId: Int, action: () -> Unit): SpannableString {
        val spannable = SpannableString(getString(textId))
        val link = getString(linkId)
        val start = spannable.indexOf(link)
        if (start != -1) {
            spannable.setSpan(
                CallbackLinkSpan(action),
                start,
                start + link.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }

    /**
     * Runs the given action on tap and draws the link in the blue100 colour with no underline.
     */
    private class CallbackLinkSpan(private val action: () -> Unit) : ClickableSpan() {
        override fun onClick(widget: View) {
            action.invoke()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = getColorExt(R.color.blue100)
            ds.isUnderlineText = false
        }
    }

    private class TimestampFileName : CaptureOptions() {
        /**
         * Uses the current epoch time in milliseconds as the file name, with no extension added
         * here.
         */
        override fun createFileName() = System.currentTimeMillis().toString()
    }
}
