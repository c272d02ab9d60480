/*
 * Collects a phone number for profile editing or onboarding, using an EditPhoneViewModel that is
 * shared across the host activity. onViewCreated reads the ProfileColumn argument, subscribes to
 * view-model events, and then sets up the views: a status banner filled from the stored verified
 * or unconfirmed phone, a text watcher that toggles Next, and a region picker. Next either sends
 * the number or updates the unconfirmed one, depending on the column. goVerifyPageEvent then
 * either finishes through onSuccess or navigates to verification. A picked region returns through
 * request code 8 to handleRegionChange, and regionChangeEvent redraws the country code and flag.
 */
package co.drasalix.gallara.feature.profile

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.analytics.onboarding.OnboardingTracker
import app.profile.BaseProfileFragment
import app.profile.EditPhoneViewModel
import app.config2.AppPrefs
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui.region.CountryFlag
import app.ui2.visibleIf
import app.ui2.visibleIfAndSetup
import app.ui3.KeyboardUtils
import app.ui3.ProfileColumn
import co.drasalix.gallara.util.showErrorDialog
import app.ui3.showNoInternetDetectedToast
import co.drasalix.gallara.feature.onboarding.regionSelection.SelectRegionActivity
import co.drasalix.gallara.util.ReminderBannerView
import co.drasalix.gallara.view.EditableTextWatcher
import co.gallara.datamodel.enumeration.Region

class PhoneInputFragment : BaseProfileFragment() {
    /**
     * The view model is scoped to the activity, so other fragments in the same activity see the
     * same state; lazy delays the lookup until first use, after the fragment is attached.
     */
    private val viewModel: EditPhoneViewModel by lazy {
        ViewModelProvider(requireActivity()).get(EditPhoneViewModel::class.java)
    }

    private val isOnboarding: Boolean by lazy {
        arguments?.getBoolean("BOOLEAN_IS_ONBOARDING") ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_phone_input, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must be set before observeViewModel and setupViews, because both branch on it. It
        // is null when the argument is missing or is not a ProfileColumn.
        profileColumn = arguments?.getSerializable("PROFILE_COLUMN") as? ProfileColumn
        observeViewModel(viewModel)
        setupViews()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 8 matches the one passed when countryView opens SelectRegionActivity.
        if (requestCode == 8) {
            data?.getStringExtra("SELECTED_COUNTRY")?.let { viewModel.handleRegionChange(it) } ?: return
        }
    }

    override fun onAfterResume() {
        OnboardingTracker.trackSetupPhoneEnter()
    }

    private fun setupViews() {
        // The title is shown only when a column was passed, and the description text changes only
        // for UNCONFIRMED_PHONE.
        if (profileColumn != null) {
            requireView().findViewById<TextView>(ViewIds.title).visibleIf(true)
            if (profileColumn == ProfileColumn.UNCONFIRMED_PHONE) {
                requireView().findViewById<TextView>(ViewIds.desc).setText(StringResourceIds.verify_phonenum_description)
            }
        }

        // Verified needs both the flag and a non-empty phone. In-verification needs the flag unset
        // and a non-empty unconfirmed phone. When both are false, the banner stays hidden and the
        // input is not prefilled.
        val isVerified = (AppPrefs.UserPrefs.isPhoneVerified && !AppPrefs.UserPrefs.phone.isNullOrEmpty())
        val isInVerification = (!AppPrefs.UserPrefs.isPhoneVerified && !AppPrefs.UserPrefs.unconfirmedPhone.isNullOrEmpty())

        requireView().findViewById<ReminderBannerView>(ViewIds.statusView)
            .visibleIfAndSetup(isVerified || isInVerification) {
                requireView().findViewById<AppCompatEditText>(ViewIds.phoneInput)
                .setText(
                    if (isVerified) AppPrefs.UserPrefs.phone
                    else AppPrefs.UserPrefs.unconfirmedPhone
                )

                // Status 0 marks a verified number and 1 an unverified one.
                it.setReminderStatus(
                        if (isVerified) 0
                        else 1
                    )
                it.setReminderText(
                        if (isVerified) StringResourceIds.profile_verified_msg
                        else StringResourceIds.profile_not_verified
                    )

                // Next starts enabled only while a number awaits verification. A verified number
                // passes false, although a later text change also runs the watcher.
                updateNextEnabled(isInVerification)
            }

        requireView().findViewById<AppCompatEditText>(ViewIds.phoneInput).addTextChangedListener(object : EditableTextWatcher() {
            override fun onAfterTextChanged(s: Editable) {
                // Any non-empty text enables Next and clearing the field disables it; the format
                // is not checked here.
                updateNextEnabled(s.toString().isNotEmpty())
            }
        })
        requireView().findViewById<View>(ViewIds.countryView).setOnClickListener {
            // The picker works only when logged out. onCountryClick runs for any column, but the
            // activity opens only when a column is set.
            if (!AppPrefs.isLoggedIn()) {
                viewModel.onCountryClick()
                if (profileColumn != null) {
                    SelectRegionActivity.startActivityForResult(requireActivity(), 8)
                }
            }
        }

        // The first region comes from prefs; later changes arrive through regionChangeEvent.
        showRegion(AppPrefs.getRegion())
    }

    private fun observeViewModel(viewModel: EditPhoneViewModel) {
        // This path sends the current text for any column, separately from onNextClick.
        viewModel.nextClickEvent.observe(viewLifecycleOwner, Observer {
            viewModel.sendPhoneNumber(requireView().findViewById<AppCompatEditText>(ViewIds.phoneInput).text.toString())
        })
        viewModel.regionChangeEvent.observe(viewLifecycleOwner, Observer {
            it?.let { region ->
                showRegion(region)
            }
        })

        viewModel.goVerifyPageEvent.observe(viewLifecycleOwner, Observer {
            // A null or other column falls through to navigation to the verification page.
            when(profileColumn) {
                ProfileColumn.PHONE,
                ProfileColumn.UNCONFIRMED_PHONE -> {
                    KeyboardUtils.closeKeyboard(context, requireView().findViewById<AppCompatEditText>(ViewIds.phoneInput))
                    onSuccess() }
                else -> findNavController().navigate(ViewIds.go_phone_verification)
            }
        })
        // Loading state is forwarded to the base fragment's loadingEvent, if that exists.
        viewModel.loadingEvent.observe(viewLifecycleOwner, Observer { loadingEvent?.value = it })
        viewModel.errorMsgEvent.observe(viewLifecycleOwner, Observer {
            requireActivity().showErrorDialog(it)
        })
        viewModel.noInternetEvent.observe(viewLifecycleOwner, Observer {
            showNoInternetDetectedToast(requireActivity())
        })
    }

    private fun showRegion(region: Region) {
        with (requireView()) {
            // For example, a countryCode of "886" becomes "+886".
            findViewById<TextView>(ViewIds.countryCode).text = String.format("+%s", region.countryCode)
            findViewById<ImageView>(ViewIds.countryFlag).setImageResource(CountryFlag.fromValue(region.value).flagIcon)
        }
    }

    private fun updateNextEnabled(isFilled: Boolean) {
        // Both the view model's event and the base fragment's event are updated, so each observer
        // sees the same enabled state.
        viewModel.nextEnableEvent.value = isFilled
        nextEnableEvent?.value = isFilled
    }

    companion object {
        fun newInstance(profileColumn: ProfileColumn, isOnboarding: Boolean = false): PhoneInputFragment {
            return PhoneInputFragment().apply {
                // These keys must match the ones read in onViewCreated and by isOnboarding.
                arguments = Bundle().also {
                    it.putSerializable("PROFILE_COLUMN", profileColumn)
                    it.putBoolean("BOOLEAN_IS_ONBOARDING", isOnboarding)
                }
            }
        }
    }

    override fun onNextClick() {
        super.onNextClick()
        val phoneNumber = requireView().findViewById<AppCompatEditText>(ViewIds.phoneInput).text.toString()
        // With a null or other column nothing is sent, but the tracker below still fires.
        when (profileColumn) {
            ProfileColumn.PHONE -> viewModel.sendPhoneNumber(phoneNumber)
            ProfileColumn.UNCONFIRMED_PHONE -> viewModel.updateUnconfirmedPhone(phoneNumber)
            else -> {
                // do nothing
            }
        }
        OnboardingTracker.trackSetupPhoneNextClick()
    }

    override fun onSkipClick() {
        KeyboardUtils.closeKeyboard(context, requireView().findViewById<AppCompatEditText>(ViewIds.phoneInput))
        // The skip flag is stored before super.onSkipClick runs the base skip handling.
        AppPrefs.skipPhoneProfileRequired = true
        OnboardingTracker.trackSetUpPhoneSkipClick()
        super.onSkipClick()
    }
}
