/*
 * Shows a swiping row of banners in a ViewPager2 with a page indicator, and moves to the next page
 * every five seconds. bindData loads the banners into the inner adapter, resets to the first page
 * and starts the timer job. Page selection and window attach restart that job, and window detach
 * cancels it. The job runs in the lifecycle scope only while resumed, and each banner holder sends
 * clicks back through bannerClickAction.
 */
package app.content

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.content.HomeSectionUi.BannersSectionUi
import app.home2.BannerViewHolder
import pager.PageOffsetTransformer
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.BaseViewHolder
import app.ui2.dp
import app.ui2.inflate
import co.drasalix.gallara.view.ViewPagerIndicator
import co.gallara.datamodel.model.marketing.Banner
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * view holder for banner section
 */
class BannerSectionViewHolder(
    parent: ViewGroup,
    private val lifecycleCoroutineScope: LifecycleCoroutineScope
) : BaseViewHolder<BannersSectionUi>(parent.inflate(LayoutIds.content_banner_section)) {

    /**
     * Set on every bind. Holders read it at click time through a lambda, so they call the action
     * of the latest bind.
     */
    lateinit var bannerClickAction: (Banner) -> Unit
    /**
     * Stays non-null after its first start, even once cancelled, which is what lets the attach and
     * page callbacks restart the timer.
     */
    private var autoSwitchJob: Job? = null

    // restarts the auto switch timer whenever a page gets selected
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        // A selection made by the timer loop also lands here and replaces the job, so the five
        // seconds count from the latest page change.
        override fun onPageSelected(position: Int) {
            autoSwitchJob?.let {
                autoSwitchViewPager()
            }
        }
    }

    init {
        itemView.findViewById<ViewPager2>(ViewIds.viewPager).apply {
            offscreenPageLimit = 6
            adapter = BannerSectionAdapter()
            setPageTransformer(
                PageOffsetTransformer(
                    pageMargin = dp(20),
                    pageOffset = dp(12)
                )
            )
            registerOnPageChangeCallback(pageChangeCallback)
        }
        itemView.findViewById<ViewPagerIndicator>(ViewIds.indicator)
            .attach(itemView.findViewById<ViewPager2>(ViewIds.viewPager))
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Before the first bind there is no job, so attaching alone does not start the
                // timer.
                autoSwitchJob?.let {
                    autoSwitchViewPager()
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                autoSwitchJob?.cancel()
            }
        })
    }

    override fun bindData(data: BannersSectionUi) {
        bannerClickAction = data.bannerClickAction
        (itemView.findViewById<ViewPager2>(ViewIds.viewPager).adapter as BannerSectionAdapter).setData(data.banners)
        itemView.findViewById<ViewPager2>(ViewIds.viewPager).currentItem = 0
        itemView.findViewById<ViewPagerIndicator>(ViewIds.indicator).itemCount = data.banners.size
        autoSwitchViewPager()
    }

    fun autoSwitchViewPager() {
        autoSwitchJob?.cancel()
        autoSwitchJob = lifecycleCoroutineScope.launchWhenResumed {
            delay(5000L)
            while (true) {
                itemView.findViewById<ViewPager2>(ViewIds.viewPager).run {
                    // Wraps to the first page after the last: with 3 banners the pages go 0, 1, 2,
                    // 0. With no banners itemCount - 1 is -1, so the position stays 0.
                    val position = if (currentItem >= (adapter as BannerSectionAdapter).itemCount - 1) {
                        0
                    } else {
                        currentItem + 1
                    }
                    currentItem = position
                }
                delay(5000L)
            }
        }
    }

    inner class BannerSectionAdapter : RecyclerView.Adapter<BannerViewHolder>() {
        private val banners = arrayListOf<Banner>()

        override fun getItemCount(): Int = banners.size

        fun setData(dataList: List<Banner>) {
            banners.clear()
            banners.addAll(dataList)
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
            holder.bindData(data = banners[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
            return BannerViewHolder(
                parent = parent,
                bannerClickAction = { banner -> bannerClickAction(banner) }
            )
        }
    }
}
