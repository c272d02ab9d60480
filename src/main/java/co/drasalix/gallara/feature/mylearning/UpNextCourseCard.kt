/*
 * A card view that shows one course Lesson as the up-next item. Each constructor inflates
 * view_up_next_course_lesson into the card itself. bindUpNextCard then fills the picture, the
 * lesson and course names, a percent progress bar and a Start or Continue label from upNextData.
 */
package co.drasalix.gallara.feature.mylearning

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import co.gallara.datamodel.model.course.Lesson
import kotlinx.android.synthetic.main.view_up_next_course_lesson.view.*
import app.ui3.getString
import app.ui3.setFitImageUrl

class UpNextCourseCard : BaseUpNextCard<Lesson> {

    /**
     * All four constructors inflate the same layout, so any added constructor must do so too, or
     * the synthetic view lookups will find nothing.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.view_up_next_course_lesson, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_up_next_course_lesson, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.view_up_next_course_lesson, this, true)
    }

    constructor(context: Context, upNextData: Lesson) : super(context, upNextData) {
        LayoutInflater.from(context).inflate(R.layout.view_up_next_course_lesson, this, true)
    }

    override fun bindUpNextCard() {
        // A null upNextData leaves the views as they were.
        upNextData?.let {
            rootLayout.clipToOutline = true
            it.picUrl?.let {
               image.setFitImageUrl(it)
            }
            lessonName.text = it.title
            courseName.text = it.courseName

            // The fraction of the lesson watched, with a zero duration mapped to 0 rather than
            // dividing by zero. For example, 90 watched of 360 gives 0.25.
            val progress = if (it.duration > 0) it.getWatchProgressDuration().toFloat() / it.duration.toFloat()
            else 0f

            // Scaled to a whole percent and truncated, so 0.25 shows as 25.
            learningProgress.progress = (progress * 100).toInt()

            // Only a progress of exactly 0 shows the start label; any watched amount shows
            // continue.
            watchText.text = getString(
                if (progress == 0f) R.string.home_my_courses_start
                else R.string.home_my_courses_continue
            )
        }
    }
}
