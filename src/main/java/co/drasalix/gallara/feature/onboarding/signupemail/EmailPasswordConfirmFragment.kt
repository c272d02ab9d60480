/*
 * Shows the password and confirm-password step of email sign-up. It wraps each input in a checker
 * and relays their events to an EmailSignUpViewModel shared across the host activity. A valid
 * password is handed to the confirm checker for comparison, and only the confirm checker's success
 * stores the password in the view model. The view model's next-click event then starts
 * signUpEmail. Both checkers are created in onViewCreated, and onDestroyView releases them.
 */
package co.drasalix.gallara.feature.onboarding.signupemail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import co.drasalix.gallara.R
import co.drasalix.gallara.analytics.signup.SignUpTracker
import app.fragment.BaseFragment
import co.drasalix.gallara.feature.onboarding.common.ConfirmChecker
import co.drasalix.gallara.feature.onboarding.common.InputField
import co.drasalix.gallara.feature.onboarding.common.PasswordChecker
import app.ui3.appCxt
import co.drasalix.gallara.util.openKeyboard

class EmailPasswordConfirmFragment: BaseFragment() {

    /**
     * Scoped to the activity, so every fragment in the same activity gets the same instance and
     * the entered password stays visible to the other sign-up steps.
     */
    private val viewModel by lazy { ViewModelProvider(activity!!).get(EmailSignUpViewModel::class.java) }
    
    override fun trackPageView() {
        SignUpTracker.trackSignupPasswordEnter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_email_password_confirm, container, false)
    } 
    
    /**
     * Both lateinit checkers must already be assigned here, which holds once onViewCreated has
     * run.
     */
    override fun onDestroyView() {
        passwordChecker.onRelease()
        confirmChecker.onRelease()
        super.onDestroyView()
    }

    /**
     * Each emission of nextClickEvent starts sign-up with whatever the shared view model holds at
     * that moment.
     */
    private fun observeNextClick(viewModel: EmailSignUpViewModel) {
        viewModel.nextClickEvent.observe(this, Observer {
            this@EmailPasswordConfirmFragment.viewModel.signUpEmail()
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Run after super so the view exists. The password input is bound first and takes focus;
        // its listener reads confirmChecker, which bindConfirmInput assigns right after.
        observeNextClick(viewModel)
        bindPasswordInput()
        bindConfirmInput()
    }

    private lateinit var passwordChecker: PasswordChecker

    private fun bindPasswordInput() {
        // The input layout is tagged with a string resource before it goes to the checker.
        passwordChecker = PasswordChecker(requireView().findViewById<View>(R.id.passwordInput).apply {
            setTag(getString(R.string.tag_custom_input_layout))
        }).apply {
            setListener(object : InputField.InputFieldListener {
                override fun onEmpty() {
                    viewModel.onInputClear()
                }

                override fun onHideError() {
                    viewModel.hideBottomError()
                }

                override fun onShowError(message: String?) {
                    // A null message is dropped, so the existing bottom error stays as it is.
                    message?.let { viewModel.showBottomError(it) }
                }

                override fun onSuccess(index: Int, value: String?) {
                    // Each valid password is checked against the confirm field. Any match is
                    // reported through the confirm checker's own listener.
                    confirmChecker.compare(value)
                }
            })
        }

        requireView().findViewById<View>(R.id.passwordInput).findViewById<TextView>(R.id.hint)
            .setText(getText(R.string.login_opening_password))
        requireView().findViewById<View>(R.id.passwordInput).findViewById<EditText>(R.id.editText)
            .apply {
                requestFocus()
                openKeyboard(appCxt(), this)
            }
    }

    private lateinit var confirmChecker: ConfirmChecker

    private fun bindConfirmInput() {
        confirmChecker = ConfirmChecker(requireView().findViewById<View>(R.id.confirmInput).apply {
            setTag(getString(R.string.tag_custom_input_layout))
        }).apply {
            setListener(object : InputField.InputFieldListener {
                override fun onEmpty() {
                    viewModel.onInputClear()
                }

                override fun onHideError() {
                    viewModel.hideBottomError()
                }

                override fun onShowError(message: String?) {
                    message?.let { viewModel.showBottomError(it) }
                }

                override fun onSuccess(index: Int, value: String?) {
                    // Only a confirmed value reaches the view model.
                    viewModel.setPassword(value)
                }
            })
        }
        requireView().findViewById<View>(R.id.confirmInput).findViewById<TextView>(R.id.hint)
            .setText(getText(R.string.confirm_password))
    }
}
