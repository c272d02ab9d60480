/*
 * Consent screen for onboarding: a terms checkbox controls whether the confirm button is enabled,
 * and a separate switch records the promotion choice. The terms state lives in the activity-scoped
 * view model's termsAndPrivacyChecked LiveData. Tapping the terms area flips it, and an observer
 * mirrors it onto the check icon and the button. bindTermsState copies the stored values into the
 * views once, right away, so returning to this screen shows the earlier choices. Confirming
 * navigates to sign-up choice only while this screen is still the current destination.
 */
package co.drasalix.gallara.feature.onboarding.intro

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.core.common.R
import app.config2.AppPrefs
import onboarding.intro.OnboardingIntroViewModel
import app.analytics.onboarding.OnboardingTracker
import app.fragment.BaseFragment
import co.drasalix.gallara.util.ColorUtils
import co.drasalix.gallara.util.HighlightUtil
import co.drasalix.gallara.view.GallaraCommonButton
import co.gallara.datamodel.enumeration.Role

class TermsPrivacyFragment : BaseFragment() {

    /**
     * Read once, when the fragment object is built; an UNDEFINED role falls back to STUDENT, and
     * the result picks the terms text variant.
     */
    private val role = AppPrefs.role.takeIf { it != Role.UNDEFINED } ?: Role.STUDENT

    /**
     * Lazy, because requireActivity only works once the fragment is attached; the first access
     * happens in onViewCreated.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(OnboardingIntroViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_terms_and_privacy, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(R.id.back).apply {
            visibility = View.VISIBLE
            setOnClickListener { requireActivity().onBackPressed() }
        }

        // Back is shown and decline hidden, so leaving works only through back navigation.
        requireView().findViewById<TextView>(R.id.decline).visibility = View.GONE

        requireView().findViewById<ConstraintLayout>(R.id.termsClickArea)
            .setOnClickListener { toggleTermsChecked() }

        requireView().findViewById<Switch>(R.id.promotionSwitch).apply {
            setOnCheckedChangeListener { _, isChecked ->
                viewModel.blockPromotionChecked = isChecked
                OnboardingTracker.trackConsentPromotionSwitch(isChecked)
            }
        }

        requireView().findViewById<GallaraCommonButton>(R.id.button)
            .setOnClickListener { confirmConsent() }

        observeTermsChecked(viewModel)
        bindTermsState(viewModel)
        setupTermsText()
    }

    private fun observeTermsChecked(viewModel: OnboardingIntroViewModel) {
        // Tied to the view lifecycle, so no updates arrive after the view is destroyed; null
        // values are skipped.
        viewModel.termsAndPrivacyChecked.observe(viewLifecycleOwner, {
            if (it != null) {
                requireView().findViewById<ImageView>(R.id.checkIcon).isSelected = it
                requireView().findViewById<GallaraCommonButton>(R.id.button).isEnabled = it
            }
        })
    }

    private fun bindTermsState(viewModel: OnboardingIntroViewModel) {
        // Null counts as unchecked, so on a first visit the button starts disabled.
        val isChecked = viewModel.termsAndPrivacyChecked.value ?: false
        requireView().findViewById<ImageView>(R.id.checkIcon).isSelected = isChecked
        requireView().findViewById<GallaraCommonButton>(R.id.button).apply {
            isEnabled = isChecked
        }

        // The change listener is already attached, so restoring true here fires it once. That
        // re-saves the same value and sends a switch tracking event.
        requireView().findViewById<Switch>(R.id.promotionSwitch).isChecked = viewModel.blockPromotionChecked
    }

    private fun toggleTermsChecked() {
        // Null flips to true, so the first tap checks the box; the observer then enables the
        // button.
        viewModel.termsAndPrivacyChecked.value = !(viewModel.termsAndPrivacyChecked.value ?: false)
    }

    private fun setupTermsText() {
        with(requireView().findViewById<TextView>(R.id.termsText)) {
            // Without a movement method, the link spans in the text would not react to taps; the
            // transparent highlight hides the tap flash.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = ColorUtils.getColor(R.color.transparent)
            text = HighlightUtil.getTermsAndPrivacySpannableString(context, role)
        }
    }

    private fun confirmConsent() {
        // Stops a repeated tap from navigating again after the screen has already left this
        // destination.
        if (findNavController().currentDestination?.id == R.id.termsAndPrivacy) {
            findNavController().navigate(R.id.action_termsAndPrivacy_to_signUpChoice)
            val isPromotionAccepted = requireView().findViewById<Switch>(R.id.promotionSwitch).isChecked
            OnboardingTracker.trackConsentConfirmClick()
        }
    }

    override fun trackPageEnter() {
        // Overrides the base fragment's page-enter hook, so when it fires is set by BaseFragment.
        OnboardingTracker.trackConsentPageEnter()
    }
}
