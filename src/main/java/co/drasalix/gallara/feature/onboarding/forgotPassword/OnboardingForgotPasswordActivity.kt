/*
 * Hosts the forgot-password flow, with a phone tab and an email tab in a view pager. It passes
 * clicks and activity results to its view model, which drives the UI back through observed
 * LiveData events. The selected tab index is looked up in pagerList to choose the login method for
 * sending and for the success toast, so the pager pages and pagerList must keep the same order.
 * During a resend countdown the send button shows the remaining time and is disabled; when time
 * runs out its label is reset and the view model is notified. A clickable help-center link is
 * appended to the trouble text.
 */
package co.drasalix.gallara.feature.onboarding.forgotPassword

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.architecture.ApiException
import app.auth.forms.LoginErrorDialogs
import app.auth.forms.LoginMethod.EMAIL
import app.auth.forms.LoginMethod.PHONE
import app.base.BaseActivity
import app.dialog.DialogCallback
import app.resources.AnimRes
import app.resources.ColorRes2
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui3.KeyboardVisibilityDetector
import app.ui3.cancelPleaseWaitDialog
import app.ui3.makeToast
import utils.openInAppFaqPreLogin
import app.ui3.showNoInternetDialog
import app.ui3.showTransparentPleaseWaitDialog
import co.drasalix.gallara.feature.onboarding.common.IndicatorWrappingTabLayout
import onboarding.forgotpassword.ui.EmailForgotPasswordFragment
import onboarding.forgotpassword.ui.PhoneForgotPasswordFragment
import co.drasalix.gallara.feature.onboarding.intro.OnboardingIntroActivity

class OnboardingForgotPasswordActivity : BaseActivity() {

    private var keyboardHelper: KeyboardVisibilityDetector? = null

    /**
     * The view model is created on first access, scoped to this activity through
     * ViewModelProvider, so it survives configuration changes.
     */
    private val viewModelLazy: kotlin.Lazy<OnboardingForgotPasswordViewModel> = lazy {
        ViewModelProvider(this)[OnboardingForgotPasswordViewModel::class.java]
    }

    /**
     * Position 0 is phone and position 1 is email. The adapter, the send click and the success
     * toast all index into this list.
     */
    private val pagerList = listOf(
        PHONE,
        EMAIL
    )

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded to the view model, whatever its request code.
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Called after super so the closing activity uses the slide-out-right animation.
        overridePendingTransition(AnimRes.null_animation, AnimRes.trans_right_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_onboarding_forgot_pwd)

        observeViewModel(viewModel)
        bindClickListeners()
        setupViewPager()
        setupKeyboardHelper()
        setupHelpCenterLink()

        // Lifecycle.addObserver brings the view model up to the current state immediately, and by
        // this point the observers and views are already set up.
        lifecycle.addObserver(viewModel)
    }

    override fun onDestroy() {
        // The keyboard detector is released before super tears the activity down.
        keyboardHelper?.onDestroy()
        super.onDestroy()
    }

    private val viewModel: OnboardingForgotPasswordViewModel
        get() = viewModelLazy.value

    private fun setSendButtonEnabled(enabled: Boolean) {
        findViewById<TextView>(ViewIds.send).isEnabled = enabled
    }

    private fun bindClickListeners() {
        findViewById<TextView>(ViewIds.send).setOnClickListener {
            // The help link is shown on every send, and the view model can hide it again through
            // hideHelpCenter.
            findViewById<TextView>(ViewIds.helpCenter).visibility = View.VISIBLE
            // getOrNull gives null if the current page lies outside pagerList, and that null is
            // passed on as the login method.
            val loginMethod = pagerList.getOrNull(findViewById<ViewPager>(ViewIds.viewPager).currentItem)
            viewModel.onSendClick(loginMethod)
        }
        findViewById<ImageView>(ViewIds.backArrow).setOnClickListener {
            onBackPressed()
        }
    }

    private fun setupKeyboardHelper() {
        keyboardHelper = KeyboardVisibilityDetector(this, object : KeyboardVisibilityDetector.KeyboardListener {
            // The title is hidden while the keyboard is shown and shown again when the keyboard
            // hides.
            override fun onKeyboardHidden() {
                findViewById<TextView>(ViewIds.titleView).visibility = View.VISIBLE
            }

            override fun onKeyboardShown() {
                findViewById<TextView>(ViewIds.titleView).visibility = View.GONE
            }
        })
    }

    private fun setupViewPager() {
        val pagerAdapter = ForgotPasswordPagerAdapter(supportFragmentManager)
        findViewById<ViewPager>(ViewIds.viewPager).overScrollMode = View.OVER_SCROLL_NEVER
        findViewById<ViewPager>(ViewIds.viewPager).adapter = pagerAdapter
        findViewById<IndicatorWrappingTabLayout>(ViewIds.tabs).tabMode = 0
        findViewById<IndicatorWrappingTabLayout>(ViewIds.tabs).setupWithViewPager(findViewById<ViewPager>(ViewIds.viewPager))
    }

    private fun showLoading(isLoading: Boolean) {
        if (isLoading) {
            showTransparentPleaseWaitDialog(this)
        } else {
            cancelPleaseWaitDialog(this)
        }
    }

    private fun observeViewModel(viewModel: OnboardingForgotPasswordViewModel) {
        viewModel.enableSendText.observe(this, Observer {
            // Null values are ignored, so the button keeps its current state.
            it?.run {
                setSendButtonEnabled(it)
            }
        })

        viewModel.timeTextChangedEvent.observe(this, Observer {
            it?.run {
                updateSendTimer(it)
            }
        })

        viewModel.timesUpEvent.observe(this, Observer {
            // Only the label is restored here and the view model is notified; enabling the button
            // again is left to the view model.
            onTimesUp()
        })

        viewModel.hideHelpCenter.observe(this, Observer {
            findViewById<TextView>(ViewIds.helpCenter).visibility = View.GONE
        })

        viewModel.isLoading.observe(this, Observer {
            it?.run { showLoading(it) }
        })

        viewModel.showSuccessToastEvent.observe(this, Observer {
            showSuccessToast()
        })

        viewModel.showErrorDialogEvent.observe(this, Observer {
            it?.run { showErrorDialog(it) }
        })

        viewModel.showErrorToastEvent.observe(this, Observer {
            makeToast(this, getString(StringResourceIds.forgotpw_promp_sentfailed_errormsg), Toast.LENGTH_SHORT).show()
        })

        viewModel.noInternetEvent.observe(this, Observer {
            showNoInternetDialog(this)
        })
    }

    /**
     * For example, a reset label "Reset" and a tick of "5" give "Reset (5)", and the button stays
     * disabled while the countdown runs.
     */
    private fun updateSendTimer(oneDigitTime: String) {
        findViewById<TextView>(ViewIds.send).text = "$sendButtonText ($oneDigitTime)"
        setSendButtonEnabled(false)
    }

    private fun onTimesUp() {
        findViewById<TextView>(ViewIds.send).text = sendButtonText
        viewModel.onSendTextResumed()
    }

    private fun setupHelpCenterLink() {
        val helpCenterText = getString(StringResourceIds.common_get_help)
        val message = "${getString(StringResourceIds.forgotpw_trouble_text)} $helpCenterText"
        // The span covers only the trailing help text. For example, "Trouble?" (8 characters) plus
        // " Help" gives a length of 13, so the span runs from index 9 to 13.
        val beforeText = message.length - helpCenterText.length
        val afterText = message.length
        val spannableString = SpannableStringBuilder(message)

        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openInAppFaqPreLogin(this@OnboardingForgotPasswordActivity)
            }

            override fun updateDrawState(ds: TextPaint) {
                // Only the color is set and super is not called, so the link text is not
                // underlined.
                ds.color = resources.getColor(ColorRes2.blue100)
            }
        }, beforeText, afterText, 0)
        // Without LinkMovementMethod, the ClickableSpan never receives taps.
        findViewById<TextView>(ViewIds.helpCenter).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(ViewIds.helpCenter).setText(spannableString, TextView.BufferType.SPANNABLE)

    }

    private fun showErrorDialog(exception: ApiException) {
        LoginErrorDialogs.show(this, exception,
                object : DialogCallback() {
                    // Confirming only closes the dialog, while dismissing sends the user to the
                    // onboarding intro.
                    override fun onConfirmClick() {}

                    override fun onDismissClick() {
                        openOnboardingIntro()
                    }
                }
        )
    }

    private fun showSuccessToast() {
        // A missing pager falls back to page 0. An index outside pagerList hits the else branch
        // and returns without showing a toast.
        val stringRes = when (pagerList.getOrNull(findViewById<ViewPager>(ViewIds.viewPager)?.currentItem ?: 0)) {
            PHONE -> StringResourceIds.forgotpw_promp_phonenumsent
            EMAIL -> StringResourceIds.forgotpw_promp_emailsent
            else -> return
        }
        makeToast(this, getString(stringRes), Toast.LENGTH_SHORT).show()
    }

    private fun openOnboardingIntro() {
        OnboardingIntroActivity.startOnboardingActivity(this, true, false)
    }

    /**
     * The string is read again on each access rather than cached.
     */
    private val sendButtonText get() = getString(StringResourceIds.forgotpw_resetpw_btn)

    // --------------------------------------------------------------------
    //  ViewPager
    // --------------------------------------------------------------------

    inner class ForgotPasswordPagerAdapter(fragmentManager: FragmentManager) :
        FragmentStatePagerAdapter(fragmentManager) {

        override fun getCount(): Int = pagerList.size

        // FragmentStatePagerAdapter calls this when a page needs a fragment, so each call builds a
        // new instance for the method at that position.
        override fun getItem(position: Int): Fragment = when (pagerList[position]) {
            PHONE -> PhoneForgotPasswordFragment.newInstance()
            EMAIL -> EmailForgotPasswordFragment.newInstance()
        }

        override fun getPageTitle(position: Int): CharSequence = getString(pagerList[position].titleRes)
    }

}
