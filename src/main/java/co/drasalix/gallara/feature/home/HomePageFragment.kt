/*
 * Runs the home tab screen: it inflates a data-bound layout, sets up a list that shimmers while
 * loading under a collapsing app bar, and turns one-shot view model events into navigation,
 * dialogs and view updates. Outside explore mode it also observes purchase, trophy, profile, quiz
 * and asking events and registers broadcast actions. A full refresh requested while the fragment
 * is not resumed or another tab is shown is kept as a delay flag on the view model. That flag is
 * acted on later from onPageShown or onResume, 500 ms after the call. The view model is started at
 * the end of onViewCreated and stopped in onDestroyView, together with the inbox listener.
 */
package co.drasalix.gallara.feature.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import co.drasalix.gallara.R
import app.base.BaseActivity
import co.drasalix.gallara.broadcast.BroadcastHandler
import co.drasalix.gallara.databinding.FragmentHomeBinding
import co.drasalix.gallara.feature.course.openCourseIntro
import co.drasalix.gallara.feature.garvanix.phase1.classicquiz.ClassicQuizTakingActivity
import co.drasalix.gallara.feature.garvanix.phase1.common.startContentSubtopicListActivity
import co.drasalix.gallara.feature.profile.HomeTutorProfileFragment
import co.drasalix.gallara.feature.qa.asking.QuestionAskingEvent
import co.drasalix.gallara.fragment.BaseFragment
import co.drasalix.gallara.testing.LeanplumVariables
import co.drasalix.gallara.tracking.PurchaseSourceEvent
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.AskUtil
import co.drasalix.gallara.util.Explore
import co.drasalix.gallara.util.Home
import co.drasalix.gallara.util.LeanplumUtil
import co.drasalix.gallara.util.PublicUtil
import co.drasalix.gallara.util.RedirectManager
import co.drasalix.gallara.util.TabListener
import co.drasalix.gallara.util.Version
import co.gallara.datamodel.coredata.PrefManager
import co.gallara.datamodel.enumeration.TabItem
import co.gallara.datamodel.model.basic.BranchTarget
import co.gallara.datamodel.model.simpleui.Concept

import com.google.android.material.appbar.AppBarLayout

class HomePageFragment : BaseFragment(), TabListener, LeanplumVariables.ChangeListener {

    /**
     * Delay in milliseconds for refresh work posted on the recycler view, shared by refreshAll and
     * the purchase update in onPageShown.
     */
    private val VIEW_DELAY = 500L

    private lateinit var barHelper: HomeCollapsingBarHelper

    private lateinit var inboxHelper: HomePageInboxHelper

    lateinit var binding: FragmentHomeBinding

    lateinit var viewModel: HomePageViewModel

    private lateinit var adapter: HomePageAdapter

    /**
     * Last tab reported by onPageShown; it starts as HOME, so isHomeTabShowing is true until
     * another tab is reported.
     */
    private var curTab: TabItem = TabItem.HOME

    /**
     * The view model is obtained here, before onViewCreated, because the binding variable and
     * every observer below need it; onPageShown checks isInitialized since it may arrive before
     * this runs.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = FragmentHomeBinding.inflate(inflater, container, false)
        binding = view
        viewModel = obtainViewModel()
        view.viewModel = viewModel
        return view.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        barHelper = HomeCollapsingBarHelper(view)

        // The listener added here is removed in onDestroyView, so each view creation adds exactly
        // one.
        inboxHelper = HomePageInboxHelper(binding.notificationHint, TabItem.HOME).apply {
            addInboxListener()
        }
        Home.setUpProfileIcon(this, binding.profilePic, TabItem.HOME)

        binding.appbar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
                barHelper.handleAppBarScroll(offset)
            }
        })


        // Inside apply, adapter sets RecyclerView.adapter, and the also block keeps the same
        // instance in the fragment field that updatePurchaseInfo uses. Shimmer starts before any
        // data is loaded.
        binding.recyclerView.apply {
            adapter = HomePageAdapter(viewModel).also {
                this@HomePageFragment.adapter = it
            }
            this.layoutManager = CallbackLayoutManager(context).also {
                it.setCallback(this)
            }
            addItemDecoration(HomeItemDecorator())
            // With no item animator, adapter changes are not animated by the list;
            // updatePurchaseInfo uses a delayed transition for its changes.
            itemAnimator = null
            startShimmer()
        }

        // observe ui event in fragment
        viewModel.openInbox.observe(this, Observer {
            activity?.let { inboxHelper.goToInboxPage(it) }
        })

        viewModel.openBannerBrowser.observe(this, Observer { banner ->
            PublicUtil.openBannerBrowserWithBanner(context, banner)
        })

        viewModel.errorEvent.observe(this, Observer {
            handleDataError(it)
        })

        viewModel.viewAcademyEvent.observe(this, Observer { academy ->
            PublicUtil.openInAppBrowserWithAcademy(context, academy!!.id, getString(R.string.utm_source_app_home))
        })

        viewModel.viewAllAcademyEvent.observe(this, Observer {
            activity?.let { it.startContentSubtopicListActivity() }
        })

        viewModel.viewTutorProfile.observe(this, Observer {
            it?.run { handleOpenTutorProfile(this) }
        })

        // Retry undoes handleDataError: it hides the empty state, restores the shimmer and reloads
        // the data.
        viewModel.retryEvent.observe(this, Observer {
            toggleEmptyView(false)
            binding.recyclerView.startShimmer()
            viewModel.refreshData()
        })

        viewModel.scrollToPosEvent.observe(this, Observer { actionName ->
            scrollToSectionIfNeeded(actionName)
        })

        viewModel.openNormalAskingFlow.observe(this, Observer {
            activity?.let { AskUtil.startAskingQuestion(it, "qa") }
        })

        viewModel.openTimeBasedAskingFlow.observe(this, Observer {
            activity?.let { AskUtil.startAskingQuestion(it, "time_based") }
        })

        viewModel.viewCourseEvent.observe(this, Observer {
            it?.let { course ->
                activity?.let { act ->
                    act.openCourseIntro(course)
                }
            }
        })

        viewModel.viewAllCourseEvent.observe(this, Observer {
            activity?.let { act ->
                if (act is BaseActivity) {
                    RedirectManager.redirectToCourse(act)
                }
            }
        })

        // In explore mode none of these observers are attached, so those events have no effect on
        // this screen.
        if (!Explore.isExploreModeOn()) {

            viewModel.receiveTrophy.observe(this, Observer {
                handleReceiveTrophy(it)
            })

            viewModel.updateProfilePic.observe(this, Observer {
                Home.updateProfilePic(this, binding.profilePic)
            })

            viewModel.openQuiz.observe(this, Observer { concept ->
                openQuiz(concept)
            })

            viewModel.quotaRefreshed.observe(this, Observer {
                updatePurchaseInfo()
            })

            // Records the purchase source, then switches to the purchase tab only when the host
            // activity implements BarNavigator.
            viewModel.openPurchase.observe(this, Observer {
                PurchaseSourceEvent.getInstance().onClick("PURCHASE_FROM_HOME_REMINDER")
                (activity as? BarNavigator)?.run { toggleTabAndOpenTab(TabItem.PURCHASE) }
                purchaseButton()
                purchaseReminder()
            })

            viewModel.openProfile.observe(this, Observer {
                completeProfileActionByCta()
                profileCompletionPromptGa()
                profileCompletionPromptLeanplum()
            })

            viewModel.askQuestionFromNoFavQuota.observe(this, Observer {
                QuestionAskingEvent.instance.onClick("home_tutor_profile")
                AskUtil.startAskingQuestion(activity)
            })
        }

        // Data is loaded now only if the Leanplum variables have already updated or Leanplum is
        // disabled; otherwise the first load comes from onChanged once the listener registered
        // below fires.
        val leanplumVariables = LeanplumVariables.getInstance()
        if (leanplumVariables.isVariableUpdated || !LeanplumUtil.shouldEnableLeanplum()) {
            viewModel.refreshData()
        }

        leanplumVariables.addVariableChangeListener(this)
        viewModel.start()
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        viewModel.handleBroadcastResult(intent)
    }

    override fun onResume() {
        super.onResume()
        viewModel.resume()
        // refreshAll(true) both checks and schedules a full refresh, which includes quota, trophy
        // and inbox checks. Only when it returns false are those three checks run directly, so
        // they do not run twice.
        if (!Explore.isExploreModeOn() && !refreshAll(true)) {
            viewModel.refreshQuota()
            viewModel.checkNewTrophy()
            inboxHelper.checkZendeskUpdate()
        }
    }

    private fun openQuiz(concept: Concept?) {
        concept?.run {
            val subjectName = subject?.description ?: ""
            ClassicQuizTakingActivity.startActivity(requireContext(), subjectName, this, "home")
        }
    }

    /**
     * True shows the profile hint and asks for a red dot on the home tab; false or null hides the
     * hint.
     */
    private fun handleReceiveTrophy(hasNew: Boolean?) {
        if (hasNew == true) {
            binding.profileHint.overshootShow()
            BroadcastHandler.getInstance().sendShowBottomNaviRedDot(TabItem.HOME)
        } else {
            binding.profileHint.visibility = View.GONE
        }
    }

    /**
     * Maps a finishing activity to null, so the tutor profile dialog is only shown on an activity
     * that is not finishing.
     */
    private fun handleOpenTutorProfile(id: Int) {
        activity?.run {
            if (isFinishing) null
            else this
        }?.let {
            HomeTutorProfileFragment.newInstance(id).show(it.supportFragmentManager, null)
        }
    }

    /**
     * In explore mode no actions are registered, so onReceive gets none of them; otherwise
     * matching intents are passed to the view model.
     */
    override fun registerCreateReceivers() {
        if (Explore.isExploreModeOn()) {
            return
        }

        registerOnCreateEvent("QUESTION_QUOTA_UPDATED")
        registerOnCreateEvent("GET_NEW_TROPHY")
        registerOnCreateEvent("VIEW_UPDATE_AVATAR")
        registerOnCreateEvent("VIEW_UPDATE_POST_PURCHASE")
        registerOnCreateEvent("VIEW_UPDATE_POST_GRADE_SELECTION")
        registerOnCreateEvent("VIEW_UPDATE_HOME_QUIZ")
        registerOnCreateEvent("VIEW_UPDATE_PROFILE")
        registerOnCreateEvent("VIEW_ASK_PUBLIC_FROM_NO_FAV_QUOTA_DIALOG")
        registerOnCreateEvent("HANDLE_HOME_SCROLL_TO_ACTION")
        registerOnCreateEvent("VIEW_UPDATE_CONTENT_PURCHASE")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        inboxHelper.removeInboxListener()
        viewModel.stop()
    }

    companion object {
        /**
         * JvmStatic lets Java callers use HomePageFragment.newInstance() without going through
         * Companion.
         */
        @JvmStatic
        fun newInstance(): HomePageFragment {
            return HomePageFragment()
        }
    }

    /**
     * The tab is recorded even before the view model exists, so later isHomeTabShowing checks see
     * the right tab. On the home tab a pending full refresh wins; otherwise a pending purchase
     * update is posted and its flag is cleared at once, so showing the tab again cannot queue it
     * twice.
     */
    override fun onPageShown(page: TabItem) {
        curTab = page
        if (!::viewModel.isInitialized) {
            return
        }

        if (curTab == TabItem.HOME) {
            if (refreshAll(false)) {
                // no need to check purchase info
                return
            }

            if (viewModel.delayUpdatePurchaseView) {
                binding.recyclerView.postDelayed({
                    updatePurchaseInfo()
                }, VIEW_DELAY)

                viewModel.delayUpdatePurchaseView = false
            }
        }
    }

    /**
     * Returns true only when delayUpdateAll is set and home is the current tab. It then clears all
     * three delay flags, because the full reload makes them redundant. For example, returning to
     * home with delayUpdateAll set posts, 500 ms later, a shimmer, refreshData and updateBar;
     * onResume passes true to add the quota, trophy and inbox checks.
     */
    private fun refreshAll(refreshQuota: Boolean): Boolean {
        if (viewModel.delayUpdateAll && isHomeTabShowing()) {
            binding.recyclerView.postDelayed({
                binding.recyclerView.startShimmer()
                viewModel.refreshData()
                barHelper.updateBar()
                if (refreshQuota) {
                    viewModel.refreshQuota()
                    viewModel.checkNewTrophy()
                    inboxHelper.checkZendeskUpdate()
                }
            }, VIEW_DELAY)

            viewModel.delayUpdateAll = false
            viewModel.delayUpdatePurchaseView = false
            viewModel.delayUpdateQuiz = false

            return true
        }
        return false
    }

    private fun isHomeTabShowing() = curTab == TabItem.HOME

    /**
     * The delayed transition is only started on Android 5 and above; the bar is updated in every
     * case.
     */
    private fun updatePurchaseInfo() {
        // view types of the question quota and content quota sections
        adapter.updateView(1)
        adapter.updateView(18)
        if (Version.isAndroid5AndAbove()) {
            TransitionManager.beginDelayedTransition(binding.recyclerView, getExpandCollapseTransition())
        }
        barHelper.updateBar()
    }

    /**
     * The message is not used: any data error just swaps the list for the empty state.
     */
    private fun handleDataError(message: String?) {
        toggleEmptyView(true)
    }

    private fun toggleEmptyView(show: Boolean) {
        binding.emptyState.visibility = if (show) View.VISIBLE else View.GONE
        binding.recyclerView.visibility = if (show) View.GONE else View.VISIBLE
    }

    /**
     * Reads the stored profile CTA preference; only a value that maps to a BranchTarget sets the
     * redirection flag and triggers handling.
     */
    private fun completeProfileActionByCta() {
        BranchTarget.fromValue(PrefManager.getCompleteProfileCta(App.appCxt()))?.let { branchTarget ->
            RedirectManager.setRedirectionFlag(branchTarget)
            RedirectManager.handleRedirection(activity as BaseActivity)
        }
    }

    private fun obtainViewModel(): HomePageViewModel {
        return ViewModelProviders.of(this).get(HomePageViewModel::class.java)
    }

    /**
     * A null action name does nothing; otherwise the list scrolls smoothly to the section of that
     * type.
     */
    private fun scrollToSectionIfNeeded(actionName: String?) {
        actionName?.run {
            binding.recyclerView.startSmoothScrollByType(this)
        }
    }

    /**
     * Called when Leanplum variables change. When resumed with home showing it reloads at once,
     * starting the shimmer only if the binding exists and is not already shimmering. Otherwise it
     * marks a delayed full update that refreshAll picks up on the next onResume or onPageShown.
     */
    override fun onChanged() {
        if (isResumed && isHomeTabShowing()) {

            if (this::binding.isInitialized &&
                binding.recyclerView.isShimmering.not()
                ) {
                binding.recyclerView.startShimmer()
            }

            viewModel.refreshData()
        } else {
            viewModel.delayUpdateAll()
        }
    }
}
