/*
 * Hosts the sign-in screen: a two-tab pager holding phone and email sign-in fragments, a login
 * button, and third-party provider buttons. onCreate registers observers on the view model's
 * LiveData first, then asks it for the region's providers and the prefilled account, and only then
 * builds the pager and keyboard helper. The login button reads the pager's current position and
 * passes the matching entry of pagerTypes to the view model. The same list drives the adapter's
 * fragments and the tab titles. View-model events are turned into navigation to verification or
 * landing screens, dialogs and toasts, and activity results are passed straight to the view model.
 */
package co.drasalix.gallara.feature.onboarding.signin

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.architecture.ApiException
import app.auth.forms.LoginErrorDialogs
import app.auth.forms.LoginMethod
import app.base.BaseActivity
import co.drasalix.gallara.feature.onboarding.intro.OnboardingIntroActivity
import co.drasalix.gallara.feature.onboarding.signupemail.EmailVerifyActivity
import co.drasalix.gallara.feature.onboarding.signupphone.OnboardPhoneVerifyActivity
import co.gallara.datamodel.enumeration.Provider
import app.config2.AppPrefs
import app.dialog.DialogCallback
import app.dialog.ImageDialogFragment
import kotlinx.android.synthetic.main.activity_onboarding_sign_in.*
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.onboarding.signin.EmailSignInFragment
import app.onboarding.signin.OnboardingSignInViewModel
import app.onboarding.signin.PhoneSignInFragment
import app.ui3.KeyboardVisibilityDetector
import app.ui3.SessionNavigator
import app.ui3.cancelPleaseWaitDialog
import app.ui3.makeToast
import app.ui3.setTabTextWithViewPager2
import app.ui3.showNoInternetDialog
import app.ui3.showTransparentPleaseWaitDialog

class OnboardingSignInActivity : BaseActivity() {

    private val viewModel by lazy { ViewModelProvider(this).get(OnboardingSignInViewModel::class.java) }
    /**
     * Index order is tab order: position 0 is PHONE and 1 is EMAIL, and the adapter, tab titles,
     * login click and setCurrentPagerItem all index into this list, so reordering it moves all of
     * them together.
     */
    private val pagerTypes: List<LoginMethod> = listOf(LoginMethod.PHONE, LoginMethod.EMAIL)
    /**
     * Assigned by setupKeyboardHelper during onCreate and released in onDestroy.
     */
    private lateinit var keyboardEventHelper: KeyboardVisibilityDetector

    /*
         Override Methods
      */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_onboarding_sign_in)
        // Observers are registered before the view-model calls below, so their results reach the
        // UI through these observers.
        observeViewModel(viewModel)

        // The stored region selects the providers; the list comes back through
        // signIn3rdPartyProviders and is shown by showProviderButtons.
        viewModel.getSignIn3rdPartyProviders(AppPrefs.getRegion())
        readSignInArguments()
        bindClickListeners()
        setupViewPager()
        setupKeyboardHelper()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The provider login calls receive this activity, and results delivered to it are handed
        // to the view model unchanged.
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // Released before super.onDestroy, while the activity is still intact.
        keyboardEventHelper.onDestroy()
        super.onDestroy()
    }

    /*
         Private Methods
      */
    private fun startPhoneVerify(phone: String) {
        // The country code comes from the stored region, not from the phone string.
        OnboardPhoneVerifyActivity.startActivity(
            this, AppPrefs.getRegion().countryCode, phone
        )
    }

    private fun startEmailVerify(email: String) {
        EmailVerifyActivity.startActivity(this, email)
    }

    private fun readSignInArguments() {
        // These keys match the ones written by the companion startActivity; both values are null
        // when the one-argument overload was used.
        val loginType = intent.extras?.getString("STRING_SIGN_IN_TYPE")
        val account = intent.extras?.getString("STRING_PREFILLED_ACCOUNT")

        viewModel.initPreFilledAccountInfo(loginType, account)
    }

    private fun bindClickListeners() {
        login.setOnClickListener {
            // If the synthetic viewPager is null the click is ignored; otherwise position 1, for
            // example, maps to EMAIL.
            val currentTab = viewPager?.currentItem ?: return@setOnClickListener
            viewModel.onLoginClick(pagerTypes[currentTab])
        }
        backArrow.setOnClickListener { onBackPressed() }
        facebook.setOnClickListener { viewModel.loginWithFacebook(this) }
        kakao.setOnClickListener { viewModel.loginWithKakao(this) }
        nowTV.setOnClickListener { viewModel.loginWithNowTV(this) }
    }

    private fun setupKeyboardHelper() {
        keyboardEventHelper =
            KeyboardVisibilityDetector(this, object : KeyboardVisibilityDetector.KeyboardListener {
                override fun onKeyboardShown() {
                    // Deferred to the view's message queue rather than run inside the callback;
                    // the inner null-safe call covers a view gone by then.
                    scrollView.post {
                        scrollView?.smoothScrollTo(0, scrollView.bottom)
                    }
                }

                override fun onKeyboardHidden() { /* Do nothing */
                }
            })
    }

    // Pager
    private fun setupViewPager() {
        viewPager.adapter = SignInPagerAdapter()
        viewPager.overScrollMode = View.OVER_SCROLL_NEVER
        // Titles come from each LoginMethod's titleRes, in the same order as the pages.
        setTabTextWithViewPager2(tabLayout, viewPager, pagerTypes.map { getString(it.titleRes) })
    }

    private fun observeViewModel(viewModel: OnboardingSignInViewModel) {
        // Null values are skipped; only a non-null Boolean toggles the wait dialog.
        viewModel.isLoading.observe(
            this,
            Observer { isLoading -> isLoading?.let { showLoading(isLoading) } })

        viewModel.launchLandingEvent.observe(this, Observer { launchLanding() })
        viewModel.goVerifyPhoneEvent.observe(
            this,
            Observer { phone -> phone?.let { startPhoneVerify(phone) } })
        viewModel.goVerifyEmailEvent.observe(
            this,
            Observer { email -> email?.let { startEmailVerify(email) } })

        viewModel.onOauthError.observe(this, Observer { it?.let { showToast(it) } })

        viewModel.noInternetEvent.observe(this, Observer { showNoInternetDialog(this) })
        viewModel.errorMsgEvent.observe(this, Observer { it?.let { showErrorDialog(it) } })
        viewModel.loginErrorDialogEvent.observe(this, Observer { it?.let { showLoginErrorDialog(it) } })

        viewModel.signIn3rdPartyProviders.observe(this,
            Observer { it?.let { providers -> showProviderButtons(providers) } })

        viewModel.preSelectedPageEvent.observe(this, Observer { loginMethod ->
            loginMethod?.let { type ->
                selectPagerItem(type)
            }
        })
    }

    private fun selectPagerItem(type: LoginMethod) {
        // Posted so the page change runs after onCreate has finished, by which time setupViewPager
        // has set the adapter.
        viewPager.post {
            setCurrentPagerItem(type)
        }
    }

    private fun setCurrentPagerItem(type: LoginMethod) {
        // The tab index is the type's position in pagerTypes, so EMAIL selects page 1 with a
        // smooth scroll.
        viewPager.setCurrentItem(pagerTypes.indexOf(type), true)
    }

    private fun startOnboardingIntro() {
        OnboardingIntroActivity.startOnboardingActivity(this, true, true)
    }

    /**
     * Only ever makes buttons visible; none is hidden here, and strings matching no known Provider
     * value are ignored.
     */
    private fun showProviderButtons(signInProviders: List<String>) {
        signInProviders.forEach { provider ->
            when (provider) {
                Provider.FACEBOOK.value -> facebook.visibility = View.VISIBLE
                Provider.KAKAO.value -> kakao.visibility = View.VISIBLE
                Provider.NOWTV.value -> nowTV.visibility = View.VISIBLE
            }
        }
    }

    private fun showErrorDialog(content: String) {
        ImageDialogFragment.getBuilder()
            .setDescription(content)
            .setPositiveButtonText(StringResourceIds.tbqa_got_it)
            .build(supportFragmentManager, null)
    }

    private fun launchLanding() {
        // Skipped while finishing; unlike the NowTV activity, this one does not call finish after
        // launching landing.
        if (!isFinishing) {
            SessionNavigator.launchLanding(this)
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

    private fun showLoading(isShow: Boolean) {
        if (!isFinishing)
            if (isShow) showTransparentPleaseWaitDialog(this) else cancelPleaseWaitDialog(this)
    }

    fun showToast(content: String) {
        // Empty messages are dropped, so no blank toast appears.
        if (content.isEmpty()) return
        makeToast(this, content).show()
    }

    private fun showLoginErrorDialog(error: ApiException) {
        // Only these two error codes get a callback that opens the onboarding intro when the
        // dialog is dismissed; every other code gets a plain DialogCallback.
        val callback = when (error.errorCode) {
            "20-100-0001-000", "20-100-0001-003" -> object : DialogCallback() {
                override fun onDismissClick() {
                    startOnboardingIntro()
                }

                override fun onConfirmClick() {}
            }
            else -> DialogCallback()
        }
        LoginErrorDialogs.show(this, error, callback)
    }

    /*
          Companion
       */
    companion object {

        /**
         * Starts with no provider and no account, so both extras are stored as null.
         */
        fun startActivity(activity: FragmentActivity) {
            startActivity(activity, null, null)
        }

        fun startActivity(activity: FragmentActivity, type: Provider?, account: String?) {
            Intent(activity, OnboardingSignInActivity::class.java).apply {
                // The provider is stored as its string value, which readSignInArguments reads back
                // and hands to the view model.
                putExtra("STRING_SIGN_IN_TYPE", type?.value)
                putExtra("STRING_PREFILLED_ACCOUNT", account)
            }.also { activity.startActivity(it) }
        }
    }

    /*
        Pager Adapter (Inner Class)
     */
    inner class SignInPagerAdapter :
        FragmentStateAdapter(this@OnboardingSignInActivity.supportFragmentManager, this@OnboardingSignInActivity.lifecycle) {

        /**
         * Two pages, one per entry in pagerTypes.
         */
        override fun getItemCount(): Int = pagerTypes.size

        override fun createFragment(position: Int): Fragment {
            // The when lists both LoginMethod values and has no else branch, so each pager
            // position maps to exactly one fragment type.
            return when (pagerTypes[position]) {
                LoginMethod.PHONE -> PhoneSignInFragment.newInstance()
                LoginMethod.EMAIL -> EmailSignInFragment.newInstance()
            }
        }
    }
}
