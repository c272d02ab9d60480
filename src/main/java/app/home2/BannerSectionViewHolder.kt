/*
 * Shows the home banner section as a ViewPager2 carousel with a page indicator, and moves to the
 * next page every five seconds while the lifecycle is resumed. The init block sets up the pager
 * once, with its adapter, page transformer and page-change callback. bind pushes the banners into
 * the inner adapter, sets the indicator count and starts the timer. Any page selection after that
 * cancels and relaunches the timer, so a manual swipe resets the five-second wait. Banner taps go
 * to the section's click action and are tracked.
 */
package app.home2

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.home.HomeTracker
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui2.dp
import app.ui2.inflate
import co.drasalix.gallara.view.ViewPagerIndicator
import co.gallara.datamodel.model.home.HomeData
import co.gallara.datamodel.model.marketing.Banner
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import pager.PageOffsetTransformer
import android.view.ViewGroup

class BannerSectionViewHolder(parent: ViewGroup, event: HomeSection.BannerSection?, private val lifecycleCoroutineScope: LifecycleCoroutineScope) : HomeItemViewHolder<HomeData.BannerSection, HomeSection.BannerSection>(parent.inflate(LayoutIds.home_section_promotions), event) {

    /**
     * Stays null until the first bind, so page selections before bind do not start the timer.
     */
    private var autoSwitchJob: Job? = null

    // Restarts the auto-switch timer whenever the user changes the page
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            if (autoSwitchJob != null) {
                autoSwitchViewPager()
            }
        }
    }

    init {

        itemView.findViewById<ViewPager2>(ViewIds.viewPager).apply {
            // Keeps up to six pages on each side of the current one attached.
            offscreenPageLimit = 6
            adapter = HomeBannerAdapter()

            setPageTransformer(PageOffsetTransformer(dp(20), dp(12)))

            registerOnPageChangeCallback(pageChangeCallback)
        }

        itemView.findViewById<ViewPagerIndicator>(ViewIds.indicator).attach(itemView.findViewById<ViewPager2>(ViewIds.viewPager))
    }

    fun autoSwitchViewPager() {
        // Cancelling first keeps one loop per holder; launchWhenResumed pauses the loop while the
        // lifecycle is not resumed.
        autoSwitchJob?.cancel()

        autoSwitchJob = lifecycleCoroutineScope.launchWhenResumed {
            while (true) {
                delay(5000)

                itemView.findViewById<ViewPager2>(ViewIds.viewPager).apply {

                    // Wraps to the start. With 3 banners, page 2 goes to 0. With no banners,
                    // itemCount - 1 is -1, so the page is set to 0. Changing currentItem fires
                    // onPageSelected, which replaces this job with a fresh one, so each automatic
                    // step also restarts the timer.
                    currentItem = if (currentItem >= (adapter as HomeBannerAdapter).itemCount - 1) {
                        0
                    } else {
                        currentItem + 1
                    }
                }
            }
        }
    }

    override fun bind(data: HomeData.BannerSection) {
        // The cast depends on init having installed a HomeBannerAdapter.
        val adapter = itemView.findViewById<ViewPager2>(ViewIds.viewPager).adapter as HomeBannerAdapter
        adapter.setData(data.banners)
        itemView.findViewById<ViewPagerIndicator>(ViewIds.indicator).itemCount = data.banners.size
        autoSwitchViewPager()
    }

    /**
     * Declared inner so it can reach the outer holder's event.
     */
    inner class HomeBannerAdapter : RecyclerView.Adapter<BannerViewHolder>() {
        private val banners: MutableList<Banner> = mutableListOf()

        override fun getItemCount(): Int {
            return banners.size
        }

        /**
         * Replaces the whole list and redraws every page.
         */
        fun setData(dataList: List<Banner>) {
            banners.clear()
            banners.addAll(dataList)

            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
            holder.bindData(banners[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {

            // The click action runs only when an event is present; the banner content is tracked
            // as a string.
            return BannerViewHolder(parent) { banner ->
                event?.bannerClickAction?.invoke(banner)
                HomeTracker.trackMktBannerClick(banner.id, "${banner.bannerContent}")
            }
        }
    }
}
