/*
 * Shows a bundle plans section as a horizontally paged ViewPager2 with a page indicator, and moves
 * to the next page every five seconds while the lifecycle is resumed. The pager is set up once in
 * init. onBind gives the plans to the adapter, attaches the indicator at the remembered page and
 * starts the timer. onViewRecycled stops the timer, stores the current page and detaches the
 * indicator.
 */
package app.plan.ui

import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.viewpager2.widget.ViewPager2
import app.architecture.SingleLiveEvent
import app.payment.plan.PlanSection
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui2.dp
import co.drasalix.gallara.view.ViewPagerIndicator
import co.gallara.datamodel.model.transaction.student.Plan
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class BundlePlanSectionViewHolder(
    parent: ViewGroup,
    private val planListener: SingleLiveEvent<Plan>? = null,
    private val lifecycleScope: LifecycleCoroutineScope
) : PlanSectionViewHolder<PlanSection.BundlePlansSection>(parent.inflate(LayoutIds.layout_store_page_bundle_section)) {

    /**
     * Page stored at recycle time and passed to the indicator on the next bind, then reset to 0,
     * so only the first bind after a recycle uses it.
     */
    private var currentPage = 0
    private var autoSwitchJob: Job? = null

    /**
     * Any page change restarts the five second countdown, so a manual swipe gets a full interval;
     * this includes changes the timer makes itself. It does nothing after recycling, since
     * autoSwitchJob is then null.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            if (autoSwitchJob != null) {
                autoSwitchViewPager()
            }
        }
    }

    init {
        itemView.findViewById<ViewPager2>(ViewIds.viewPager)?.run {
            offscreenPageLimit = 3
            adapter = BundlePlanAdapter(planListener)
            setPageTransformer(PageMarginTransformer().also {
                it.pageOffset = dp(32)
                it.pageMargin = dp(12)
            })
            registerOnPageChangeCallback(pageChangeCallback)
        }
    }

    private fun autoSwitchViewPager() {
        // Cancelling the previous job first keeps a single loop running; launchWhenResumed pauses
        // the loop while the lifecycle is not resumed.
        autoSwitchJob?.cancel()
        autoSwitchJob = lifecycleScope.launchWhenResumed {
            delay(5000)
            while (true) {
                with(itemView.findViewById<ViewPager2>(ViewIds.viewPager)) {
                    val currentItem = currentItem
                    val adapter = adapter as BundlePlanAdapter
                    // Wraps to the first page: with 3 plans, item 2 goes to 0 and item 0 goes to
                    // 1; with no plans, 0 >= -1 selects item 0.
                    setCurrentItem(if (currentItem >= adapter.itemCount - 1) 0 else (currentItem + 1))
                }
                delay(5000)
            }
        }
    }

    override fun onViewRecycled() {
        autoSwitchJob?.cancel()
        autoSwitchJob = null
        // Read before the indicator is detached so the next onBind can reattach at the same page.
        currentPage = itemView.findViewById<ViewPager2>(ViewIds.viewPager)?.currentItem ?: 0
        itemView.findViewById<ViewPagerIndicator>(ViewIds.indicator).detach(itemView.findViewById<ViewPager2>(ViewIds.viewPager))
    }

    override fun onBind(planSection: PlanSection.BundlePlansSection) {
        val plans = planSection.plans
        itemView.findViewById<ViewPager2>(ViewIds.viewPager)?.apply {
            (adapter as BundlePlanAdapter?)?.setData(plans)
        }
        itemView.findViewById<ViewPagerIndicator>(ViewIds.indicator)?.apply {
            itemCount = plans.size
            // The indicator count is set before attaching, so the restored page falls within the
            // new plan list.
            attach(itemView.findViewById(ViewIds.viewPager), currentPage)
            currentPage = 0
        }
        autoSwitchViewPager()
    }
}
