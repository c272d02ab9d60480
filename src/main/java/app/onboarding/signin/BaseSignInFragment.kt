/*
 * This is the base class for sign-in screens. Subclasses supply input validation and the submit
 * action. In return they get an OnboardingSignInViewModel scoped to the host activity, plus
 * helpers that open forgot-password and region selection with fixed transitions.
 */
package app.onboarding.signin

import androidx.lifecycle.ViewModelProvider
import co.drasalix.gallara.feature.onboarding.forgotPassword.OnboardingForgotPasswordActivity
import co.drasalix.gallara.feature.onboarding.regionSelection.SelectRegionActivity
import app.fragment.BaseFragment
import app.resources.AnimRes
import app.ui2.startActivity

abstract class BaseSignInFragment : BaseFragment() {
    /**
     * The model is scoped to the activity, so every sign-in fragment in that activity shares one
     * instance. It is resolved lazily, so the first access needs the fragment to be attached.
     */
    protected val viewModel: OnboardingSignInViewModel by lazy {
        ViewModelProvider(requireActivity()).get(OnboardingSignInViewModel::class.java)
    }

    abstract fun isAllInputCorrect(): Boolean

    abstract fun onEnterClick()

    protected fun openForgotPassword() {
        requireActivity().apply {
            startActivity(OnboardingForgotPasswordActivity::class.java)
            overridePendingTransition(AnimRes.trans_left_in, AnimRes.null_animation)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // stop() runs on every view teardown, while the activity-scoped model itself survives.
        viewModel.stop()
    }

    fun openSelectCountryForPhone() {
        // Skipped while the activity is finishing, so no screen is launched from one that is
        // closing.
        if (!requireActivity().isFinishing) {
            SelectRegionActivity.startActivityForResult(requireActivity(), 8)
            requireActivity()
                .overridePendingTransition(AnimRes.null_animation, AnimRes.null_animation)
        }
    }
}
