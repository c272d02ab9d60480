/*
 * A bottom-sheet form collects invoice details, either for an individual (email plus optional
 * carrier) or for a company (email, tax number, company name), chosen by a boolean argument.
 * onViewCreated first subscribes to the activity-scoped view model's validation events and then
 * wires and prefills the fields from the view model's latest invoice. Each edit disables the
 * complete button and runs a delayed check. That check either reports an empty field locally or
 * asks the view model to validate. The matching event then shows its message and recomputes the
 * button. Completing sets an OK result and finishes the host activity, as do dismissing and
 * cancelling.
 */
package invoice

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.camera.getScreenHeight
import app.fragment.KeyboardInsetFragment
import app.resources.ColorRes2
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.visibleIf
import co.drasalix.gallara.view.BottomSheetIconTitle
import co.drasalix.gallara.view.SectionTitle
import co.drasalix.gallara.view.GallaraCommonButton
import co.drasalix.gallara.view.GallaraTextfield
import co.gallara.datamodel.model.transaction.student.InvoiceInfo
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import invoice.InvoiceViewModel.InvoiceValidationType

class InvoiceDrawerDialog : KeyboardInsetFragment() {

    /**
     * Defaults to false, the company form, when there are no arguments, for example when the
     * fragment is not created through newInstance.
     */
    private val isIndividual by lazy { arguments?.getBoolean("INVOICE_TYPE") ?: false }

    /**
     * Full screen height, captured when the fragment object is constructed and later applied as
     * the sheet's peek height.
     */
    private val peekHeight = getScreenHeight()

    /**
     * Scoped to the activity, so this dialog shares one instance with anything else in the same
     * activity; it is created lazily on first use in onViewCreated.
     */
    private val viewModel by lazy { ViewModelProvider(requireActivity()).get(InvoiceViewModel::class.java) }

    companion object {
        /**
         * true yields the individual (duplicate) form and false yields the company (triplicate)
         * form; the flag is read back through isIndividual.
         */
        fun newInstance(isIndividual: Boolean): InvoiceDrawerDialog = InvoiceDrawerDialog().apply { arguments = Bundle().apply { putBoolean("INVOICE_TYPE", isIndividual) } }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_invoice_drawer_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observing with the fragment as lifecycle owner ties these subscriptions to the
        // fragment's lifecycle.
        observeValidationEvents(viewModel)
        setupViews()
        configureSoftInput()
    }

    private fun observeValidationEvents(viewModel: InvoiceViewModel): Unit {
        // Each event puts its message on the matching field, then recomputes the button from every
        // field's current state, not only the one that changed.
        viewModel.invalidEmailEvent.observe(this, Observer { msg ->
            requireView().findViewById<GallaraTextfield>(ViewIds.email).showError(msg)
            updateCompleteButton()
        })

        viewModel.invalidCarrierEvent.observe(this, Observer { msg ->
            requireView().findViewById<GallaraTextfield>(ViewIds.carrier).showError(msg)
            updateCompleteButton()
        })

        viewModel.invalidTaxNumberEvent.observe(this, Observer { msg ->
            requireView().findViewById<GallaraTextfield>(ViewIds.taxNumber).showError(msg)
            updateCompleteButton()
        })
    }

    private fun setupViews() {
        requireView().findViewById<GallaraCommonButton>(ViewIds.complete).setOnClickListener(::onCompleteClicked)
        // The title text follows the form type; tapping its icon calls the overridden dismiss,
        // which also finishes the activity.
        requireView().findViewById<BottomSheetIconTitle>(ViewIds.topLayout).setup(SectionTitle.LeftIconTitle(getString(if (isIndividual) StringResourceIds.tweinvoice_duplicate else StringResourceIds.tweinvoice_triplicate), onClick = ::dismiss))
        bindEmailField()
        bindToggle()
        // The carrier note is shown only on the individual form.
        requireView().findViewById<TextView>(ViewIds.carrierNote).visibleIf(isIndividual)
        // Individual invoices take a carrier; company invoices take a tax number and company name
        if (isIndividual) bindCarrierField() else {
            bindTaxNumberField()
            bindCompanyField()
        }
    }

    override val root: View get() = requireView().findViewById<RelativeLayout>(ViewIds.rootLayout)

    /**
     * Peek height is the full screen height and the state starts expanded, so the sheet opens at
     * full height.
     */
    override fun BottomSheetDialog.setup(layout: FrameLayout) {
        layout.setBackgroundResource(ColorRes2.transparent)
        behavior.apply {
            peekHeight = this@InvoiceDrawerDialog.peekHeight
            state = BottomSheetBehavior.STATE_EXPANDED
        }
        // Cancelling finishes the activity without setting any result.
        setOnCancelListener(::onCancelDialog)
    }

    /**
     * Finishing here ends the whole flow whether the sheet is closed from the title icon or after
     * a submit.
     */
    override fun dismiss() {
        super.dismiss()
        requireActivity().finish()
    }

    private fun onCompleteClicked(view: View): Unit {
        submitInvoice()
    }

    private fun submitInvoice(): Unit {
        // Individual invoices fill personalEmail and a carrier, which becomes null when the field
        // is empty; company invoices fill companyEmail, taxIdNumber and companyName. The toggle's
        // selected state becomes autoBroughtIn.
        val invoice = if (isIndividual) {
            InvoiceInfo(
                category = "duplicate_uniform_invoice",
                autoBroughtIn = requireView().findViewById<ImageView>(ViewIds.toggle).isSelected,
                personalEmail = requireView().findViewById<GallaraTextfield>(ViewIds.email).getTyped(),
                carrier = requireView().findViewById<GallaraTextfield>(ViewIds.carrier).let { if (it.getTyped().isEmpty()) null else it.getTyped() }
            )
        } else {
            InvoiceInfo(
                category = "triplicate_uniform_invoice",
                autoBroughtIn = requireView().findViewById<ImageView>(ViewIds.toggle).isSelected,
                companyEmail = requireView().findViewById<GallaraTextfield>(ViewIds.email).getTyped(),
                taxIdNumber = requireView().findViewById<GallaraTextfield>(ViewIds.taxNumber).getTyped(),
                companyName = requireView().findViewById<GallaraTextfield>(ViewIds.company).getTyped()
            )
        }

        // The result must be set before dismiss, because dismiss finishes the activity.
        requireActivity().setResult(Activity.RESULT_OK, Intent().apply { putExtra("INVOICE_INFO", invoice) })
        this.dismiss()
    }

    private fun onCancelDialog(dialog: DialogInterface): Unit {
        requireActivity().finish()
    }

    private fun bindCompanyField(): Unit {
        requireView().findViewById<GallaraTextfield>(ViewIds.company).apply {
            visibility = View.VISIBLE
            addAfterTextChangedListener {
                // The button stays disabled while typing until the delayed check or a validation
                // event recomputes it.
                disableCompleteButton()
                // The company name gets no view-model check: an empty name cancels the pending
                // delayed job and shows an error, and the button is recomputed either way.
                executeDelayCheck(it) { companyName ->
                    if (companyName.isEmpty()) {
                        cancelDelayJob()
                        showError(getString(StringResourceIds.tweinvoice_company_empty_error))
                    }
                    updateCompleteButton()
                }
            }
            // Prefills only when a previous invoice with a company name exists.
            loadLatestInvoice()?.companyName?.let { setEditText(it) }
        }
    }

    private fun bindEmailField(): Unit {
        requireView().findViewById<GallaraTextfield>(ViewIds.email).apply {
            addAfterTextChangedListener {
                disableCompleteButton()
                // An empty email is reported locally; otherwise the view model validates it and
                // answers through invalidEmailEvent.
                executeDelayCheck(it) { email ->
                    if (email.isEmpty()) {
                        cancelDelayJob()
                        showError(getString(StringResourceIds.tweinvoice_email_empty_error))
                    } else {
                        val validationEventType = if (isIndividual) InvoiceValidationType.INDIVIDUAL_EMAIL else InvoiceValidationType.COMPANY_EMAIL
                        viewModel.checkInvoiceValidation(type = validationEventType, email = email)
                    }
                }
            }
        }

        // The prefill source depends on the form type: personalEmail for individuals and
        // companyEmail for companies.
        if (isIndividual) {
            loadLatestInvoice()?.personalEmail?.let { requireView().findViewById<GallaraTextfield>(ViewIds.email).setEditText(it) }
        } else {
            loadLatestInvoice()?.companyEmail?.let { requireView().findViewById<GallaraTextfield>(ViewIds.email).setEditText(it) }
        }
    }


    private fun bindToggle(): Unit {
        // The toggle's selected state represents autoBroughtIn and starts false when there is no
        // previous invoice.
        requireView().findViewById<ImageView>(ViewIds.toggle).isSelected = loadLatestInvoice()?.autoBroughtIn ?: false
        // Tapping anywhere in the toggle area flips the selection.
        requireView().findViewById<LinearLayout>(ViewIds.toggleArea).setOnClickListener { requireView().findViewById<ImageView>(ViewIds.toggle).isSelected = !requireView().findViewById<ImageView>(ViewIds.toggle).isSelected }
    }

    private fun bindCarrierField(): Unit {
        requireView().findViewById<GallaraTextfield>(ViewIds.carrier).apply {
            visibility = View.VISIBLE
            addAfterTextChangedListener {
                disableCompleteButton()
                executeDelayCheck(it) { carrier ->
                    if (carrier.isEmpty()) {
                        cancelDelayJob()
                        // An empty carrier is allowed: its error is cleared and the button
                        // recomputed, which matches updateCompleteButton checking the carrier only
                        // with isValid.
                        showError(null)
                        updateCompleteButton()
                    } else {
                        // A non-empty carrier is validated by the view model, and the answer
                        // arrives through invalidCarrierEvent.
                        viewModel.checkInvoiceValidation(type = InvoiceValidationType.CARRIER, carrier = carrier)
                    }
                }

            }
            loadLatestInvoice()?.carrier?.let { setEditText(it) }
        }
    }

    private fun bindTaxNumberField(): Unit {
        requireView().findViewById<GallaraTextfield>(ViewIds.taxNumber).apply {
            visibility = View.VISIBLE
            addAfterTextChangedListener {
                disableCompleteButton()
                executeDelayCheck(it) { taxNumber ->
                    if (taxNumber.isEmpty()) {
                        cancelDelayJob()
                        showError(getString(StringResourceIds.tweinvoice_businessid_empty_error))
                    } else {
                        // The answer arrives through invalidTaxNumberEvent, whose observer
                        // recomputes the button.
                        viewModel.checkInvoiceValidation(type = InvoiceValidationType.TAX_NUMBER, taxNumber = taxNumber)
                    }
                }
            }
            loadLatestInvoice()?.taxIdNumber?.let { setEditText(it) }
        }
    }

    //////////////////////////////////////////////////////////////////////
    // helpers
    //////////////////////////////////////////////////////////////////////

    private fun loadLatestInvoice(): InvoiceInfo? {
        // Null when the view model holds no earlier invoice, and every prefill is then skipped.
        return viewModel.latestInvoiceInfo
    }

    private fun disableCompleteButton(): Unit {
        requireView().findViewById<GallaraCommonButton>(ViewIds.complete).isEnabled = false
    }

    private fun updateCompleteButton(): Unit {
        // An individual form with a valid email and an empty carrier is enabled. A company form
        // with a valid email and tax number but an empty company name stays disabled, because all
        // three fields must be valid and non-empty.
        requireView().findViewById<GallaraCommonButton>(ViewIds.complete).isEnabled = if (isIndividual) {
            requireView().findViewById<GallaraTextfield>(ViewIds.email).isValidAndNotEmpty() && requireView().findViewById<GallaraTextfield>(ViewIds.carrier).isValid()
        } else {
            requireView().findViewById<GallaraTextfield>(ViewIds.email).isValidAndNotEmpty() &&
                    requireView().findViewById<GallaraTextfield>(ViewIds.company).isValidAndNotEmpty() &&
                    requireView().findViewById<GallaraTextfield>(ViewIds.taxNumber).isValidAndNotEmpty()
        }
    }
}
