/*
 * Verifies a phone number during onboarding with a 4-digit SMS code. The country code and phone
 * number come from intent extras written by startActivity. The code is either typed into the PIN
 * field or filled in by the SMS retriever, and the text watcher sends it to viewModel.verify as
 * soon as it reaches four characters. View model events drive the screen: some errors clear the
 * PIN, others close the screen, a countdown updates the send-again views, and a landing event
 * hands off to SessionNavigator. The retriever is started in onCreate and released in onDestroy,
 * and finish is overridden so every close plays the slide-right animation.
 */
package co.drasalix.gallara.feature.onboarding.signupphone

import app.analytics.onboarding.OnboardingTracker
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import architecture.ViewModelFactory
import co.drasalix.gallara.view.EditableTextWatcher
import co.drasalix.gallara.view.PinEntryEditText
import co.drasalix.gallara.view.GallaraCommonButton
import app.config2.AppPrefs
import app.onboarding.phone.OnboardPhoneVerifyViewModel
import app.onboarding.phone.SmsRetriever as SmsCodeRetriever
import app.auth.forms.OnboardingRepository
import app.resources.AnimRes
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui3.SessionNavigator
import app.ui3.makeToast
import app.ui3.setSendAgainCountDownView
import app.ui3.showErrorDialog
import app.ui3.showGeneralLoading

class OnboardPhoneVerifyActivity : app.base.BaseActivity() {

    /**
     * The retriever is given onSmsCodeReceived as its callback, so a received code goes through
     * setPinText like a typed one.
     */
    private val smsRetriever by lazy { SmsCodeRetriever(this, ::onSmsCodeReceived) }

    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelFactory {
            OnboardPhoneVerifyViewModel(application, OnboardingRepository.instance)
        }).get(OnboardPhoneVerifyViewModel::class.java)
    }

    /**
     * Either extra is null when the activity was started without it, and that null is passed
     * unchanged to verify and resendSms.
     */
    private val countryCode by lazy { intent.extras?.getString("STRING_COUNTRY_CODE") }

    private val phoneNumber by lazy { intent.extras?.getString("STRING_PHONE_NUMBER") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_onboard_phone_verify)

        smsRetriever.startSmsRetriever()

        bindPhoneViewModel(viewModel)

        setupViews()
    }

    private fun bindPhoneViewModel(phoneViewModel: OnboardPhoneVerifyViewModel) = phoneViewModel.apply {
        // Recoverable error: the lambda given to showErrorDialog clears the PIN so the user can
        // retry. errorMsgLeaveEvent below closes the screen instead.
        errorMsgEvent.observe(this@OnboardPhoneVerifyActivity, Observer<String> { errorMsg ->
            showErrorDialog(this@OnboardPhoneVerifyActivity, errorMsg) {
                setPinText("")
            }
        })

        errorMsgLeaveEvent.observe(this@OnboardPhoneVerifyActivity, Observer<String> { errorMsg ->
            showErrorDialog(this@OnboardPhoneVerifyActivity, errorMsg) {
                finish()
            }
        })

        // A null message is ignored. Otherwise the PIN is cleared and the message is shown as a
        // toast rather than a dialog.
        verifyFailEvent.observe(this@OnboardPhoneVerifyActivity, Observer<String?> { errorMsg ->
            errorMsg?.let {
                setPinText("")
                showToast(it)
            }
        })

        launchLandingEvent.observe(this@OnboardPhoneVerifyActivity, Observer    // go to landing page
        {
            launchLanding()
        })

        isLoading.observe(this@OnboardPhoneVerifyActivity, Observer { isLoading ->
            isLoading?.let {
                showGeneralLoading(this@OnboardPhoneVerifyActivity, it)
            }
        })

        // For each non-null tick, both send-again views are looked up and the remaining seconds
        // are passed as an Int to setSendAgainCountDownView.
        countDownTimeEvent.observe(this@OnboardPhoneVerifyActivity, Observer { leftSeconds ->
            leftSeconds?.let {
                val sendAgainView = findViewById<TextView>(ViewIds.sendAgain)
                val sendAgainCountView = findViewById<TextView>(ViewIds.sendAgainCount)
                setSendAgainCountDownView(sendAgainView, sendAgainCountView, it.toInt())
            }
        })
    }

    private fun showToast(message: String) {
        makeToast(this, message).show()
    }

    private fun onSmsCodeReceived(code: String) {
        setPinText(code)
    }

    /**
     * setText is posted to the PIN view's queue instead of being called directly. Setting "" fires
     * the text watcher, which disables the verify button, while a 4-character SMS code fires it
     * too and submits automatically.
     */
    private fun setPinText(text: String) {
        findViewById<PinEntryEditText>(ViewIds.pinEditText).post {
            applyPinText(text)
        }
    }

    /**
     * The ?. skips setText if the view cannot be found when the posted action runs.
     */
    private fun applyPinText(text: String) {
        findViewById<PinEntryEditText>(ViewIds.pinEditText)?.setText(text)
    }

    private fun verifyCode(code: String) {
        OnboardingTracker.trackSignupPhoneVerifyClick()

        viewModel.verify(countryCode, phoneNumber, code)
    }

    private fun resendCode() {
        viewModel.resendSms(countryCode, phoneNumber)
    }

    /**
     * Unlike the email screen, this does not finish itself after launching landing; it only skips
     * navigation if it is already finishing.
     */
    private fun launchLanding() {
        if (!isFinishing) {
            SessionNavigator.launchLanding(this)
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

    private fun setupViews() {
        findViewById<PinEntryEditText>(ViewIds.pinEditText).addTextChangedListener(object : EditableTextWatcher() {
            override fun onAfterTextChanged(editable: Editable?) {
                // Exactly four characters submits the code and enables the button. Any other
                // length, such as 3 after a deletion, disables it. Editing back to four characters
                // submits again.
                if (editable != null && editable.length == 4) {
                    verifyCode(editable.toString())
                    findViewById<GallaraCommonButton>(ViewIds.verifyButton).isEnabled = true
                } else {
                    findViewById<GallaraCommonButton>(ViewIds.verifyButton).isEnabled = false
                }
            }
        })

        findViewById<GallaraCommonButton>(ViewIds.verifyButton).apply {
            setOnClickListener { onVerifyClicked(it) }
        }

        findViewById<TextView>(ViewIds.sendAgain).apply {
            setOnClickListener { onResendClicked(it) }
        }

        findViewById<ImageView>(ViewIds.back).apply {
            setOnClickListener { onBackClicked(it) }
        }

        findViewById<TextView>(ViewIds.description).apply {
            // The prefix comes from the AppPrefs region, not from the countryCode extra. For
            // example, region code 1 and number 5551234 display as "+1 5551234".
            text = getString(StringResourceIds.verify_phone_description, "+" + AppPrefs.getRegion().countryCode + " $phoneNumber")
        }
    }

    private fun onVerifyClicked(view: View) {
        // Submits whatever the field holds; the watcher enables this button only while the field
        // has four characters.
        verifyCode(findViewById<PinEntryEditText>(ViewIds.pinEditText).text.toString())
    }

    private fun onResendClicked(view: View) {
        resendCode()
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    /**
     * Called after super.finish, so the slide-right animation replaces the default one for every
     * close, including back and errorMsgLeaveEvent.
     */
    override fun finish() {
        super.finish()

        // Setup close activity animation
        overridePendingTransition(AnimRes.trans_right_in, AnimRes.trans_right_out)
    }

    override fun onDestroy() {
        // The retriever is released before super.onDestroy, while the activity it was built with
        // is still valid.
        smsRetriever.onDestroy()
        super.onDestroy()
    }

    companion object {
        /**
         * The extra keys must match the ones read by the countryCode and phoneNumber properties,
         * or both values arrive as null.
         */
        fun startActivity(activity: Activity, countryCode: String, phone: String) {
            val intent = Intent(activity, OnboardPhoneVerifyActivity::class.java)
            intent.putExtra("STRING_COUNTRY_CODE", countryCode)
            intent.putExtra("STRING_PHONE_NUMBER", phone)

            activity.startActivity(intent)
            // Setup open activity animation
            activity.overridePendingTransition(AnimRes.trans_left_in, AnimRes.trans_left_out)
        }
    }
}
