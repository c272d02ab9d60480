/*
 * Consent screen for the terms and privacy policy. The checked state lives in an activity-scoped
 * OnboardingIntroViewModel: tapping the terms area toggles it, and an observer mirrors it onto the
 * check icon and the confirm button's enabled state. Confirming sends the consent update only for
 * a logged-in user; the view model's leave event then finishes the activity. The loading state
 * shows or hides a please-wait dialog. For a logged-in user, the system back action logs out.
 */
package onboarding.intro

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.analytics.onboarding.OnboardingTracker
import app.config2.AppPrefs
import app.fragment.BaseFragment
import app.resources.ColorRes2
import app.resources.LayoutIds
import app.resources.RawRes
import app.resources.ViewIds
import app.ui3.SessionNavigator
import app.ui3.getTermsAndPrivacySpannableString
import app.ui3.cancelPleaseWaitDialog
import app.ui3.getColor
import app.ui3.showTransparentPleaseWaitDialog
import co.drasalix.gallara.view.GallaraCommonButton
import co.gallara.datamodel.enumeration.Role
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

class TermsPrivacyFragment : BaseFragment() {

    companion object {
        fun newInstance(): TermsPrivacyFragment {
            return TermsPrivacyFragment()
        }
    }

    /**
     * Taken from the activity, so the checked state survives view recreation and is shared with
     * other users of this view model in the activity.
     */
    private val termsViewModel: OnboardingIntroViewModel by lazy {
        ViewModelProvider(requireActivity()).get(OnboardingIntroViewModel::class.java)
    }

    override fun trackPageEnter() {
        OnboardingTracker.trackConsentPageEnter()
    }

    // An undefined role falls back to student
    private val role: Role = AppPrefs.role.takeIf { it != Role.UNDEFINED } ?: Role.STUDENT

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_terms_and_privacy, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The callback is added without a lifecycle owner, so it is not tied to this fragment's
        // lifecycle. Guests keep the default back behaviour.
        if (isUserLoggedIn()) {
            requireActivity().onBackPressedDispatcher.addCallback {
                SessionNavigator.logout(requireActivity())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Goes through onBackPressed, so a logged-in user reaches the logout callback here too.
        requireView().findViewById<ImageView>(ViewIds.back).setOnClickListener(::onBackClick)

        requireView().findViewById<ConstraintLayout>(ViewIds.termsClickArea)
                .setOnClickListener(::onTermsAreaClick)

        requireView().findViewById<GallaraCommonButton>(ViewIds.button).setOnClickListener(::onConfirmClick)

        with(termsViewModel) {
            observeTermsViewModel(this)
            // Sets the icon and button from the current value at once, with null treated as
            // unchecked.
            updateCheckState(this)
        }

        setupTermsText()

        playSmileAnimation()
    }

    private fun confirmConsent() {
        // Guests only produce the tracking event: no request is sent, so nothing here closes the
        // screen.
        if (isUserLoggedIn()) {
            termsViewModel.updateTermsAndPrivacyCondition()
        }

        OnboardingTracker.trackConsentConfirmClick()
    }

    private fun isUserLoggedIn() = AppPrefs.isLoggedIn()

    private fun closeScreen(){
        requireActivity().finish()
    }

    private fun observeTermsViewModel(viewModel: OnboardingIntroViewModel) = viewModel.run {
        termsAndPrivacyChecked.observe(this@TermsPrivacyFragment, Observer { checked ->
            if (checked != null) {
                requireView().findViewById<ImageView>(ViewIds.checkIcon).isSelected = checked
                requireView().findViewById<GallaraCommonButton>(ViewIds.button).isEnabled = checked
            }
        })

        leaveTermsPrivacySingleActivity.observe(this@TermsPrivacyFragment, Observer {
            closeScreen()
        })

        isLoading.observe(this@TermsPrivacyFragment, Observer { loading ->
            if (loading != null) {
                showLoading(loading)
            }
        })
    }

    private fun onBackClick(view: View) {
        requireActivity().onBackPressed()
    }

    private fun onTermsAreaClick(view: View) {
        toggleTermsChecked()
    }

    private fun onConfirmClick(view: View) {
        confirmConsent()
    }

    private fun updateCheckState(viewModel: OnboardingIntroViewModel){
        val checked = viewModel.termsAndPrivacyChecked.value ?: false
        requireView().findViewById<ImageView>(ViewIds.checkIcon).isSelected = checked
        requireView().findViewById<GallaraCommonButton>(ViewIds.button).isEnabled = checked
    }

    private fun playSmileAnimation(){
        requireView().findViewById<LottieAnimationView>(ViewIds.lottieAnimation).let {
            it.setAnimation(RawRes.eve_smile)
            it.playAnimation()
            // Set after playback starts, so the smile loops indefinitely.
            it.repeatCount = LottieDrawable.INFINITE
        }
    }

    private fun toggleTermsChecked() {
        // Null and false both become true, and true becomes false; for example null → true →
        // false. This uses setValue, so it must run on the main thread, as click handlers do.
        termsViewModel.termsAndPrivacyChecked.also { it.value = it.value != true }
    }

    private fun showLoading(isLoading: Boolean) {
        if (isLoading) {
            showTransparentPleaseWaitDialog(requireActivity())
        } else {
            cancelPleaseWaitDialog(requireActivity())
        }
    }

    private fun setupTermsText() {
        val textView = requireView().findViewById<TextView>(ViewIds.termsText)
        with(textView) {
            // LinkMovementMethod makes the clickable spans in the text react to taps, and the
            // transparent highlight hides the press colour.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = getColor(ColorRes2.transparent)
            // role is read once, when the fragment instance is created, so a later change to
            // AppPrefs.role does not change this text.
            text = getTermsAndPrivacySpannableString(context, role)
        }
    }
}
