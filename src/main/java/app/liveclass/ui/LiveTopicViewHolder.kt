/*
 * Fills one home live-class card from a HomeLiveClassUi: picture, hashtag, name, a schedule line
 * and the first instructor's name. Each bind reassigns the texts and listeners, so a recycled row
 * does not keep the previous item's click targets. A tap on the author name goes to the instructor
 * callback, and a tap elsewhere on the row goes to the class callback with the row's adapter
 * position.
 */
package app.liveclass.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.ui.BaseViewHolder
import app.ui2.dp
import app.ui2.visibleIfAndSetup
import app.ui3.getFormatTime
import app.ui3.getLiveDisplayDate
import app.ui3.getString
import app.ui3.setPictureSource
import co.gallara.datamodel.model.instructor.Instructor
import co.gallara.datamodel.model.live.LiveTopic
import kotlinx.android.synthetic.main.item_live_class.view.*

class LiveTopicViewHolder(
    parent: ViewGroup,
    private val liveClassClickEvent: (LiveTopic, Int) -> Unit,
    private val instructorClickEvent: (Instructor) -> Unit
) : BaseViewHolder<LiveListUi.HomeLiveClassUi>(
    LayoutInflater.from(parent.context).inflate(LayoutIds.item_live_class, parent, false)
) {

    override fun bindData(data: LiveListUi.HomeLiveClassUi) {
        val liveClass = data.liveClass
        // Only the first instructor is shown, and a null or empty list yields null and the else
        // branch below.
        val ins = liveClass.instructors?.firstOrNull()
        itemView.apply {
            image.setPictureSource(liveClass.picture, 140.dp)
            hashTag.visibleIfAndSetup(liveClass.hashTag != null) { text = liveClass.hashTag }
            title.text = liveClass.name
            // no upcoming lesson means the class has ended
            time.text = if (liveClass.upcomingLessonStartAt.isNullOrBlank()) {
                getString(StringResourceIds.mylive_class_ended_description)
            } else {
                // This branch only runs for a non-blank start, so the chain yields the ongoing
                // text with the date and the time joined by one space.
                liveClass.upcomingLessonStartAt?.takeUnless { it.isBlank() }?.let { upcomingLessonStartAt ->
                    getString(
                        StringResourceIds.mylive_class_ongoing_description,
                        "${getLiveDisplayDate(upcomingLessonStartAt)} ${getFormatTime(upcomingLessonStartAt)}"
                    )
                }
            }
            // With no instructor, this bind clears authorName's text and listener.
            if (ins != null) authorName.run {
                text = ins.name
                listOf(this).forEach { it.setOnClickListener { v -> onInstructorClick(ins, v) } }
            } else authorName.run {
                text = null
                setOnClickListener(null)
                // Not clickable, so a tap there opens the class like the rest of the row.
                isClickable = false
            }
            // The whole card is the target, so this handles taps that a clickable child such as
            // authorName does not take.
            setOnClickListener { onLiveClassClick(liveClass, it) }
        }
    }

    private fun onInstructorClick(instructor: Instructor, view: View) {
        instructorClickEvent(instructor)
    }

    private fun onLiveClassClick(liveClass: LiveTopic, view: View) {
        // adapterPosition is read at tap time rather than bind time, and it can be NO_POSITION
        // (-1) if the row is no longer in the adapter.
        liveClassClickEvent(liveClass, adapterPosition)
    }
}
