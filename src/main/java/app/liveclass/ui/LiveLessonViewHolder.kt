/*
 * Binds one live lesson row. The lesson's status decides whether the live badge or the time shows.
 * The row then gets its picture, time, names, rating and first instructor, and click handlers for
 * the row and the instructor name.
 */
package app.liveclass.ui

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources.AppResources
import app.ui2.dp
import app.ui2.visibleIf
import app.ui2.visibleIfAndSetup
import app.ui3.getDisplayTime
import app.ui3.setPictureSource
import co.gallara.datamodel.model.classes.TimeSlot
import co.gallara.datamodel.model.instructor.Instructor
import co.gallara.datamodel.model.live.LiveLesson
import kotlinx.android.synthetic.main.item_my_live_lesson.view.*

class LiveLessonViewHolder(parent: ViewGroup,
                           private val liveLessonClickEvent: (LiveLesson, position: Int) -> Unit,
                           private val instructorClickEvent: (Instructor) -> Unit) : ScheduleSaveViewHolder(parent, AppResources.LayoutIds.item_my_live_lesson) {

    override fun bindData(data: LiveListUi.LiveLessonUi) {
        with(data.liveLesson) {
            // Only the first instructor is shown or clickable.
            val instructor = instructors?.firstOrNull()
            // "live" shows the badge and hides the time, and "free" hides both. Any other status
            // hides the badge and shows the time.
            when(status){
                "live" -> {
                    itemView.liveNow.visibility = View.VISIBLE
                    itemView.time.visibility = View.GONE
                }

                "free" -> {
                    itemView.liveNow.visibility = View.GONE
                    itemView.time.visibility = View.GONE
                }

                else -> {
                    // INVISIBLE keeps the badge's space, so the row layout does not shift.
                    itemView.liveNow.visibility = View.INVISIBLE
                    itemView.time.visibility = View.VISIBLE
                }
            }
            itemView.image.setPictureSource(picture, width = 100.dp())

            // The time text is set even when the time view is hidden.
            val displayTime = TimeSlot(startTime, endTime).getDisplayTime()
            itemView.time.text = displayTime
            itemView.episodeName.text = name
            itemView.topicName.text = topic

            // Null and 0f both count as no rating. For example, 4.5f shows "4.5" and 0f hides the
            // view.
            val hasRating = averageRate != null && averageRate != 0f
            itemView.aveRating.visibleIfAndSetup(hasRating) { it.text = averageRate.toString() }
            // The dot separator needs both a rating and a non-empty instructor name.
            itemView.aveRatingDot.visibleIf(hasRating && instructor?.name?.isNotEmpty() == true)

            if(instructor != null) {
                itemView.authorName.text = instructor?.name
                itemView.authorName.setOnClickListener {
                    instructorClickEvent(instructor)
                }
            } else {
                // Held views are reused, so clearing here stops a previous row's name and listener
                // from carrying over.
                itemView.authorName.text = null
                itemView.authorName.setOnClickListener(null)
                // Not clickable, so a tap there opens the lesson like the rest of the row.
                itemView.authorName.isClickable = false
            }

            // The position is read at tap time. NO_POSITION means the holder is no longer bound to
            // a row, so the tap is ignored.
            itemView.setOnClickListener { if(adapterPosition!=RecyclerView.NO_POSITION) liveLessonClickEvent(this, adapterPosition) }
        }
    }
}
