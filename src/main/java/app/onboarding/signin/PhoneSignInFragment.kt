/*
 * Phone-number sign-in page that validates the phone and password fields and passes them, with the
 * country code of the region saved in AppPrefs, to OnboardingSignInViewModel.signInWithPhone. The
 * page submits through onEnterClick either from its own UI or when the shared ViewModel fires
 * onPhoneLoginClickEvent. It also prefills the phone field from the ViewModel.
 */
package app.onboarding.signin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import co.drasalix.gallara.view.GallaraTextfield
import app.config2.AppPrefs
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds

class PhoneSignInFragment : BaseSignInFragment() {
    companion object {
        fun newInstance(): PhoneSignInFragment {
            return PhoneSignInFragment()
        }
    }

    /**
     * Read once when the fragment is created, so a later change to the saved region is not seen by
     * this page.
     */
    private val countryCode = AppPrefs.getRegion().countryCode

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.fragment_phone_sign_in, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observePhoneLoginClick(this.viewModel)
        bindViews()
    }

    private fun observePhoneLoginClick(viewModel: OnboardingSignInViewModel) {
        // Each phone login click posted by the ViewModel runs the same validation and submit as
        // this page's own enter action.
        viewModel.onPhoneLoginClickEvent.observe(this, Observer {
            onEnterClick()
        })
    }

    override fun isAllInputCorrect(): Boolean {
        return with(requireView()) {
            // A missing view counts as invalid because a null isValid does not equal true; all
            // three checks must pass.
            findViewById<GallaraTextfield>(ViewIds.phoneInput)?.isValid == true &&
                    findViewById<GallaraTextfield>(ViewIds.passwordInput)?.isValid == true &&
                    countryCode.isNullOrEmpty().not()
        }
    }

    override fun onEnterClick() {
        with(requireView()) {
            val phoneInput = findViewById<GallaraTextfield>(ViewIds.phoneInput)
            // Each field shows its own error, so both errors can appear at once; the submit
            // decision below relies on the fields' isValid instead.
            if (!viewModel.isPhoneValid(phoneInput.typed)) {
                phoneInput.showError(getString(StringResourceIds.common_field_required))
            }

            val passwordInput = findViewById<GallaraTextfield>(ViewIds.passwordInput)
            if (!viewModel.isPasswordValid(passwordInput.typed)) {
                passwordInput.showError(getString(StringResourceIds.change_password_fail_short))
            }

            if (isAllInputCorrect()) {
                // isAllInputCorrect has already required countryCode to be non-null and non-empty,
                // so the !! holds.
                viewModel.signInWithPhone(
                    countryCode!!,
                    findViewById<GallaraTextfield>(ViewIds.phoneInput).typed,
                    findViewById<GallaraTextfield>(ViewIds.passwordInput).typed
                )
            }
        }
    }

    private fun bindViews() {
        with(requireView()) {
            findViewById<GallaraTextfield>(ViewIds.phoneInput).setEditText(viewModel.preFilledPhone)

            findViewById<TextView>(ViewIds.forgotPassword).setOnClickListener {
                onForgotPasswordClicked(it)
            }
        }
    }

    private fun onForgotPasswordClicked(v: View) {
        openForgotPassword()
    }
}
