/*
 * Shows the live-lesson section of the home screen as a horizontal row under a fixed title. The
 * title text, the "see all" click and the adapter are set once at construction. The listener both
 * receives the see-all click through liveSeeMoreEvent and is handed to LiveLessonAdapter. bind
 * only pushes data.liveLessons into that adapter.
 */
package app.home2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.EdgeSpacingDecoration
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui3.getString
import co.gallara.datamodel.model.home.HomeData

class LiveSectionViewHolder(parent: ViewGroup, listener: HomeSection.LiveSection?) :
    HomeItemViewHolder<HomeData.LiveSection, HomeSection.LiveSection>(
        LayoutInflater.from(parent.context).inflate(LayoutIds.home_section_live, parent, false),
        listener
    ) {

    init {

        // The heading comes from a string resource, not from the bound data, so every live section
        // shows the same title.
        itemView.findViewById<TextView>(ViewIds.title).text =
            getString(StringResourceIds.home_rc_upcoming_title)

        with(itemView.findViewById<TextView>(ViewIds.seeAll)) {
            setOnClickListener { view -> onSeeMoreClick(listener, view) }
        }
        with(itemView.findViewById<RecyclerView>(ViewIds.recyclerView)) {
            adapter = LiveLessonAdapter(listener)
            addItemDecoration(EdgeSpacingDecoration())
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        }
    }

    private fun onSeeMoreClick(listener: HomeSection.LiveSection?, view: View) {
        // A null listener or a null liveSeeMoreEvent turns the tap into a no-op.
        listener?.liveSeeMoreEvent?.call()
    }

    override fun bind(data: HomeData.LiveSection) {
        // The cast relies on init having installed a LiveLessonAdapter.
        val adapter = itemView.findViewById<RecyclerView>(ViewIds.recyclerView).adapter as LiveLessonAdapter
        adapter.setData(data.liveLessons)
    }
}
