/*
 * Binds one subscribed live class row: title, picture, a status line and the first instructor's
 * name. A tap on the row reports the class and its adapter position to liveClassClickEvent. A tap
 * on the author name reports the instructor to instructorClickEvent. Rows are recycled, so
 * bindData resets the author field when there is no instructor.
 */
package mylive

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.liveclass.ui.LiveListUi
import app.resources.R
import app.ui.BaseViewHolder
import app.ui2.dp
import app.ui2.inflate
import app.ui3.getFormatDate
import app.ui3.getFormatTime
import app.ui3.getLiveDisplayDate
import app.ui3.getString
import app.ui3.setPictureSource
import co.gallara.datamodel.model.instructor.Instructor
import co.gallara.datamodel.model.live.LiveTopic

class LiveTopicViewHolder(
        parent: ViewGroup,
        private val liveClassClickEvent: (liveClass: LiveTopic, position: Int) -> Unit,
        private val instructorClickEvent: (instructor: Instructor) -> Unit
) : BaseViewHolder<LiveListUi.SubscribedLiveClassUi>(parent.inflate(R.layout.item_subscribed_live_class)) {

    private fun onInstructorClick(instructor: Instructor, view: View) {
        instructorClickEvent.invoke(instructor)
    }

    private fun onLiveClassClick(liveClass: LiveTopic, view: View) {
        // adapterPosition is read when the click happens, not at bind time, so the reported index
        // reflects the row's current place in the adapter.
        liveClassClickEvent.invoke(liveClass, adapterPosition)
    }

    override fun bindData(data: LiveListUi.SubscribedLiveClassUi) {
        val liveClass = data.liveClass
        val instructor = liveClass.instructors?.firstOrNull()

        itemView.findViewById<TextView>(R.id.title).text = liveClass.name
        itemView.findViewById<ImageView>(R.id.image).setPictureSource(liveClass.picture, dp(100))

        // A class counts as ended whenever no upcoming lesson start is set, including when the
        // value is blank.
        val hasUpcoming = !liveClass.upcomingLessonStartAt.isNullOrBlank()
        val ended = !hasUpcoming
        val enrollPending = liveClass.enrollStatus == "enroll_pending"
        val enrollDate = liveClass.enrollStartAt?.let { getFormatDate(it) }.orEmpty()

        // A pending enrollment takes priority over both other cases. For example, a pending class
        // with no enrollStartAt still shows the release-date string, with an empty date.
        itemView.findViewById<TextView>(R.id.time).text = when {
            enrollPending -> getString(R.string.courseoptimization_releaseDate, enrollDate)
            ended -> getString(R.string.mylive_class_ended_description)
            else -> liveClass.upcomingLessonStartAt.takeUnless { it.isNullOrBlank() }?.let {
                getString(R.string.mylive_class_ongoing_description, getLiveDisplayDate(it) + " " + getFormatTime(it))
            }
        }

        instructor?.let { author ->
            itemView.findViewById<TextView>(R.id.authorName).text = author.name
            listOf(
                    itemView.findViewById<TextView>(R.id.authorName)
            ).onEach {
                it.setOnClickListener { v ->
                    onInstructorClick(author, v)
                }
            }

        } ?: itemView.findViewById<TextView>(R.id.authorName).run {
            text = ""
            setOnClickListener(null)
            isClickable = false
        }

        itemView.setOnClickListener {
            onLiveClassClick(liveClass, it)
        }
    }
}
