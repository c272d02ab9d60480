/*
 * Edits a single name field of the profile (username, display name, first name or last name),
 * picked by profileColumn. setupEditor shapes the title, description, hint and autofill for that
 * column and prefills it from AppPrefs.UserPrefs, then attaches a watcher that feeds every edit to
 * EditProfileUsernameViewModel and asks it to validate. The view model answers through events that
 * set or clear the input error, enable the next button, show loading and error dialogs, and call
 * onSuccess after a save. Pressing next asks the view model to save the value for the current
 * column.
 */
package app.profile

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.config2.AppPrefs
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui3.ApiLevels
import app.ui3.KeyboardUtils
import app.ui3.ProfileColumn
import app.ui3.showErrorDialog
import co.gallara.datamodel.enumeration.Role
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class EditProfileNameFragment : BaseProfileFragment() {
    /**
     * Scoped to this fragment through ViewModelProvider(this), so it lives as long as the fragment
     * rather than the activity.
     */
    private val viewModel by lazy { ViewModelProvider(this)[EditProfileUsernameViewModel::class.java] }

    /**
     * Must be called once the view exists, since observers bind to viewLifecycleOwner and their
     * handlers look up views with requireView().
     */
    private fun initViewModel() = with(viewModel) {
        checkSuccessEvent.observe(viewLifecycleOwner) {
            requireView().findViewById<TextInputLayout>(ViewIds.textInputLayout).error = null
        }
        checkErrorEvent.observe(viewLifecycleOwner) { message ->
            requireView().findViewById<TextInputLayout>(ViewIds.textInputLayout).error = message
        }
        // nextEnableEvent and loadingEvent, which may be null, mirror these two view-model events;
        // the safe calls skip them when null.
        saveEnableEvent.observe(viewLifecycleOwner) { nextEnableEvent?.setValue(it) }
        showPleaseWaitDialogEvent.observe(viewLifecycleOwner) { loadingEvent?.setValue(it) }
        // On a successful save the loading indicator is cleared and the keyboard is closed from
        // the editor field before onSuccess is called.
        updateSuccessEvent.observe(viewLifecycleOwner) {
            loadingEvent?.setValue(false)
            KeyboardUtils.closeKeyboard(requireContext(), requireView().findViewById<TextInputEditText>(ViewIds.editor))
            onSuccess()
        }
        errorMsgEvent.observe(viewLifecycleOwner) { message ->
            showErrorDialog(
                requireActivity(), message
            )
        }
    }

    private fun setupEditor() {
        // Sets title, description, hint, prefilled text and autofill hint for the column being
        // edited; columns other than these four leave the layout as inflated.
        when (profileColumn) {
            ProfileColumn.USERNAME -> {
                // For usernames, tutors get a description and placeholder hint while students get
                // neither; any other role leaves both untouched.
                when (AppPrefs.role) {
                    Role.TUTOR -> {
                        with(requireView().findViewById<TextView>(ViewIds.desc)) {
                            visibility = View.VISIBLE
                            text = getString(StringResourceIds.tutor_profile_tutorname_desc)
                        }
                        requireView().findViewById<TextInputLayout>(ViewIds.textInputLayout).hint = getString(
                            StringResourceIds.tutor_profile_tutorname_placeholder
                        )
                    }
                    Role.STUDENT -> {
                        requireView().findViewById<TextView>(ViewIds.desc).let {
                            it.visibility = View.GONE
                        }
                        requireView().findViewById<TextInputLayout>(ViewIds.textInputLayout).hint = null
                    }
                    else -> {}
                }
                requireView().findViewById<TextView>(ViewIds.title).setText(StringResourceIds.profile_username)
                // Prefill only happens when a name is stored, so a null name leaves the editor
                // empty.
                val u = AppPrefs.UserPrefs.name
                if (u != null) {
                    requireView().findViewById<TextInputEditText>(ViewIds.editor).setText(u)
                }
                if (ApiLevels.isAboveApi28()) {
                    requireView().findViewById<TextInputEditText>(ViewIds.editor).setAutofillHints("username")
                }
            }
            ProfileColumn.DISPLAY_NAME -> {
                requireView().findViewById<TextView>(ViewIds.title).setText(StringResourceIds.profile_display_name)
                with(requireView().findViewById<TextView>(ViewIds.desc)) {
                    visibility = View.VISIBLE
                    text = getString(StringResourceIds.display_name_desc)
                }
                requireView().findViewById<TextInputLayout>(ViewIds.textInputLayout).hint = getString(StringResourceIds.display_name_placeholder)
                val u = AppPrefs.UserPrefs.displayName
                // Unlike the other columns, the stored display name is set without a null check.
                requireView().findViewById<TextInputEditText>(ViewIds.editor).setText(u)
                if (ApiLevels.isAboveApi28()) {
                    requireView().findViewById<TextInputEditText>(ViewIds.editor).setAutofillHints("username")
                }
            }
            ProfileColumn.FIRST_NAME -> {
                requireView().findViewById<TextView>(ViewIds.title).setText(StringResourceIds.signup_first_name)
                requireView().findViewById<TextView>(ViewIds.desc).visibility = View.GONE
                requireView().findViewById<TextInputLayout>(ViewIds.textInputLayout).hint = null
                val firstName = AppPrefs.UserPrefs.firstName
                if (firstName != null) {
                    requireView().findViewById<TextInputEditText>(ViewIds.editor).setText(firstName)
                }
                if (ApiLevels.isAboveApi28()) {
                    requireView().findViewById<TextInputEditText>(ViewIds.editor).setAutofillHints("personGivenName")
                }
            }
            ProfileColumn.LAST_NAME -> {
                requireView().findViewById<TextView>(ViewIds.title).setText(StringResourceIds.signup_last_name)
                requireView().findViewById<TextView>(ViewIds.desc).visibility = View.GONE
                requireView().findViewById<TextInputLayout>(ViewIds.textInputLayout).hint = null
                val lastName = AppPrefs.UserPrefs.lastName
                if (lastName != null) {
                    requireView().findViewById<TextInputEditText>(ViewIds.editor).setText(lastName)
                }
                if (ApiLevels.isAboveApi28()) {
                    requireView().findViewById<TextInputEditText>(ViewIds.editor).setAutofillHints("personFamilyName")
                }
            }
            else -> {}
        }
        // The watcher is added after the prefill above, so setting the stored value does not
        // trigger a check; only later edits reach the view model.
        requireView().findViewById<TextInputEditText>(ViewIds.editor).addTextChangedListener(
            object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                // Each edit clears the old error, passes the full text to the view model, then
                // asks for the column's check: usernames use executeCheckUsernameTimeTask, the
                // three other name columns only check for non-empty input, and a null Editable
                // does nothing.
                override fun afterTextChanged(s: Editable?) {
                    requireView().findViewById<TextInputLayout>(ViewIds.textInputLayout).error = null
                    s?.toString()?.let {
                        viewModel.updateCurrentInput(it)
                        when (profileColumn) {
                            ProfileColumn.USERNAME -> {
                                viewModel.executeCheckUsernameTimeTask()
                            }
                            ProfileColumn.DISPLAY_NAME,
                            ProfileColumn.FIRST_NAME,
                            ProfileColumn.LAST_NAME -> viewModel.executeCurrentInputIsNotEmpty()
                            else -> Unit
                        }
                    }
                }

            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupEditor runs before initViewModel, so the editor is prepared and its watcher
        // attached before the events are observed.
        setupEditor()
        initViewModel()
    }

    override fun onNextClick() {
        super.onNextClick()
        // The base click handling runs first; the same updateProfileUsername call is then made
        // whatever the column, with profileColumn passed along.
        viewModel.updateProfileUsername(profileColumn)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(LayoutIds.fragment_edit_profile_name, container, false)
    }

    companion object {
        /**
         * Creates the fragment with no arguments bundle.
         */
        fun newInstance(): EditProfileNameFragment {
            return EditProfileNameFragment()
        }
    }
}
