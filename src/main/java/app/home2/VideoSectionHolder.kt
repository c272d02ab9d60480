/*
 * Renders a home section as a horizontal, snapping carousel of video cards. The constructor sets
 * fixed header texts and configures the nested list. transformSectionData keeps only video
 * entries, and createItemView sizes each card's image once when the row is created. bindItemView
 * then fills the card for each position. A tap on a card's image is posted to the optional event
 * object and tracked, while a see-all tap only fires its event.
 */
package app.home2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.home.EdgeSpacingDecoration
import app.home.HomeTracker
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.ViewUtils
import app.ui3.getFormattedTimeBySec
import app.ui3.getString
import co.gallara.datamodel.model.academy.Academy
import co.gallara.datamodel.model.home.HomeData

class VideoSectionHolder(parent: ViewGroup, event: HomeSection.VideoSection?) : HomeSectionViewHolder<HomeData.VideoSection, Academy, HomeSection.VideoSection>(
    LayoutIds.home_section_video,
    parent,
    event
) {
    init {
        with(itemView) {
            findViewById<TextView>(ViewIds.title).text = getString(StringResourceIds.home_academy_title)
            findViewById<TextView>(ViewIds.seeAll).text = getString(StringResourceIds.home_academy_viewall)

            val recyclerView = findViewById<RecyclerView>(ViewIds.recyclerView)
            with(recyclerView) {
                // PagerSnapHelper makes a fling settle on a single card, and the horizontal
                // LinearLayoutManager set below lays the cards out in one row.
                PagerSnapHelper().attachToRecyclerView(this)
                addItemDecoration(EdgeSpacingDecoration())
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            }
            recyclerView.setNestedAdapter()
        }
    }

    override fun createItemView(inflater: LayoutInflater, parent: ViewGroup): View {
        return inflater.inflate(LayoutIds.holder_home_academy_article, parent, false).apply {
            // Sizing is done at inflation rather than in bindItemView, so it runs once per created
            // row and not on each rebind.
            findViewById<ImageView>(ViewIds.image).setHorizontalCardSize()
        }
    }

    override fun bindItemView(itemView: View, data: Academy, position: Int) {
        with(itemView) {
            ViewUtils.load(findViewById<ImageView>(ViewIds.image), data.thumbnail)
            findViewById<ImageView>(ViewIds.image).setOnClickListener {
                event?.videoClickEvent?.value = data
                HomeTracker.trackHomeVideoClick(data.id)
            }
            findViewById<TextView>(ViewIds.title).text = data.title
            // videoLength is handed to the seconds-based formatter, with false as its second
            // argument.
            findViewById<TextView>(ViewIds.time).text = getFormattedTimeBySec(data.videoLength, false)
            // This is set visible on every bind, so a recycled row always shows the view-count
            // group.
            findViewById<Group>(ViewIds.video_views).visibility = View.VISIBLE
        }
    }

    override fun bindSectionView(itemView: View, data: HomeData.VideoSection) {
        with(itemView) {
            // This link is never hidden, and its tap fires videoSeeMoreEvent with no payload.
            findViewById<TextView>(ViewIds.seeAll).setOnClickListener {
                event?.videoSeeMoreEvent?.call()
            }
        }
    }

    override fun transformSectionData(data: HomeData.VideoSection): List<Academy> {
        // No cap is applied, so every video entry in the section is shown.
        return data.academies.academies.filter { it.isVideo() }
    }
}
