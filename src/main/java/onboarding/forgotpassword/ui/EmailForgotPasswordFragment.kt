/*
 * Lets the user request a password reset by email, using a view model that is shared through the
 * activity. An EmailFieldPresenter validates the input and reports back through a listener. A
 * success for field type 2 stores the email and sets hasValidEmail; an empty field or a shown
 * error clears that flag. Each change pushes the flag into the view model's send-enabled state,
 * and onResume and onSendTextResumedEvent apply it again. When a send event for the email method
 * arrives while this fragment is resumed, the stored email goes to resetWithEmail, or else a
 * general error toast is shown.
 */
package onboarding.forgotpassword.ui

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.fragment.BaseFragment
import app.auth.forms.EmailFieldPresenter
import app.auth.forms.LoginMethod
import app.auth.forms.TextFieldPresenter
import app.ui2.visibleIfAndSetup
import app.ui3.makeToast
import co.drasalix.gallara.feature.onboarding.forgotPassword.OnboardingForgotPasswordViewModel
import co.drasalix.gallara.util.ReminderBannerView

class EmailForgotPasswordFragment : BaseFragment() {

  /**
   * Scoped to the activity, so the phone fragment's lookup in the same activity returns this same
   * instance and both observe the same events.
   */
  private val viewModel: OnboardingForgotPasswordViewModel by lazy {
    ViewModelProvider(requireActivity()).get(OnboardingForgotPasswordViewModel::class.java)
  }

  /**
   * Kept so that it can be released before a replacement is built and again in onDestroy.
   */
  private var inputLayoutHelper: EmailFieldPresenter? = null

  private var email: String? = null
  /**
   * Becomes true only through onInputSuccess. email keeps its last value after the flag is
   * cleared, so handleSend checks both.
   */
  private var hasValidEmail = false

  companion object {
    @JvmStatic
    fun newInstance(): EmailForgotPasswordFragment {
      return EmailForgotPasswordFragment()
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstance: Bundle?): View? {
    return inflater.inflate(LayoutIds.fragment_email_forgot_pwd, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    observeViewModel(viewModel)
    setupEmailInput()
  }

  private fun hideErrorBanner() {
    requireView().findViewById<ReminderBannerView>(ViewIds.errorView).visibility = View.GONE
  }

  private fun setupEmailInput() {
    requireView().findViewById<View>(ViewIds.usernameOrEmailInput).apply {
      tag = getString(StringResourceIds.tag_custom_input_layout)
      // Releases any presenter left from an earlier view, because onViewCreated can run again for
      // the same fragment instance.
      inputLayoutHelper?.onRelease()
      inputLayoutHelper = EmailFieldPresenter(this).apply {
        setListener(object : TextFieldPresenter.ValidationListener {
          override fun onHideError() {
            hideErrorBanner()
          }
          override fun onShowError(errorMessage: String?) {
            // A null message is ignored, which leaves the flag and the send state as they were.
            errorMessage?.let { showErrorMessage(it) }
          }
          override fun onEmpty() {
            disableSending()
          }
          override fun onSuccess(fieldType: Int, extraInfo: String?) {
            // A success without extraInfo is dropped, so no email is stored and sending stays as
            // it was.
            extraInfo?.let {
              onInputSuccess(fieldType, it)
            }
          }
        })
      }
    }

    with (requireView().findViewById<View>(ViewIds.usernameOrEmailInput)) {
      findViewById<TextView>(ViewIds.hint).setText(getText(StringResourceIds.forgotpw_opening_email))
      findViewById<EditText>(ViewIds.editText).inputType = InputType.TYPE_CLASS_TEXT
    }
  }

  override fun onDestroy() {
    super.onDestroy()

    inputLayoutHelper?.onRelease()
  }

  override fun onResume() {
    super.onResume()

    updateSendButton()
  }

  private fun observeViewModel(model: OnboardingForgotPasswordViewModel) {
    model.sendEvent.observe(viewLifecycleOwner, Observer {
      // Events that arrive while the fragment is not resumed are dropped, so a hidden fragment
      // does not act on the shared send event.
      if (isResumed) {
        handleSend(it)
      }
    })

    model.onSendTextResumedEvent.observe(viewLifecycleOwner, Observer {
      if (isResumed) {
        updateSendButton()
      }
    })
  }

  private fun disableSending() {
    hasValidEmail = false
    viewModel.enableSendText(false)
  }

  private fun onInputSuccess(fieldType: Int, extraInfo: String) {
    // Only field type 2 is accepted as a valid email input
    when (fieldType) {
      2 -> {
        hasValidEmail = true
        email = extraInfo

        viewModel.enableSendText(true)
      }
    }
  }

  private fun updateSendButton() {
    viewModel.enableSendText(hasValidEmail)
  }

  /**
   * Returns early for any method other than EMAIL. For example, a send event for PHONE leaves this
   * fragment untouched.
   */
  private fun handleSend(loginMethod: LoginMethod) {
    if (loginMethod != LoginMethod.EMAIL) return
    if (hasValidEmail && !email.isNullOrEmpty()) {
      viewModel.resetWithEmail(email!!)
    } else {
      makeToast(requireContext(), getString(StringResourceIds.common_general_error_msg), Toast.LENGTH_SHORT).show()
    }
  }

  private fun showErrorMessage(errorMessage: String) {
    // Clearing the flag here keeps handleSend from using an email that failed validation later.
    hasValidEmail = false

    viewModel.enableSendText(false)
    with(requireView().findViewById<ReminderBannerView>(ViewIds.errorView)) {
      // Whether the message is non-blank decides the banner's visibility, and the text is set for
      // that case.
      visibleIfAndSetup(!errorMessage.isBlank()) {
        setReminderText(errorMessage)
      }
    }
    viewModel.hideHelpCenter()
  }
}
