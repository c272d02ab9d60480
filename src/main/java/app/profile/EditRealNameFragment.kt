/*
 * Lets the user edit a first and last name, prefilled from AppPrefs.UserPrefs, and submits both on
 * Next through a view model scoped to this fragment. Each field's watcher recomputes the Next
 * state from both fields. The view model's events drive the loading indicator and error dialogs,
 * and on success they hide the keyboard and call onSuccess. initViewModel runs before the fields
 * are filled, so the observers are attached before any user edit.
 */
package app.profile

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputEditText
import app.config2.AppPrefs
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui3.KeyboardUtils
import co.drasalix.gallara.util.showErrorDialog

class EditRealNameFragment : BaseProfileFragment() {

    private val viewModel by lazy {
        ViewModelProvider(this).get(EditProfileUsernameViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.fragment_edit_real_name, parent, false)
    }

    private fun initViewModel() {
        viewModel.run {
            // saveEnableEvent from the view model can also set the Next state, alongside the two
            // text watchers below.
            saveEnableEvent.observe(viewLifecycleOwner) { nextEnableEvent?.setValue(it) }
            showPleaseWaitDialogEvent.observe(viewLifecycleOwner) { loadingEvent?.setValue(it) }
            updateSuccessEvent.observe(viewLifecycleOwner) {
                // Loading is cleared before the success path runs, so the indicator is not left on
                // after onSuccess.
                loadingEvent?.setValue(false)
                KeyboardUtils.closeKeyboard(requireContext(), requireView().findViewById<TextInputEditText>(ViewIds.lastNameEditText))
                onSuccess()
            }
            errorMsgEvent.observe(viewLifecycleOwner) {
                requireActivity().showErrorDialog(it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        requireView().findViewById<TextInputEditText>(ViewIds.firstNameEditText).run {
            // The text is set before the watcher is attached, so the prefilled name does not
            // trigger a Next-state update.
            setText(AppPrefs.UserPrefs.firstName)
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) = Unit
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

                // Next is enabled only while both name fields are filled in.
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    nextEnableEvent?.setValue(!text.isNullOrBlank() && !requireView().findViewById<TextInputEditText>(ViewIds.lastNameEditText).text.isNullOrBlank())
                }
            })
        }
        requireView().findViewById<TextInputEditText>(ViewIds.lastNameEditText).run {
            setText(AppPrefs.UserPrefs.lastName)
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) = Unit
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    // Same check as the first-name watcher with the fields swapped: a last name of
                    // "Lee" with a blank first name gives false.
                    nextEnableEvent?.setValue(!text.isNullOrBlank() && !requireView().findViewById<TextInputEditText>(
                        ViewIds.firstNameEditText
                    ).text.isNullOrBlank())
                }
            })
        }
    }

    override fun onNextClick() {
        super.onNextClick()
        // Both texts are passed exactly as typed, without trimming.
        viewModel.updateRealName(
            requireView().findViewById<TextInputEditText>(ViewIds.firstNameEditText).text.toString(),
            requireView().findViewById<TextInputEditText>(ViewIds.lastNameEditText).text.toString(),
        )
    }
}
