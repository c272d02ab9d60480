/*
 * Shows the onboarding welcome screen: sign-up, tutor and log-in buttons, a terms text with
 * tappable links, and a pager of intro pages that advances on its own. The pages come from an
 * activity-scoped view model: onViewCreated asks it for them and observes the result, while a
 * shimmer placeholder shows until the first non-null list arrives. That list builds the pager and
 * its indicator. A coroutine job, started in onResume, restarted on each page selection and
 * cancelled in onPause, flips pages every five seconds.
 */
package co.drasalix.gallara.feature.onboarding.intro

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.analytics.onboarding.OnboardingTracker
import app.fragment.BaseFragment
import co.drasalix.gallara.view.GallaraCommonButton
import co.drasalix.gallara.view.ViewPagerIndicator
import co.gallara.datamodel.enumeration.Role
import app.ui2.visibleIf
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import onboarding.intro.OnboardingIntroViewModel
import onboarding.intro.PagerSource
import onboarding.WelcomeFragmentDirections
import onboarding.intro.WelcomePagerFragment
import app.ui.region.AuthMethod
import app.resources.ColorRes2
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui3.getTermsAndPrivacySpannableString
import app.ui3.getColor

class WelcomeFragment : BaseFragment(), View.OnClickListener {
  /**
   * Scoped to the activity, so this screen shares the view model with other fragments of the same
   * activity.
   */
  private val viewModel: OnboardingIntroViewModel by lazy { ViewModelProvider(this.requireActivity()).get(OnboardingIntroViewModel::class.java) }

  private var autoSwitchJob: Job? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {

    return inflater.inflate(LayoutIds.fragment_onboarding_intro_welcome, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // This fragment handles all clicks in onClick, dispatching on the view id.
    requireView().findViewById<GallaraCommonButton>(ViewIds.signUpStudent).setOnClickListener(this)
    requireView().findViewById<TextView>(ViewIds.signUpTutor).setOnClickListener(this)
    requireView().findViewById<GallaraCommonButton>(ViewIds.logIn).apply {
      visibility = View.VISIBLE
      setOnClickListener(this@WelcomeFragment)
    }

    setupTermsText()

    // The request is made before the observer is attached; the observer only reacts to non-null
    // values.
    viewModel.getWelcomePagerInfo()
    observeWelcomePager(viewModel)
    // Inside post the receiver is still the fragment, so the shimmer starts on the next UI loop
    // pass, after the view is attached.
    requireView().findViewById<WelcomePagerLoadingView>(ViewIds.loadingView).post { startLoadingShimmer(this) }
  }

  private fun setupTermsText() {
    requireView().findViewById<TextView>(ViewIds.termsAndPrivacy).apply {
      // Spans stay inert unless a movement method is set; the transparent highlight stops a tapped
      // link from showing a coloured background.
      movementMethod = LinkMovementMethod.getInstance()
      highlightColor = getColor(ColorRes2.transparent)
      text = getTermsAndPrivacySpannableString(context, Role.STUDENT, true)
    }
  }

  override fun onAfterResume() {
    OnboardingTracker.trackMainPageEnter()
  }

  override fun onResume() {
    super.onResume()
    // Starts the page timer each time the screen returns; onPause stops it.
    autoSwitchViewPager()
  }

  override fun onPause() {
    autoSwitchJob?.cancel()
    super.onPause()
  }

  override fun onDestroy() {
    autoSwitchJob = null
    super.onDestroy()
  }

  override fun onClick(v: View) {
    when (v.id) {
      ViewIds.signUpStudent -> {
        navigateToSignUp()
        OnboardingTracker.trackCreateAccountClick()
      }
      ViewIds.signUpTutor -> {
        viewModel.becomeTutor()
        OnboardingTracker.trackApplyTutorClick()
      }
      ViewIds.close -> this.requireActivity().onBackPressed()
      ViewIds.logIn -> {
        navigateToLogin()
        OnboardingTracker.trackLoginClick()
      }
    }
  }

  private fun navigateToLogin() {
    // Quick repeated taps could try to navigate again after the first tap has already left this
    // destination. The action would then not be found, and navigate would throw.
    if (findNavController().currentDestination?.id == ViewIds.welcome) {
      val action = WelcomeFragmentDirections.actionWelcomeToSelectRegion(AuthMethod.LOGIN.value)
      findNavController().navigate(action)
    }
  }

  private fun navigateToSignUp() {
    if (findNavController().currentDestination?.id == ViewIds.welcome) {
      val action = WelcomeFragmentDirections.actionWelcomeToSelectRegion(AuthMethod.SIGNUP.value)
      findNavController().navigate(action)
    }
  }

  private fun observeWelcomePager(viewModel: OnboardingIntroViewModel) {
    viewModel.updateWelcomePagerEvent.observe(viewLifecycleOwner, Observer { update ->
      if (update != null) {
        // The placeholder is hidden only once real pages exist.
        requireView().findViewById<WelcomePagerLoadingView>(ViewIds.loadingView).visibility = View.GONE
        setupPager(update)
      }
    })
  }

  private fun setupPager(data: List<PagerSource>) {
    with(requireView().findViewById<ViewPager2>(ViewIds.viewPager)) {
      // With saving off, the pager does not restore an old page position; each emission rebuilds
      // it from the new list.
      isSaveEnabled = false
      adapter = PagerAdapter2().apply {
        setData(data)
      }
      registerOnPageChangeCallback(pageChangeCallback)
    }
    // A single page gets no indicator; two or more show it.
    requireView().findViewById<ViewPagerIndicator>(ViewIds.indicator).visibleIf(data.size > 1)
    requireView().findViewById<ViewPagerIndicator>(ViewIds.indicator).run {
      itemCount = data.size
      this.attach(requireView().findViewById<ViewPager2>(ViewIds.viewPager))
    }
  }

  /**
   * Child fragments are tied to this fragment's child manager and lifecycle.
   */
  inner class PagerAdapter2 : FragmentStateAdapter(childFragmentManager, lifecycle) {
    private val items = arrayListOf<PagerSource>()

    fun setData(data: List<PagerSource>) {
      items.clear()
      items.addAll(data)
      notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): Fragment {
      val item = items[position]
      // LiveClassPager maps to 0, CoursePager to 1, and any other source to 2, passed to
      // WelcomePagerFragment.newInstance.
      return when (item) {
        is PagerSource.LiveClassPager -> WelcomePagerFragment.newInstance(0)
        is PagerSource.CoursePager -> WelcomePagerFragment.newInstance(1)
        else -> WelcomePagerFragment.newInstance(2)
      }
    }
  }

  private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
      // A selection, whether swiped or automatic, restarts the five-second wait, so a manual swipe
      // is not followed at once by an automatic one.
      autoSwitchViewPager()
    }
  }

  // Moves to the next page every 5 seconds, wrapping back to the first one.
  private fun autoSwitchViewPager() {
    // Cancelling first keeps at most one timer loop running.
    autoSwitchJob?.cancel()
    autoSwitchJob = lifecycleScope.launch {
      delay(5000L)
      while (true) {
        with(requireView().findViewById<ViewPager2>(ViewIds.viewPager)) {
          // With 3 pages on index 2, 2 < 2 fails and the pager wraps to 0; with no adapter or 0
          // items it also gives 0.
          val nextItem = if (currentItem < (adapter?.itemCount ?: 0) - 1) currentItem + 1 else 0
          // This fires onPageSelected, which replaces this job with a fresh one that waits another
          // five seconds.
          setCurrentItem(nextItem)
        }
        delay(5000L)
      }
    }
  }

  companion object {
    private fun startLoadingShimmer(welcomeFragment: WelcomeFragment) {
      welcomeFragment.requireView().findViewById<WelcomePagerLoadingView>(ViewIds.loadingView)
        ?.startShimmer()
    }

  }
}
