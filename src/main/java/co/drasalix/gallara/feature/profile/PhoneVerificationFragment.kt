/*
 * Drives the phone-confirmation step in which the user enters a 4-digit code sent by SMS. The
 * fragment shares EditPhoneViewModel with its activity and with the other fragments of that
 * activity. Typing a code enables the next action. A next click or a nextClickEvent sends the code
 * to verifyPhone. Observers turn the view model's events into the countdown, error and loading UI,
 * and phoneVerifiedEvent closes the keyboard and hands off to onSuccess.
 */
package co.drasalix.gallara.feature.profile

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import app.profile.BaseProfileFragment
import app.profile.EditPhoneViewModel

import app.resources.LayoutIds
import app.resources.StringResourceIds

import app.analytics.onboarding.OnboardingTracker
import app.config2.AppPrefs
import app.ui2.visibleIfAndSetup
import app.ui3.KeyboardUtils
import app.ui3.setSendAgainCountDownView
import app.ui3.showErrorDialog
import app.ui3.showNoInternetDetectedToast

import co.drasalix.gallara.view.EditableTextWatcher

import kotlinx.android.synthetic.main.fragment_phone_verification.*

class PhoneVerificationFragment : BaseProfileFragment() {

    // The view model is scoped to the activity, so this fragment gets the same instance that sent
    // the number. The lazy lookup needs the fragment to be attached at first use.
    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(EditPhoneViewModel::class.java)
    }

    companion object {

        fun newInstance() = PhoneVerificationFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.fragment_phone_verification, container, false)
    }

    // The fragment may be hidden and shown again after the unconfirmed number has changed, so the
    // title is rebuilt each time it becomes visible.
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            updateTitleText()
        }
    }

    override fun onNextClick() {
        super.onNextClick()
        OnboardingTracker.trackSignupPhoneVerifyClick()
        viewModel.verifyPhone(pinEditText.text.toString())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers use this fragment as their lifecycle owner, so events reach the UI only while
        // the fragment is started.
        observeViewModel(viewModel)
        updateTitleText()
        bindPinInput()
        sendAgain.setOnClickListener {
            // Resends the code only when an unconfirmed phone number is stored
            val unconfirmedPhone = AppPrefs.UserPrefs.unconfirmedPhone
            if (!unconfirmedPhone.isNullOrEmpty()) {
                viewModel.sendPhoneNumber(unconfirmedPhone)
            }
        }
    }

    private fun bindPinInput() {
        pinEditText.addTextChangedListener(object : EditableTextWatcher() {
            override fun onAfterTextChanged(s: Editable) {
                // Any edit clears the red error state left by an earlier invalid code.
                pinEditText.setErrorState(false)

                // Only a length of exactly 4 enables next: 3 or 5 characters give false. The flag
                // goes to both the view model and the base fragment's nullable event.
                val enable = s.length == 4
                viewModel.nextEnableEvent.value = enable
                nextEnableEvent?.value = enable
            }
        })
    }

    private fun observeViewModel(viewModel: EditPhoneViewModel) {
        viewModel.nextClickEvent.observe(this, Observer {
            viewModel.verifyPhone(pinEditText.text.toString())
        })

        // Null countdown values are skipped, and each non-null value redraws the resend label.
        viewModel.countDownTimeEvent.observe(this, Observer {
            it?.let {
                setSendAgainCountDownView(sendAgain, sendAgainCount, it)
            }
        })

        viewModel.invalidEvent.observe(this, Observer {
            it?.let {
                showInvalidState(it)
            }
        })

        viewModel.loadingEvent.observe(this, Observer {
            loadingEvent?.value = it
        })

        viewModel.errorMsgEvent.observe(this, Observer {
            showErrorDialog(requireActivity(), it)
        })

        viewModel.noInternetEvent.observe(this, Observer {
            showNoInternetDetectedToast(requireActivity())
        })

        viewModel.phoneVerifiedEvent.observe(this, Observer {
            // The keyboard is closed before onSuccess moves on, so it does not stay open over the
            // next screen.
            KeyboardUtils.closeKeyboard(context, pinEditText)
            onSuccess()
        })
    }

    private fun showInvalidState(text: String) {
        // The reminder view is shown only for non-blank text. The PIN field is marked as an error
        // either way.
        invalidView.visibleIfAndSetup(text.isNotBlank()) {
            it.setReminderStatus(2)
            it.setReminderText(text)
        }
        pinEditText.setErrorState(true)
    }

    fun updateTitleText() {
        // With a region country code of 7 and a stored number of 123456, the argument is "+7
        // 123456".
        title.text = getString(StringResourceIds.profile_sms_confirmation, "+${AppPrefs.getRegion().countryCode} ${AppPrefs.UserPrefs.unconfirmedPhone}")
    }
}
