/*
 * This is the email-or-username sign-in screen. onEnterClick runs when the view model emits
 * onEmailLoginClickEvent. It marks any field that fails the view model's rules, then calls
 * signInWithEmailOrName with the typed text, but only if both text fields report themselves valid.
 * The username field is prefilled from the view model, and the forgot-password link opens the
 * shared flow from the base class.
 */
package app.onboarding.signin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import co.drasalix.gallara.view.GallaraTextfield
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds

class EmailSignInFragment : BaseSignInFragment() {

    companion object {
        fun newInstance(): EmailSignInFragment {
            return EmailSignInFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(LayoutIds.fragment_email_sign_in, container, false)
    }

    override fun isAllInputCorrect(): Boolean {
        // Elvis binds tighter than &&, so a missing field counts as invalid. Evaluation stops at
        // the first false result.
        return view!!.findViewById<GallaraTextfield>(ViewIds.emailOrUsername)?.isValid() ?: false &&
            view!!.findViewById<GallaraTextfield>(ViewIds.passwordInput)?.isValid() ?: false
    }

    override fun onEnterClick() {
        view!!.findViewById<GallaraTextfield>(ViewIds.emailOrUsername).apply {
            // A username that fails the view model's check is only flagged on the field, with no
            // message text.
            if (!viewModel.isUsernameValid(typed)) {
                setTypedInvalid()
            }
        }
        view!!.findViewById<GallaraTextfield>(ViewIds.passwordInput).apply {
            // A password that fails the view model's check gets a message from string resources.
            if (!viewModel.isPasswordValid(typed))
                showError(getString(StringResourceIds.change_password_fail_short))
        }

        // Submission depends on each field's own isValid, which is read after the markings above.
        if (isAllInputCorrect()) {
            viewModel.signInWithEmailOrName(
                view!!.findViewById<GallaraTextfield>(ViewIds.emailOrUsername).typed,
                view!!.findViewById<GallaraTextfield>(ViewIds.passwordInput).typed
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is bound to viewLifecycleOwner, so it is removed with the view and
        // registered again for each new view.
        observeEmailLoginClick(viewModel)
        bindViews()
    }

    private fun bindViews() {
        view!!.findViewById<GallaraTextfield>(ViewIds.emailOrUsername)
            .setEditText(viewModel.preFilledEmail)
        view!!.findViewById<TextView>(ViewIds.forgotPassword).setOnClickListener {
            openForgotPassword()
        }
    }

    private fun observeEmailLoginClick(viewModel: OnboardingSignInViewModel) {
        viewModel.onEmailLoginClickEvent.observe(viewLifecycleOwner, Observer {
            onEnterClick()
        })
    }
}
