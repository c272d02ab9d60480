/*
 * Runs a bottom-sheet form that collects a delivery recipient, phone, city, town and address, and
 * hands the result back to the host activity before finishing it. It shares a DeliveryViewModel
 * with that activity. onViewCreated first subscribes to the view model's loading, prefill,
 * phone-error and detail streams, then wires each field's listeners, so server data and user edits
 * land in the same fields. The confirm button's enabled state is recomputed after edits, picker
 * choices and phone-check results. City and town are picked through dialogs that store indices in
 * the view model, and submitting reads those indices back to build the result.
 */
package delivery

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import app.R
import app.camera.getScreenHeight
import app.dialog.DialogBuilder
import app.dialog.DialogCallback
import app.dialog.ImageDialogFragment
import app.fragment.KeyboardInsetFragment
import app.ui2.visibleIf
import app.ui3.KeyboardUtils
import app.ui3.getColor

import co.drasalix.gallara.view.BottomSheetIconTitle
import co.drasalix.gallara.view.SectionTitle
import co.drasalix.gallara.view.GallaraCommonButton
import co.drasalix.gallara.view.GallaraTextfield
import co.gallara.datamodel.model.transaction.student.City
import co.gallara.datamodel.model.transaction.student.DeliveryInfo

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class AddressDrawerDialog : KeyboardInsetFragment() {

    /**
     * Scoped to requireActivity(), so the city list and picker positions live in the activity's
     * instance rather than this fragment's; lazy because the activity is not available at
     * construction.
     */
    private val viewModel: DeliveryViewModel by lazy {
        ViewModelProvider(requireActivity())[DeliveryViewModel::class.java]
    }
    /**
     * Computed once when the fragment is constructed and applied as the sheet's peek height in
     * setup.
     */
    private val peekHeight = getScreenHeight()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_address_drawer_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeViewModel(viewModel)
        setupViews()
        configureSoftInput()
    }

    private fun setupViews() {
        bindOptionGroup()

        bindRecipientField()

        bindPhoneField()

        bindCityField()
        bindTownField()

        bindAddressField()

        bindConfirmButton()
    }

    private fun observeViewModel(viewModel: DeliveryViewModel) {
        viewModel.isLoading.observe(
                this,
                Observer { isLoading ->
                    requireView().findViewById<ProgressBar>(R.id.loadingView).visibleIf(isLoading == true)
                }
        )

        // Only the text of city and town is filled here; cityPosition and districtPosition are not
        // touched, so submitting uses whatever indices the view model already holds.
        viewModel.latestDeliveryInfoEvent.observe(
                this,
                Observer { deliveryInfo ->
                    if (deliveryInfo != null) {
                        requireView().findViewById<GallaraTextfield>(R.id.recipientName).setEditText(deliveryInfo.name)
                        requireView().findViewById<GallaraTextfield>(R.id.phoneNumber).setEditText(deliveryInfo.phone)
                        requireView().findViewById<GallaraTextfield>(R.id.city).setEditText(deliveryInfo.city.name)
                        requireView().findViewById<GallaraTextfield>(R.id.town).setEditText(deliveryInfo.town.name)
                        requireView().findViewById<GallaraTextfield>(R.id.address).setEditText(deliveryInfo.address)
                    }
                }
        )

        // Second half of the phone check started in bindPhoneField: the view model reports the
        // error here, and the button state is recomputed from it.
        viewModel.invalidPhoneNumberEvent.observe(
                this,
                Observer { error ->
                    requireView().findViewById<GallaraTextfield>(R.id.phoneNumber).showError(error)
                    updateConfirmEnabled()
                }
        )

        viewModel.deliveryDetail.observe(
                this,
                Observer { deliveryDetail ->
                    if (deliveryDetail != null) {
                        setupTitle(requireView().findViewById(R.id.topLayout), deliveryDetail.description)

                        // Joins the localized description and the server's example number with one
                        // space.
                        requireView().findViewById<GallaraTextfield>(R.id.phoneNumber).setBottomHelperText("${getString(R.string.signup_setphone_desc)} ${deliveryDetail.phoneExample}")

                        requireView().findViewById<GallaraTextfield>(R.id.address).apply {
                            setHintText(deliveryDetail.addressLabel)
                            setBottomHelperText(deliveryDetail.addressHint)
                        }
                    }
                }
        )
    }

    private fun bindConfirmButton() {
        requireView().findViewById<GallaraCommonButton>(R.id.confirm).setOnClickListener {
            submitDeliveryInfo()
        }
    }

    private fun submitDeliveryInfo() {
        // Any result is built only while the agree group is visible; otherwise the activity
        // receives null. For example, cityPosition 2 and districtPosition 0 give cities[2] copied
        // as a City with only its id and name, plus cities[2].towns[0].
        val userInputInfo = if (requireView().findViewById<Group>(R.id.agreeGroup).isVisible) {
            DeliveryInfo(
                    requireView().findViewById<GallaraTextfield>(R.id.recipientName).getTyped(),
                    requireView().findViewById<GallaraTextfield>(R.id.phoneNumber).getTyped(),
                    requireView().findViewById<GallaraTextfield>(R.id.address).getTyped(),
                    viewModel.cities[viewModel.cityPosition].let { City(it.id, it.name) },
                    viewModel.cities[viewModel.cityPosition].towns[viewModel.districtPosition]
            )
        } else {
            null
        }
        // The result is set on the host activity under "DELIVERY_INFO". The dismiss() that follows
        // also finishes that activity, which delivers the result to its caller.
        requireActivity().apply {
            setResult(Activity.RESULT_OK, Intent().apply { putExtra("DELIVERY_INFO", userInputInfo) })
        }
        dismiss()
    }

    private fun bindOptionGroup() {
        requireView().findViewById<RadioGroup>(R.id.selectOption).setOnCheckedChangeListener { _, checkedId ->
            KeyboardUtils.closeKeyboard(requireActivity(), requireView().findViewById<RadioGroup>(R.id.selectOption))
            // Only the agree option shows the fields; any other checked id hides them, and
            // updateConfirmEnabled then enables confirm because no input is required.
            val visible = checkedId == requireView().findViewById<RadioButton>(R.id.agreeOption).id
            requireView().findViewById<Group>(R.id.agreeGroup).visibleIf(visible)
            updateConfirmEnabled()
        }
    }

    private fun bindRecipientField() {
        val field = requireView().findViewById<GallaraTextfield>(R.id.recipientName)
        field.addTextValidation { typed: String ->
            if (typed.isEmpty()) {
                // An empty name gets the required-field error at once; the button is recomputed
                // whether or not the text is empty.
                field.cancelDelayJob()
                field.showError(getString(R.string.common_field_required))
            }
            updateConfirmEnabled()
        }
    }

    // Disables confirm on every edit, then runs the validation after the field's delay check.
    private fun GallaraTextfield.addTextValidation(validate: (String) -> Unit) {
        addAfterTextChangedListener {
            disableConfirmButton()
            executeDelayCheck(it, validate)
        }
    }

    private fun disableConfirmButton() {
        requireView().findViewById<GallaraCommonButton>(R.id.confirm).isEnabled = false
    }

    private fun updateConfirmEnabled() {
        // Enabled when the agree group is hidden, or when all five fields pass isValidAndNotEmpty.
        // Example: the group is visible and the town was just cleared by a new city choice, so the
        // result is false.
        requireView().findViewById<GallaraCommonButton>(R.id.confirm).isEnabled = !requireView().findViewById<Group>(R.id.agreeGroup).isVisible || (
                requireView().findViewById<GallaraTextfield>(R.id.recipientName).isValidAndNotEmpty() &&
                requireView().findViewById<GallaraTextfield>(R.id.phoneNumber).isValidAndNotEmpty() &&
                requireView().findViewById<GallaraTextfield>(R.id.city).isValidAndNotEmpty() &&
                requireView().findViewById<GallaraTextfield>(R.id.town).isValidAndNotEmpty() &&
                requireView().findViewById<GallaraTextfield>(R.id.address).isValidAndNotEmpty()
                )
    }

    private fun bindPhoneField() {
        val field = requireView().findViewById<GallaraTextfield>(R.id.phoneNumber)
        field.addTextValidation {
            // An empty phone is rejected locally with the format error, without asking the view
            // model.
            if (it.isEmpty()) {
                field.cancelDelayJob()
                field.showError(getString(R.string.phone_sign_up_format_error))
                updateConfirmEnabled()
            } else {
                // This branch does not re-enable the button itself, so confirm stays off from the
                // edit until the view model answers through invalidPhoneNumberEvent.
                viewModel.checkPhoneNumberValidation(it)
            }
        }
    }

    private fun bindCityField() {
        requireView().findViewById<GallaraTextfield>(R.id.city).apply {
            // The text field is disabled so it can't be typed into; the value comes only from the
            // picker opened by cityButton.
            isEnabled = false
            requireView().findViewById<View>(R.id.cityButton).setOnClickListener { v ->
                showPicker(v, object : DialogCallback() {
                    override fun onPickerValueConfirmClick(index: Int) {
                        viewModel.cityPosition = index
                        requireView().findViewById<GallaraTextfield>(R.id.city).setEditText(viewModel.cities[index].name)

                        // A new city resets the town index to 0 and clears the town text. The
                        // empty town then fails isValidAndNotEmpty, so confirm stays off until a
                        // town is picked.
                        viewModel.districtPosition = 0
                        requireView().findViewById<GallaraTextfield>(R.id.town).setEditText("")
                        updateConfirmEnabled()
                    }
                })
            }
        }
    }

    private fun bindTownField() {
        val field = requireView().findViewById<GallaraTextfield>(R.id.town)
        field.apply {
            isEnabled = false
            findViewById<TextView>(R.id.hint).setTextColor(getColor(R.color.text60))
            requireView().findViewById<View>(R.id.townButton).setOnClickListener { v ->
                if (viewModel.cityPosition != -1) {
                    showPicker(v, object : DialogCallback() {
                        override fun onPickerValueConfirmClick(index: Int) {
                            viewModel.districtPosition = index
                            requireView().findViewById<GallaraTextfield>(R.id.town).setEditText(viewModel.cities[viewModel.cityPosition].towns[index].name)
                            updateConfirmEnabled()
                        }
                    })
                }
            }
        }
    }

    private fun bindAddressField() {
        val field = requireView().findViewById<GallaraTextfield>(R.id.address)
        field.apply {
            addTextValidation {
                if (it.isEmpty()) {
                    cancelDelayJob()
                    // The error text is the server-provided addressHint, which is null while
                    // deliveryDetail has no value.
                    field.showError(viewModel.deliveryDetail.value?.addressHint)
                }
                updateConfirmEnabled()
            }
        }
    }

    private fun setupTitle(view: BottomSheetIconTitle, description: String) {
        // The title's close action calls dismiss(), so it also finishes the host activity.
        view.setup(SectionTitle.LeftIconTitle(getString(R.string.deliveryinfo_title), description) { dismiss() })
        view.findViewById<TextView>(R.id.description).apply {
            // Lifts any line limit so the server description is never cut off.
            maxLines = Int.MAX_VALUE
        }
    }

    /**
     * The clicked view's id picks the list. For any other view, dialogBuilder stays null and no
     * dialog is built.
     */
    private fun showPicker(v: View, callback: DialogCallback) {
        var dialogBuilder: DialogBuilder? = null
        ImageDialogFragment.getBuilder().apply {
            when (v.id) {
                requireView().findViewById<View>(R.id.cityButton).id -> {
                    setTitle(getString(R.string.deliveryinfo_city_hint))
                    dialogBuilder = setPickerData(
                            viewModel.cities.map { it.name }.toTypedArray(),
                            viewModel.cityPosition.takeIf { it >= 0 } ?: 0
                    )
                }
                requireView().findViewById<View>(R.id.townButton).id -> {
                    setTitle(getString(R.string.deliveryinfo_district_hint))
                    dialogBuilder = setPickerData(
                            viewModel.cities[viewModel.cityPosition].towns.map { it.name }.toTypedArray(),
                            (viewModel.districtPosition)
                    )
                }
            }
        }
        dialogBuilder?.apply {
            setPositiveButtonText(getString(R.string.common_done))
            setDismissText(getString(R.string.common_cancel))
            setActionListener(callback)
            // The picker is shown through the activity's fragment manager, and confirming it calls
            // the callback with the chosen index.
            build(requireActivity().supportFragmentManager, null)
        }

    }

    override fun dismiss() {
        super.dismiss()
        // The host activity exists only to show this sheet, so closing the sheet by any path ends
        // the activity as well.
        requireActivity().finish()
    }

    override val root: View get() = requireView().findViewById<RelativeLayout>(R.id.rootLayout)

    /**
     * The transparent container and the expanded state make the sheet open fully, with the screen
     * height as its peek height.
     */
    override fun BottomSheetDialog.setup(container: FrameLayout) {
        container.setBackgroundResource(R.color.transparent)

        behavior.also {
            it.peekHeight = peekHeight
            it.state = BottomSheetBehavior.STATE_EXPANDED
        }
        // Cancelling by back press or an outside tap skips dismiss(), so this listener finishes
        // the activity too, without setting a result.
        setOnCancelListener {
            requireActivity().finish()
        }
    }

    companion object {
        /**
         * Takes no arguments, because all data comes from the activity-scoped view model.
         */
        fun newInstance() = AddressDrawerDialog()
    }
}
