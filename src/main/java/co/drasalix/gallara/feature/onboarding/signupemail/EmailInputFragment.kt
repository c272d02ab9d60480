/*
 * Collects the email and password for email sign-up, and lets the user insert a suggested domain
 * and turn promotion consent on or off. It shares the activity-scoped EmailSignUpViewModel, so the
 * view model holds state for both this fragment and the host activity. A domain tap goes to
 * onEmailDomainClick and comes back through domainClickEvent, which appends the domain to the
 * email field. Each nextClickEvent makes SignUpObserver read both fields and call signUpWithEmail.
 * Validation error events are shown on the matching field, and a keyboard watcher scrolls the
 * email field into view until it is released in onDestroyView.
 */
package co.drasalix.gallara.feature.onboarding.signupemail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.analytics.onboarding.OnboardingTracker
import course.list.CourseItemDecoration
import app.fragment.BaseFragment
import app.onboarding.signup.EmailDomainAdapter
import app.onboarding.signup.EmailSignUpViewModel
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.dp
import app.ui3.KeyboardVisibilityDetector
import co.drasalix.gallara.view.GallaraTextfield

class EmailInputFragment : BaseFragment() {
    /**
     * Scoped to the activity, so this is the same instance the host activity builds with its
     * factory. The lazy lookup waits until first use, when requireActivity can succeed.
     */
    private val viewModel: EmailSignUpViewModel by lazy {
        ViewModelProvider(requireActivity()).get(EmailSignUpViewModel::class.java)
    }

    private var keyboardWatcher: KeyboardVisibilityDetector? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.fragment_email_input, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel(viewModel)
        setupKeyboardWatcher()
        setupDomainAndPromotion()
    }

    override fun onAfterResume() {
        OnboardingTracker.trackSignupEmailEnter()
    }

    override fun onDestroyView() {
        // Lets the detector clean up when the view is destroyed. A new detector is built on each
        // onViewCreated.
        keyboardWatcher?.onDestroy()
        super.onDestroyView()
    }

    private fun setupKeyboardWatcher() {
        keyboardWatcher = KeyboardVisibilityDetector(requireActivity(), object : KeyboardVisibilityDetector.KeyboardListener {
            override fun onKeyboardShown() {
                // Bring the email field into view once the keyboard has opened
                requireView().findViewById<ScrollView>(ViewIds.rootScrollView).post {
                    requireView().findViewById<ScrollView>(ViewIds.rootScrollView)?.smoothScrollTo(
                        0, requireView().findViewById<GallaraTextfield>(ViewIds.emailInput).top
                    )
                }
            }

            // Nothing is undone when the keyboard closes, and the scroll position is left where it
            // was.
            override fun onKeyboardHidden() {
            }
        })
    }

    private fun setupDomainAndPromotion() {
        requireView().findViewById<RecyclerView>(ViewIds.domainRecyclerView).let {
            val adapter = EmailDomainAdapter(viewModel::onEmailDomainClick)
            adapter.setData(viewModel.domainList)
            it.adapter = adapter

            val defaultMargin = dp(16)
            val spaceBetween = dp(4)
            it.addItemDecoration(
                CourseItemDecoration(defaultMargin, spaceBetween)
            )
        }

        // isChecked is restored before the listener is attached. The initial value therefore
        // neither writes back to the view model nor fires the consent tracking event.
        requireView().findViewById<SwitchCompat>(ViewIds.promotionSwitch).run {
            isChecked = viewModel.isReceivePromotion
            setOnCheckedChangeListener { _, isChecked ->
                viewModel.isReceivePromotion = isChecked
                OnboardingTracker.trackConsentPromotionSwitch(isChecked)
            }
        }
    }

    private fun observeViewModel(model: EmailSignUpViewModel) {
        model.nextClickEvent.observe(this, SignUpObserver(model, this))
        model.domainClickEvent.observe(this, Observer {
            // The emitted domain is appended after the current text instead of replacing it.
            requireView().findViewById<GallaraTextfield>(ViewIds.emailInput).appendEditText(it)
        })
        model.emailInputError.observe(this, Observer {
            requireView().findViewById<GallaraTextfield>(ViewIds.emailInput)
                .showError(getString(StringResourceIds.forgotpw_email_invalid_errormsg))
        })
        model.passwordInputError.observe(this, Observer {
            requireView().findViewById<GallaraTextfield>(ViewIds.passwordInput)
                .showError(getString(StringResourceIds.change_password_fail_short))
        })
    }

    class SignUpObserver(
        private val model: EmailSignUpViewModel,
        private val fragment: EmailInputFragment
    ) : Observer<Void?> {
        /**
         * Runs on every next-click event. A field missing from the view falls back to an empty
         * string, and the sign-up call still goes ahead.
         */
        override fun onChanged(event: Void?) {
            model.signUpWithEmail(
                fragment.requireView().findViewById<GallaraTextfield>(ViewIds.emailInput)?.getTyped() ?: "",
                fragment.requireView().findViewById<GallaraTextfield>(ViewIds.passwordInput)?.getTyped() ?: ""
            )
        }
    }
}
