/*
 * Profile screen where the user types an email and, on next, either requests a verified email
 * change or only stores the address as the unconfirmed email, chosen by the boolean that
 * newInstance puts in the arguments. The EmailFieldPresenter validation callbacks switch the
 * host's next button on and off and drive the error banner. Tapping a domain from the
 * remote-config list appends it to the typed text. Both save paths run in lifecycleScope, raise
 * loadingEvent around the repository call and show any failure message in the same banner.
 */
package app.profile

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.architecture.Result
import app.auth.forms.EmailFieldPresenter
import app.auth.forms.TextFieldPresenter
import app.onboarding.signup.EdgeSpacingDecoration
import app.onboarding.signup.EmailDomainAdapter
import app.ui2.visibleIfAndSetup
import app.ui3.KeyboardUtils
import app.ui3.ProfileColumn
import app.ui3.RemoteConfigManager
import app.ui3.showVerificationMailSentDialog
import co.drasalix.gallara.util.ReminderBannerView
import kotlinx.coroutines.launch
import onboarding.intro.AppLaunchService

class EditUnconfirmedEmailFragment : BaseProfileFragment() {

    /**
     * Read once, when the fragment object is constructed.
     */
    private val emailDomains: List<String> = RemoteConfigManager.getEmailDomainList()
    /**
     * Lazy so the arguments are read on first use rather than at construction; with no arguments
     * the unconfirmed-email path is taken.
     */
    private val updateEmail: Boolean by lazy {
        arguments?.getBoolean(BOOLEAN_UPDATE_EMAIL) ?: false
    }

    /**
     * Assigned in setupEmailInput during onViewCreated and released in onDestroyView, so it exists
     * only while the view does.
     */
    private lateinit var emailChecker: EmailFieldPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_edit_unconfirmed_email, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupEmailInput()
        with(requireView().findViewById<RecyclerView>(R.id.domainRecyclerView)) {
            adapter = EmailDomainAdapter { item: String ->
                with(requireView().findViewById<View>(R.id.emailInput).findViewById<EditText>(R.id.editText)) {
                    // The tapped item goes after the current text and does not replace a domain
                    // typed earlier.
                    getText().append(item)
                }
            }.apply {
                setData(emailDomains)
            }
            addItemDecoration(EdgeSpacingDecoration())
        }
    }

    override fun onDestroyView() {
        emailChecker.onRelease()
        super.onDestroyView()
    }

    private fun setupEmailInput() {
        requireView().findViewById<View>(R.id.emailInput).run {
            tag = getString(R.string.tag_custom_input_layout)
            emailChecker = EmailFieldPresenter(this).apply {
                setListener(object : TextFieldPresenter.ValidationListener {
                    override fun onEmpty() {
                        // Empty input disables next and clears the banner.
                        nextEnableEvent?.value = false
                        showEmailError(false, null)
                    }

                    override fun onSuccess(event: Int, content: String) {
                        // Only a passing validation enables next; the banner is cleared separately
                        // through onHideError.
                        nextEnableEvent?.value = true
                    }

                    override fun onShowError(errorMessage: String?) {
                        nextEnableEvent?.value = false
                        showEmailError(true, errorMessage)
                    }

                    override fun onHideError() {
                        showEmailError(false, null)
                    }
                })
            }
            findViewById<TextView>(R.id.hint).text = getText(R.string.forgotpw_opening_email)
            findViewById<EditText>(R.id.editText).run {
                inputType = InputType.TYPE_CLASS_TEXT
                requestFocus()
                KeyboardUtils.openKeyboard(this@EditUnconfirmedEmailFragment.context, this)
            }
        }
    }

    private fun showEmailError(show: Boolean, errorMessage: String?) {
        // The condition is false for a null or blank message even when show is true, for example a
        // failure whose exception message is null.
        requireView().findViewById<ReminderBannerView>(R.id.errorView).visibleIfAndSetup(
            (show && errorMessage != null && !errorMessage.isBlank()), { ReminderTextBinder(errorMessage)(it) }
        )
    }

    override fun onNextClick() {
        with(requireView().findViewById<View>(R.id.emailInput).findViewById<EditText>(R.id.editText)) {
            val newEmail = text.toString()

            if (isUpdateEmail()) {
                updateEmail(newEmail)
            } else {
                updateUnconfirmedEmail(newEmail)
            }
        }
    }

    private fun isUpdateEmail(): Boolean = updateEmail

    /**
     * This will send an email to [email] to verify
     */
    private fun updateEmail(email: String) = lifecycleScope.launch {
        // Loading is raised before the request and lowered after the when, whatever the result
        // was.
        loadingEvent?.value = true
        when (val result = ProfileRepository.getInstance().patchUpdateEmail(email)) {
            is Result.Success -> {
                // The logged-in launch call runs before the dialog that tells the user a
                // verification mail went to the new address.
                AppLaunchService.callLoggedInAppLaunch()
                showVerificationMailSentDialog(requireActivity(), email)
            }
            is Result.Failure -> showEmailError(true, result.exception.message)
            else -> {}
        }
        loadingEvent?.value = false
    }

    /**
     * Only saving the input email to profile
     * Won't call verify-email API
     */
    private fun updateUnconfirmedEmail(email: String) = lifecycleScope.launch {
        loadingEvent?.value = true
        when (val result = ProfileRepository.getInstance()
            .updateProfileColumn(ProfileColumn.UNCONFIRMED_EMAIL, email)) {
            is Result.Success -> onSuccess()

            is Result.Failure -> showEmailError(true, result.exception.message)
            else -> {}
        }
        loadingEvent?.value = false
    }

    companion object {
        /**
         * Bundle key shared by newInstance and the lazy updateEmail read.
         */
        private const val BOOLEAN_UPDATE_EMAIL = "BOOLEAN_UPDATE_EMAIL"

        /**
         * @param updateEmail true: requesting an email change with verification, false: updating [ProfileColumn.UNCONFIRMED_EMAIL]
         */
        fun newInstance(updateEmail: Boolean): EditUnconfirmedEmailFragment {
            return EditUnconfirmedEmailFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(BOOLEAN_UPDATE_EMAIL, updateEmail)
                }
            }
        }
    }
}
