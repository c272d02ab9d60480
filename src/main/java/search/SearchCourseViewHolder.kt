/*
 * Binds a course search result as a nested list of course cards, following the same pattern as the
 * article holder. onBind replaces courses, and the inner CourseAdapter is refreshed from that
 * list. Each card shows the image, a status tag, the title, hashtag lines and the lesson count.
 * The tag and hashtag views each have their visibility tied to a condition. Tapping a card posts
 * that course to the shared click event.
 */
package search

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.architecture.SingleLiveEvent
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.dp
import app.ui2.inflate
import app.ui2.load
import app.ui2.visibleIfAndSetup
import app.ui3.getString
import co.drasalix.gallara.view.EdgeSpacingDecoration
import co.gallara.datamodel.model.search.SearchCourse

class SearchCourseViewHolder(
    view: View,
    private val searchCourseClickEvent: SingleLiveEvent<SearchCourse>
) : SearchBaseHolder<SearchResultItem.CourseItem>(view) {

    /**
     * Read directly by CourseAdapter and empty before the first bind, so nothing is drawn until
     * onBind runs.
     */
    private var courses = listOf<SearchCourse>()

    init {
        itemView.findViewById<RecyclerView>(ViewIds.recyclerView).apply {
            adapter = CourseAdapter()
            addItemDecoration(
                EdgeSpacingDecoration(
                    16.dp(),
                    0,
                    16.dp(),
                    0
                )
            )
        }
    }

    /**
     * The list is replaced before notifyDataSetChanged, so the adapter's count and rows always
     * match the new courses.
     */
    override fun onBind(data: SearchResultItem.CourseItem) {
        courses = data.courseList
        (itemView.findViewById<RecyclerView>(ViewIds.recyclerView).adapter as CourseAdapter?)?.notifyDataSetChanged()
    }

    inner class CourseAdapter : RecyclerView.Adapter<CourseItemViewHolder>() {

        override fun getItemCount(): Int = courses.count()
        override fun onBindViewHolder(holder: CourseItemViewHolder, position: Int) =
            holder.bind(courses[position])

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseItemViewHolder {
            return CourseItemViewHolder(
                parent.inflate(LayoutIds.item_search_course)
            )
        }
    }

    inner class CourseItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(data: SearchCourse) {
            itemView.apply {
                setOnClickListener {
                    searchCourseClickEvent.postValue(data)
                }

                findViewById<ImageView>(ViewIds.image).load(data.picture.originalUrl)
                // The tag's visibility depends on contentStatus being non-null, and its text is
                // supplied in the setup block.
                findViewById<TextView>(ViewIds.courseTag).visibleIfAndSetup(data.contentStatus != null) {
                    findViewById<TextView>(ViewIds.courseTag).text = data.contentStatus
                }
                findViewById<TextView>(ViewIds.courseTitle).text = data.title
                // Visibility follows whether any hashtags exist. Hashtags are joined one per line,
                // so for example a and b become "a\nb".
                findViewById<TextView>(ViewIds.courseDescription).visibleIfAndSetup(data.contentHashtags.isNotEmpty()) {
                    findViewById<TextView>(ViewIds.courseDescription).text = data.contentHashtags.joinToString(separator = "\n")
                }
                // Count and label are joined with a space; 12 lessons gives "12 " followed by the
                // course_enrolled_tab1 string.
                findViewById<TextView>(ViewIds.lessonAmount).text =
                    data.lessonsAmount.toString() + " " + getString(StringResourceIds.course_enrolled_tab1)
            }
        }
    }
}
