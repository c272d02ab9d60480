/*
 * Search result row that shows a horizontal nested list of regular classes. onBind stores the
 * item's class list in a field and refreshes the inner RegularClassAdapter, which reads that field
 * for its count and hands each entry to a RegularClassItemHolder. Each item holder fills in the
 * image, title, live lesson name, a status label coloured by lesson status, the first instructor
 * and a content status. It also posts the clicked class to the event that the owner passed in.
 */
package search

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.architecture.SingleLiveEvent
import app.resources.ColorRes2
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.dp
import app.ui2.inflate
import app.ui2.load
import app.ui2.visibleIfAndSetup
import app.ui3.getCalendar
import app.ui3.getColor
import app.ui3.getFormatDate
import app.ui3.getFormatTime
import app.ui3.getString
import app.ui3.isTomorrow
import app.ui3.setAvatar
import co.drasalix.gallara.view.EdgeSpacingDecoration
import co.gallara.datamodel.model.search.SearchRegularClass
import co.gallara.datamodel.model.search.SearchRegularClassLesson
import de.hdodenhof.circleimageview.CircleImageView

class SearchRegularClassHolder(view: View, private val searchRegularClassClickEvent: SingleLiveEvent<SearchRegularClass>) :
        SearchBaseHolder<SearchResultItem.RegularClassItem>(view) {
    /**
     * The adapter and the 16dp start and end spacing are set up once, at construction. Adding the
     * decoration in onBind would stack another one on every rebind.
     */
    init {
        itemView.apply {
            findViewById<RecyclerView>(ViewIds.recyclerView).adapter = RegularClassAdapter()
            findViewById<RecyclerView>(ViewIds.recyclerView).addItemDecoration(EdgeSpacingDecoration(16.dp, 0, 16.dp, 0))
        }
    }

    /**
     * Shared by the outer holder and the inner adapter. onBind replaces the list and then notifies
     * the adapter, which reads it again for its count and its positions.
     */
    private var regularClasses: List<SearchRegularClass> = listOf()

    inner class RegularClassAdapter : RecyclerView.Adapter<RegularClassItemHolder>() {

        override fun getItemCount(): Int {
            return regularClasses.size
        }

        override fun onBindViewHolder(holder: RegularClassItemHolder, position: Int) {
            holder.bind(regularClasses[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RegularClassItemHolder {
            return RegularClassItemHolder(parent.inflate(LayoutIds.item_search_regular_class))
        }
    }

    inner class RegularClassItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Reaches the outer holder's event through the inner-class reference, so every nested item
         * reports to the same event.
         */
        private fun onRegularClassClick(holder: SearchRegularClassHolder, data: SearchRegularClass, view: View) {
            holder.searchRegularClassClickEvent.postValue(data)
        }

        // Schedule label for the lesson; empty when it has no start time or an unknown status
        fun buildStatusText(lesson: SearchRegularClassLesson): String {
            val lessonStartAt = lesson.startAt ?: return ""
            val time = getFormatTime(lessonStartAt)
            return when (lesson.status) {
                "upcoming" -> {
                    // Example: an "upcoming" lesson that starts tomorrow gives the
                    // ongoing-description text filled with the tomorrow string, a comma and the
                    // time. On any later day, the formatted date takes the place of the tomorrow
                    // string.
                    val date = if (getCalendar(lessonStartAt).isTomorrow()) {
                        getString(StringResourceIds.common_tomorrow)
                    } else {
                        getFormatDate(lessonStartAt)
                    }
                    getString(StringResourceIds.mylive_class_ongoing_description, "$date, $time")
                }
                "live" ->
                    "\u30FB${getString(StringResourceIds.rcoptimization_search_tag_onair)}"
                "today_upcoming" ->
                    getString(StringResourceIds.mylive_class_ongoing_description, "${getString(StringResourceIds.common_today)}, $time")
                else -> ""
            }
        }

        /**
         * Only "live" lessons get red100; every other status gets text80, including statuses whose
         * label is empty.
         */
        fun resolveStatusColor(lesson: SearchRegularClassLesson): Int =
                getColor(if (lesson.status == "live") {
                    ColorRes2.red100
                } else {
                    ColorRes2.text80
                })

        fun bind(data: SearchRegularClass) {
            // The listener is replaced on each bind, so a recycled item reports the class it now
            // displays.
            itemView.setOnClickListener { onRegularClassClick(this@SearchRegularClassHolder, data, it) }

            val ivImage: ImageView = itemView.findViewById(ViewIds.image)
            ivImage.load(data.picture.originalUrl)
            itemView.findViewById<TextView>(ViewIds.regularClassTitle).text = data.name

            itemView.findViewById<TextView>(ViewIds.episodeTitle).visibleIfAndSetup(data.liveLesson != null) {
                this.text = data.liveLesson?.name
            }

            // Visibility is based on the label text itself: the view is hidden when there is no
            // live lesson or when buildStatusText returns empty. The label is then built a second
            // time inside the setup block.
            itemView.findViewById<TextView>(ViewIds.upcomingText).visibleIfAndSetup(!data.liveLesson?.let { buildStatusText(it) }.isNullOrEmpty()) {
                data.liveLesson?.let { lesson ->
                    this.text = buildStatusText(lesson)
                    this.setTextColor(resolveStatusColor(lesson))
                }
            }

            // Only the first instructor is shown; both the avatar and the name are gated on the
            // instructor list being non-empty.
            itemView.findViewById<CircleImageView>(ViewIds.instructorAvatar).visibleIfAndSetup(data.instructors.isNotEmpty()) {
                setAvatar(data.instructors[0].avatar)
            }

            itemView.findViewById<TextView>(ViewIds.instructorName).visibleIfAndSetup(data.instructors.isNotEmpty()) {
                this.text = data.instructors[0].name
            }

            // Hidden when contentStatus is null or empty.
            itemView.findViewById<TextView>(ViewIds.contentStatus).visibleIfAndSetup(!data.contentStatus.isNullOrEmpty()) {
                this.text = data.contentStatus
            }
        }
    }

    /**
     * Swaps in the new list, then redraws the nested list in full. The safe cast skips the refresh
     * if the adapter is not a RegularClassAdapter.
     */
    override fun onBind(data: SearchResultItem.RegularClassItem) {
        regularClasses = data.regularClassList
        (itemView.findViewById<RecyclerView>(ViewIds.recyclerView).adapter as RegularClassAdapter?)?.notifyDataSetChanged()
    }
}
