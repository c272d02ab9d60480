/*
 * Shows three lists of purchasable packages (subscriptions, token packs and time-based token
 * packs), bound to a PlanViewModel shared with the host activity, and reports e-commerce clicks
 * and impressions. Clicking a package opens an info sheet and sends a click event. The event's
 * index counts subscriptions first, then token packs, then time-based packs. For impressions,
 * startTraceEcommerceImpression waits for layout and records where the lists sit inside the scroll
 * view. A scroll listener then schedules a delayed handler message for each section that is on
 * screen, and the impression is sent if the message is not cancelled within 3 seconds. Hiding or
 * pausing removes the listener and pending messages; showing or resuming starts again with the
 * posted flags reset.
 */
package co.drasalix.gallara.feature.payment.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import co.drasalix.gallara.R
import co.drasalix.gallara.databinding.FragmentPlanBinding
import co.drasalix.gallara.feature.home.hasLabInRegion
import co.drasalix.gallara.feature.home.labPassViewWithResources
import co.drasalix.gallara.fragment.BaseFragment
import co.drasalix.gallara.interfaces.BaseListItemClickListener
import co.drasalix.gallara.tracking.AnalyticsTracker
import co.drasalix.gallara.tracking.LeanplumEvent
import co.drasalix.gallara.tracking.TrackingEvent
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.AppBarAnimationHelper
import co.drasalix.gallara.util.DialogUtil
import co.drasalix.gallara.util.Home
import co.drasalix.gallara.util.PublicUtil
import co.gallara.datamodel.enumeration.Role
import co.gallara.datamodel.enumeration.TabItem
import co.gallara.datamodel.model.transaction.student.Package
import co.gallara.datamodel.model.transaction.student.Plan
import com.google.gson.Gson

class PlanFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle): PlanFragment {
            val fragment = PlanFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * What-codes for traceImpressionHandler. They must differ so that removing or checking one
     * section's pending message leaves the other's alone.
     */
    private var MSG_SUBSCRIPTION_VIEW = 0
    private val MSG_TOKEN_VIEW = 1

    private lateinit var viewModel: PlanViewModel
    /**
     * Chooses the toolbar icon in initView: the profile icon when true, otherwise a close button
     * that finishes the activity.
     */
    private var isFromMainTab: Boolean = false
    private var isScrollToToken: Boolean = false

    private var selectedPackage: Package? = null

    // Positions of the lists measured relative to the scroll view
    internal var subscriptionTop: Int = -1
    /**
     * Stays -1 until the first layout pass. Unlike tokenBottom, this is not the list's real bottom
     * edge; see the calculation in startTraceEcommerceImpression.
     */
    internal var subscriptionBottom: Int = -1
    internal var tokenTop: Int = -1
    internal var tokenBottom: Int = -1

    /**
     * Set by the handler once a section's impressions are sent, and reset on every
     * startTraceEcommerceImpression. When both are true, detectScrollPosition stops listening.
     */
    private var isSubscriptionEventPosted: Boolean = false
    private var isTokenEventPosted: Boolean = false

    internal lateinit var binding: FragmentPlanBinding


    /**
     * Kept in a field so the same instance can later be passed to removeOnScrollChangedListener.
     */
    private val scrollChangeListener = ViewTreeObserver.OnScrollChangedListener {
        detectScrollPosition()
    }
    /**
     * Runs after the 3-second delay if the message was not removed. Token impressions are offset
     * by the subscription count, so with 3 subscriptions the token packs report indices 3, 4 and
     * so on. Returning true marks the message as handled.
     */
    private val traceImpressionHandler = Handler { msg ->
        when (msg.what) {
            MSG_SUBSCRIPTION_VIEW -> {
                sendGAEcommerceImpression(viewModel.availableSubscriptionList, 0)
                isSubscriptionEventPosted = true
            }
            MSG_TOKEN_VIEW -> {
                sendGAEcommerceImpression(viewModel.availableTokenList, viewModel.availableSubscriptionList.size)
                isTokenEventPosted = true
            }
        }
        true
    }


    /**
     * Called when the fragment is shown or hidden by a transaction while it stays added, so
     * tracking follows visibility here as well as in onResume and onPause.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (!hidden) {
            trackScreen()
            startTraceEcommerceImpression()
        } else {
            removeHandler()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before onCreateView, so initView already sees the flags from the arguments.
        arguments?.let { retrieveData(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // initView gets the binding as a parameter because the field is only assigned after apply
        // returns.
        binding = FragmentPlanBinding.inflate(inflater, container, false).apply {
            initView(this)
        }

        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // viewModel must be set up here, before onResume calls fetch and before any list click can
        // read it.
        initViewModel()
        scrollToTokenIfNeed()
        trackScreen()

        if (hasLabInRegion()) {
            labPassViewWithResources(binding.priceDesc, R.string.pricing_desc_3, R.string.pricing_lab_pass)
        } else {
            binding.priceDesc.text = getString(R.string.pricing_desc_0)
        }
    }


    override fun onResume() {
        super.onResume()
        viewModel.fetch()

        // A hidden fragment still reaches onResume, so impressions are only traced while it is
        // visible.
        if(!isHidden) {
            startTraceEcommerceImpression()
        }
    }

    override fun onPause() {
        removeHandler()
        super.onPause()
    }


    private fun retrieveData(bundle: Bundle) {
        isFromMainTab = bundle.getBoolean("START_FROM_TAB", false)
        isScrollToToken = bundle.getBoolean("SCROLL_TO_TOKEN", false)
    }

    private fun initViewModel() {
        // Scoped to the activity, so fragments in the same activity share one instance. activity!!
        // throws if the fragment is not attached.
        viewModel = ViewModelProviders.of(activity!!).get(PlanViewModel::class.java).apply {
            setupPaymentHelper(activity!!)
            observeThis(this)
        }

        binding.viewmodel = viewModel
    }

    private fun observeThis(viewModel: PlanViewModel) {
        viewModel.noInternetEvent.observe(this, Observer { activity?.let { DialogUtil.showNoInternetDialog(it) } })

        viewModel.updateProfile.observe(this, Observer {
            Home.updateProfilePic(this, binding.toolbarIcon)
        })
    }

    private fun initView(binding: FragmentPlanBinding) {
        if (isFromMainTab) {
            Home.setUpProfileIcon(this, binding.toolbarIcon, TabItem.PURCHASE)
        } else {
            binding.toolbarIcon.setImageResource(R.drawable.ic_close_black_24dp)
            binding.toolbarIcon.setOnClickListener { activity?.finish() }
        }

        binding.appBar.run {
            isEnabled = false
        }

        binding.faq.setOnClickListener {
            PublicUtil.openInAppSubscriptionFaq(activity)
        }

        binding.terms.setOnClickListener {
            PublicUtil.openInAppTos(activity, Role.STUDENT)
        }

        binding.privacy.setOnClickListener {
            PublicUtil.openInAppPrivacy(activity, Role.STUDENT)
        }

        binding.subscriptionList.adapter = SubscriptionAdapter().apply {
            setListItemClickListener(object : BaseListItemClickListener {
                override fun onItemClick(position: Int) {
                    // getOrNull ignores a position that is no longer in the current list.
                    viewModel.availableSubscriptionList.getOrNull(position)?.let {
                        showPackageInfoDrawer(it)
                        sendGAEcommerceActionClick(it, position)
                    }
                }
            })
        }

        binding.tokenList.adapter = TokenPackAdapter(0).apply {
            setListItemClickListener(object : BaseListItemClickListener {
                override fun onItemClick(position: Int) {
                    viewModel.availableTokenList.getOrNull(position)?.let {
                        showPackageInfoDrawer(it)
                        // Token positions come after all subscriptions in the reported index.
                        sendGAEcommerceActionClick(it, position + viewModel.availableSubscriptionList.size)
                    }
                }
            })
        }

        binding.tokenTimeBaseList.adapter = TokenPackAdapter(1).apply {
            setListItemClickListener(object : BaseListItemClickListener {
                override fun onItemClick(position: Int) {
                    viewModel.availableTokenTimeBaseList.getOrNull(position)?.let {
                        showPackageInfoDrawer(it)
                        // With 2 subscriptions and 3 token packs, time-based position 0 reports
                        // index 5. detectScrollPosition traces impressions only for the
                        // subscription and token sections.
                        sendGAEcommerceActionClick(it, position + viewModel.availableSubscriptionList.size + viewModel.availableTokenList.size)
                    }
                }
            })
        }

        // Each from call pairs a transparent start colour and an end colour with a setter for one
        // view. The helper is attached to the scroll view through setUp.
        AppBarAnimationHelper().apply {
            appBar = binding.appBar
            from(
                    App.getColor(R.color.transparent) to App.getColor(R.color.text100),
                    { binding.title.setTextColor(it) }
            )
            from(
                    App.getColor(R.color.transparent) to App.getColor(R.color.background),
                    { binding.toolBar.setBackgroundColor(it) }
            )
            setUp(binding.scrollView)
        }
    }

    private fun trackScreen() {
        // The same screen name goes to both trackers.
        val screenName = getString(R.string.screen_profile_student_subscription)
        TrackingEvent.trackScreen(screenName)
        LeanplumEvent.trackState(screenName)
    }

    private fun scrollToTokenIfNeed() {
        if (isScrollToToken) {
            binding.tokenSection.run {
                // Global layout can fire before the section has a size, so the listener waits for
                // non-zero dimensions, removes itself so the scroll happens once, and then scrolls
                // after 200 ms to the section's offset within the scroll view.
                viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        this@run.let {
                            if (it.measuredWidth > 0 && it.measuredHeight > 0) {
                                it.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                Handler().postDelayed({
                                    binding.scrollView.smoothScrollTo(0, getValidTop(binding.tokenSection))
                                }, 200)
                            }
                        }
                    }
                })
            }
        }
    }

    override fun registerCreateReceivers() {
        registerOnCreateEvent("VIEW_UPDATE_AVATAR")
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Broadcasts for the action registered above are passed to the view model to handle.
        viewModel.handleBroadcastResult(intent)
    }


    private fun startTraceEcommerceImpression() {
        // Clearing the flags lets impressions be sent again each time the screen becomes visible.
        isSubscriptionEventPosted = false
        isTokenEventPosted = false

        binding.subscriptionList.apply {
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    this@apply.let {
                        if (it.measuredWidth > 0 && it.measuredHeight > 0) {
                            it.viewTreeObserver.removeOnGlobalLayoutListener(this)

                            subscriptionTop = getValidTop(binding.subscriptionList)
                            // The adapter was set in initView, so the double-bang holds once the
                            // view exists.
                            val itemCount = binding.subscriptionList.adapter!!.itemCount
                            // Places the bottom (itemCount - 1) / itemCount of the way down the
                            // list. For example, a list from 1000 px to 1200 px with 4 items gives
                            // 1000 + 200 * 3 / 4 = 1150. An empty list gives 0.
                            subscriptionBottom = if (itemCount > 0) {
                                subscriptionTop + (getValidBottom(binding.subscriptionList) - subscriptionTop) * (itemCount - 1) / itemCount
                            } else {
                                0
                            }

                            // The token list uses its full height as the bottom edge.
                            tokenTop = getValidTop(binding.tokenList)
                            tokenBottom = getValidBottom(binding.tokenList)

                            // This checks once right away, so sections already on screen are
                            // counted without any scrolling.
                            startListenScrollChanged()
                        }
                    }
                }
            })
        }
    }

    private fun detectScrollPosition() {
        binding.scrollView.let {
            // The visible height of the scroll view, compared with content offsets minus scrollY.
            val screenHeight = it.measuredHeight

            // Stop repeating [if all events was posted]
            if (isSubscriptionEventPosted && isTokenEventPosted) {
                removeScrollChangedListener()
                return
            }

            // Skip if the screen covered by a dialog
            if (checkIfViewIsCoverByDialog()) {
                return
            }

            // 2 situations :
            // 1. within the top boundary
            // 2. within the bottom boundary
            val subscriptionTopOffset = subscriptionTop - it.scrollY
            // A section counts as visible when its top or its bottom edge lies within the
            // viewport. For example, a top of 1000 with scrollY 200 and a height of 900 gives an
            // offset of 800, which is in range. A section taller than the viewport, with both
            // edges off screen, fails both tests.
            if (subscriptionTopOffset in 0..screenHeight || 0 <= subscriptionBottom - it.scrollY && subscriptionBottom - it.scrollY <= screenHeight) {
                // posted successfully or duplicated call
                if (!isSubscriptionEventPosted && !traceImpressionHandler.hasMessages(MSG_SUBSCRIPTION_VIEW)) {
                    // Saved posted request and send it after 3 seconds later.
                    // (Remove posted event, if it is exit screen before 3 seconds)
                    traceImpressionHandler.sendEmptyMessageDelayed(MSG_SUBSCRIPTION_VIEW, 3000)
                }
            } else {
                // Remove repeated element if the user can not see the element
                traceImpressionHandler.removeMessages(MSG_SUBSCRIPTION_VIEW)
            }

            val tokenTopOffset = tokenTop - it.scrollY
            if (tokenTopOffset in 0..screenHeight || 0 <= tokenBottom - it.scrollY && tokenBottom - it.scrollY <= screenHeight) {
                // posted successfully or duplicated call
                if (!isTokenEventPosted && !traceImpressionHandler.hasMessages(MSG_TOKEN_VIEW)) {
                    // Send the request after 3 seconds
                    traceImpressionHandler.sendEmptyMessageDelayed(MSG_TOKEN_VIEW, 3000)
                }
            } else {
                // Remove repeated element if the user can not see the element
                traceImpressionHandler.removeMessages(MSG_TOKEN_VIEW)
            }
        }
    }

    /**
     * Adds up the top of each view from the given one up to the view with id scroll_view. The
     * result is an offset within the scroll view's content, in the same coordinates as scrollY.
     * For example, a list at top 40 inside a section at top 960 gives 1000. Every ancestor must be
     * a ViewGroup inside scroll_view, otherwise the cast fails or the walk runs past the root.
     */
    internal fun getValidTop(viewGroup: ViewGroup): Int {
        var top = 0
        var validView: ViewGroup = viewGroup
        while (validView.id != R.id.scroll_view) {
            top += validView.top
            validView = validView.parent as ViewGroup
        }
        return top
    }

    internal fun getValidBottom(viewGroup: ViewGroup): Int {
        return getValidTop(viewGroup) + viewGroup.height
    }


    /**
     * startIndex offsets each position so the indices continue across lists.
     */
    private fun sendGAEcommerceImpression(packageList: List<Package>, startIndex: Int) {
        packageList.forEachIndexed { index, pack ->
            AnalyticsTracker.ECommerceEvent(pack).index(index + startIndex).trackImpression()
        }
    }

    private fun sendGAEcommerceActionClick(pack: Package, index: Int) {
        AnalyticsTracker.ECommerceEvent(pack).index(index).trackClickAction()
    }

    /**
     * Also used when the fragment is hidden. Without it, a pending message could send impressions
     * for a screen the user has left.
     */
    private fun removeHandler() {
        removeScrollChangedListener()
        traceImpressionHandler.removeMessages(MSG_SUBSCRIPTION_VIEW)
        traceImpressionHandler.removeMessages(MSG_TOKEN_VIEW)
    }


    internal fun startListenScrollChanged() {
        detectScrollPosition()
        binding.scrollView.apply {
            // Adding a listener to a ViewTreeObserver that is no longer alive throws, hence the
            // isAlive check.
            viewTreeObserver.takeIf { it.isAlive }?.addOnScrollChangedListener(scrollChangeListener)
        }
    }

    private fun removeScrollChangedListener() {
        binding.scrollView.apply {
            viewTreeObserver.takeIf { it.isAlive }?.removeOnScrollChangedListener(scrollChangeListener)
        }
    }

    private fun checkIfViewIsCoverByDialog(): Boolean {
        // Any DialogFragment in this fragment's manager pauses detection. Messages already
        // scheduled are not removed on this path.
        return fragmentManager?.fragments?.any { it is DialogFragment } ?: false
    }


    private fun showPackageInfoDrawer(pack: Package) {
        // Package (this list's model) and Plan (the checkout's) read the same server object under
        // the same JSON names, so the checkout gets the package re-read as a Plan.
        PackageInfoSheetActivity.start(this, Gson().run { fromJson(toJson(pack), Plan::class.java) })
        selectedPackage = pack
    }
}
