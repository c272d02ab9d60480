/*
 * Renders the find-tutor screen as a RecyclerView with one row per FindTutorSection.
 * getItemViewType maps each sealed subtype to a view type constant. onCreateViewHolder builds the
 * matching holder and hands it click events from the public fields. onBindViewHolder casts the
 * holder back and fills it with that section's data. The event fields are read only when a holder
 * is created, so they must be assigned before the list is shown. setData replaces the whole list.
 */
package app.findtutor

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.architecture.SingleLiveEvent
import app.home2.HomeSection
import app.home2.TopTutorsSectionDelegate
import app.resources.R
import app.ui3.getString

class FindTutorAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {

        private const val TYPE_TOP_TUTOR_SECTION = 1

        private const val TYPE_ASK_HINT_SECTION = 2

        private const val TYPE_RECENT_ASK_SECTION = 3
    }

    /**
     * Current rows in display order. The list is empty until setData is called, so the
     * RecyclerView starts with zero items.
     */
    private var sections: List<FindTutorSection> = emptyList()

    // // start of home tutor section -------------------------------------------------------------------

    var topTutorEvent: HomeSection.TutorSection? = null

    // // end of home tutor section ---------------------------------------------------------------------

    // // start of ask hint section ---------------------------------------------------------------------

    var openQbqaAskTypeHintEvent: SingleLiveEvent<Void>? = null

    // // end of ask hint section ---------------------------------------------------------------------

    // // start of my tutor section ---------------------------------------------------------------------

    var openTutorListEvent: SingleLiveEvent<Void>? = null

    var recentAskTutorProfileClickEvent: SingleLiveEvent<Int>? = null

    // // end of my tutor section ---------------------------------------------------------------------

    override fun getItemViewType(position: Int): Int {
        // The when is exhaustive over the sealed class, so adding a new subtype forces a new view
        // type branch here.
        return when (sections[position]) {
            is FindTutorSection.TopTutorSection -> TYPE_TOP_TUTOR_SECTION
            is FindTutorSection.AskHintSection -> TYPE_ASK_HINT_SECTION
            is FindTutorSection.RecentAskSection -> TYPE_RECENT_ASK_SECTION
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val section = sections[position]
        // Each cast holds because onCreateViewHolder built this holder from the view type that
        // getItemViewType returned for this same position.
        when (section) {
            is FindTutorSection.TopTutorSection -> {
                (holder as TopTutorsSectionDelegate).bind(section.topTutorsData)
            }
            is FindTutorSection.AskHintSection -> {
                (holder as RecentAskSectionTitleViewHolder).bind()
            }
            is FindTutorSection.RecentAskSection -> {
                (holder as RecentAskSectionViewHolder).onBind(
                    data = section.recentAskTutorList,
                    sectionTitleString = getString(R.string.ask_find_tutor_quick_list),
                    showSeeMore = true
                )
            }
        }
    }

    override fun getItemCount() = sections.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_TOP_TUTOR_SECTION -> {
                // Passes topTutorEvent as it is at creation time. A holder created while the field
                // is null keeps null, even if the field is set later.
                TopTutorsSectionDelegate(parent, topTutorEvent, 14)
            }
            TYPE_ASK_HINT_SECTION -> {
                RecentAskSectionTitleViewHolder.create(
                    parent = parent,
                    clickEvent = openQbqaAskTypeHintEvent
                )
            }
            TYPE_RECENT_ASK_SECTION -> {
                RecentAskSectionViewHolder.create(
                    parent,
                    tutorClickEvent = recentAskTutorProfileClickEvent,
                    seeMoreClickEvent = openTutorListEvent
                )
            }
            else -> {
                TopTutorsSectionDelegate(parent = parent, event = topTutorEvent)
            }
        }
    }

    fun setData(data: List<FindTutorSection>) {
        sections = data
        // No diffing is done, so every visible row is rebound on each call, even if only one
        // section changed.
        notifyDataSetChanged()
    }
}
