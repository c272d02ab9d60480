/*
 * Sign-up choice screen of the onboarding graph, sharing the activity-scoped
 * OnboardingIntroViewModel. When the view is created, it subscribes to app info, phone format
 * errors and phone-verify tokens, wires the click handlers and starts a keyboard detector. App
 * info decides which provider controls become visible. Provider clicks hand login or sign-up to
 * the view model and record analytics. A phone sign-up comes back as a token that opens phone
 * verification for the stored region. The keyboard detector lives from onViewCreated until
 * onDestroyView.
 */
package co.drasalix.gallara.feature.onboarding.intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.analytics.onboarding.OnboardingTracker
import app.config2.AppPrefs
import app.fragment.BaseFragment
import onboarding.intro.OnboardingIntroViewModel
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui3.KeyboardVisibilityDetector
import co.drasalix.gallara.feature.onboarding.signupphone.OnboardPhoneVerifyActivity
import co.drasalix.gallara.view.GallaraCommonButton
import co.drasalix.gallara.view.GallaraTextfield
import co.gallara.datamodel.enumeration.Provider
import co.gallara.datamodel.model.account.AppInfoData

class SignUpChoiceFragment : BaseFragment() {

    /**
     * Evaluated lazily on first use in onViewCreated, when the fragment is attached and
     * requireActivity succeeds. It returns the host activity's instance.
     */
    private val viewModel: OnboardingIntroViewModel by lazy { ViewModelProvider(requireActivity()).get(OnboardingIntroViewModel::class.java) }
    /**
     * Set in setupKeyboardListener and cleared in onDestroyView.
     */
    private var keyboardHelper: KeyboardVisibilityDetector? = null
    /**
     * Read once when the fragment is constructed. It supplies the country code for sign-up and
     * verification and the phone sample for the helper text.
     */
    private val region = AppPrefs.getRegion()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_signup_choice, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModel(viewModel)
        setupClickListeners()
        setupKeyboardListener()
    }

    private fun observeViewModel(viewModel: OnboardingIntroViewModel) {
        // The observers are bound to viewLifecycleOwner, so they go away with the view and are
        // added again on recreation without piling up.
        viewModel.appInfoData.observe(viewLifecycleOwner, Observer { appInfoData ->
            appInfoData?.let { showProviderButtons(appInfoData) }
        })
        viewModel.phoneFormatError.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<GallaraTextfield>(ViewIds.phone).showError(it)
        })
        // A null token is ignored, so only a real token opens phone verification.
        viewModel.goPhoneVerifyPageEvent.observe(viewLifecycleOwner, Observer { token ->
            if (token != null) {
                goPhoneVerify(token)
            }
        })
    }

    private fun goPhoneVerify(token: String) {
        OnboardPhoneVerifyActivity.startActivity(requireActivity(), region.countryCode, token)
    }

    /**
     * Records page entry in analytics each time BaseFragment calls this hook.
     */
    override fun onAfterResume() {
        OnboardingTracker.trackSignupTypePageEnter()
    }

    private fun showProviderButtons(data: AppInfoData) {
        // The "or" separator appears only when at least one third-party provider exists. This
        // method only ever sets views to VISIBLE and never hides them.
        if (data.thirdPartyProviders.isNotEmpty()) {
            requireView().findViewById<TextView>(ViewIds.orText).visibility = View.VISIBLE
        }
        // Each provider reveals its own controls, and PHONE reveals three views. Repeated
        // providers are harmless, and unknown providers are skipped.
        for (provider in data.allProviders) {
            when (provider) {
                Provider.EMAIL -> requireView().findViewById<GallaraCommonButton>(ViewIds.signUpEmail).visibility = View.VISIBLE
                Provider.FACEBOOK -> requireView().findViewById<GallaraCommonButton>(ViewIds.signUpFb).visibility = View.VISIBLE
                Provider.KAKAO -> requireView().findViewById<GallaraCommonButton>(ViewIds.signUpKakao).visibility = View.VISIBLE
                Provider.PHONE -> {
                    listOf<View>(
                        requireView().findViewById<GallaraTextfield>(ViewIds.phone),
                        requireView().findViewById<GallaraTextfield>(ViewIds.password),
                        requireView().findViewById<GallaraCommonButton>(ViewIds.signUpPhone)
                    ).forEach {
                        it.visibility = View.VISIBLE
                    }
                }
                else -> { }
            }
        }
    }

    private fun setupClickListeners() {
        requireView().findViewById<ImageView>(ViewIds.backArrow).setOnClickListener { onBackClick(it) }
        requireView().findViewById<GallaraCommonButton>(ViewIds.signUpFb).setOnClickListener { onFacebookClick(it) }
        requireView().findViewById<GallaraCommonButton>(ViewIds.signUpKakao).setOnClickListener { onKakaoClick(it) }
        requireView().findViewById<GallaraCommonButton>(ViewIds.signUpEmail).setOnClickListener { onEmailSignUpClick(it) }
        requireView().findViewById<GallaraCommonButton>(ViewIds.signUpPhone).setOnClickListener { onPhoneSignUpClick(it) }
        // The helper text is the description string followed by a space and the region's phone
        // sample.
        requireView().findViewById<GallaraTextfield>(ViewIds.phone).bottomHelperText = "${getString(StringResourceIds.signup_setphone_desc)} ${region.phoneSample}"
    }

    private fun onEmailSignUpClick(view: View) {
        viewModel.emailSignUp()
        OnboardingTracker.trackSignupTypeClick(Provider.EMAIL)
    }

    private fun onPhoneSignUpClick(view: View) {
        submitPhoneSignUp()
    }

    private fun submitPhoneSignUp() {
        val phone = requireView().findViewById<GallaraTextfield>(ViewIds.phone)
        // Both fields are checked and marked before any return, so the user sees every error at
        // once.
        if (!viewModel.isPhoneValid(phone.typed)) {
            phone.showError(getString(StringResourceIds.common_field_required))
        }

        val password = requireView().findViewById<GallaraTextfield>(ViewIds.password)
        if (!viewModel.isPasswordValid(password.typed)) {
            password.showError(getString(StringResourceIds.change_password_fail_short))
        }

        // This gate relies on each textfield's isValid state, not on the two booleans computed
        // above.
        if (phone?.isValid != true || password?.isValid != true) {
            return
        }

        // Tracking happens only after both fields pass, so rejected attempts are not counted.
        OnboardingTracker.trackSignupTypeClick(Provider.PHONE)
        viewModel.signUpPhone(
            region.countryCode,
            requireView().findViewById<GallaraTextfield>(ViewIds.phone).typed,
            requireView().findViewById<GallaraTextfield>(ViewIds.password).typed
        )
    }

    private fun onFacebookClick(view: View) {
        viewModel.loginWithFacebook(requireActivity())
        OnboardingTracker.trackSignupTypeClick(Provider.FACEBOOK)
    }

    private fun onKakaoClick(view: View) {
        viewModel.loginWithKakao(requireActivity())
        OnboardingTracker.trackSignupTypeClick(Provider.KAKAO)
    }

    private fun onBackClick(view: View) {
        // Goes through the activity's back handling. The leave flag is false on this screen, so
        // the press pops back normally.
        requireActivity().onBackPressed()
    }

    private fun setupKeyboardListener() {
        keyboardHelper = KeyboardVisibilityDetector(requireActivity(), object : KeyboardVisibilityDetector.KeyboardListener {
            override fun onKeyboardShown() {
                // Posted to the scroll view's message queue, so the scroll runs after the current
                // work and the keyboard-driven layout that follows it.
                requireView().findViewById<NestedScrollView>(ViewIds.scrollView).post { scrollToBottom(this@SignUpChoiceFragment) }
            }

            override fun onKeyboardHidden() {
            }
        })
    }

    private fun scrollToBottom(fragment: SignUpChoiceFragment) {
        // The target y is the scroll view's bottom edge. NestedScrollView clamps it to the
        // furthest scroll position, which leaves the content scrolled to its end; a missing view
        // falls back to 0.
        fragment.requireView().findViewById<NestedScrollView>(ViewIds.scrollView)?.smoothScrollTo(0, fragment.requireView().findViewById<NestedScrollView>(ViewIds.scrollView)?.bottom ?: 0)
    }

    override fun onDestroyView() {
        // The detector is released with the view and made again in onViewCreated.
        keyboardHelper?.onDestroy()
        // Nulling the field keeps onDestroy from releasing the same detector a second time.
        keyboardHelper = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Any detector still held is released with the fragment.
        keyboardHelper?.onDestroy()
        super.onDestroy()
    }

    companion object {
        /**
         * Takes no arguments; the fragment reads everything it needs from the shared view model
         * and AppPrefs.
         */
        @JvmStatic
        fun newInstance(): SignUpChoiceFragment = SignUpChoiceFragment()
    }
}
