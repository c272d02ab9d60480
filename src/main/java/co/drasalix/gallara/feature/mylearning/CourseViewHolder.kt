/*
 * Binds one enrolled course card, with its picture, its name and a status line, and forwards
 * clicks on the card to the course click action. The status text comes from the enrollment status
 * and the progress percentage, checked in a fixed order.
 */
package co.drasalix.gallara.feature.mylearning

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui.BaseViewHolder
import app.ui2.dp
import app.ui2.inflate
import app.ui3.getFormatDate
import app.ui3.getString
import app.ui3.setPictureSource
import co.gallara.datamodel.model.course.Course

class CourseViewHolder(parent: ViewGroup) : BaseViewHolder<MyLearningUi.MyCourseUi>(parent.inflate(LayoutIds.holder_my_learning_my_course)) {

    override fun bindData(data: MyLearningUi.MyCourseUi) {
        val course = data.course
        val isExpired = course.enrollStatus == "expired"
        val isNotYetEnrolled = course.enrollStatus == "enroll_pending"
        // If enrollStartAt is null, this is an empty string.
        val releaseDateString = course.enrollStartAt?.let { enrollAt -> getFormatDate(enrollAt) }.orEmpty()
        // A null progress counts as 0. toInt truncates: 0.456 gives 45, and 0.999 gives 99, so
        // "complete" shows only at 1.0 or above.
        val percent = ((course.learningProgress ?: 0.0) * 100).toInt()

        this.itemView.apply {
            findViewById<ImageView>(ViewIds.image).setPictureSource(
                pictures = course.picture,
                width = 140.dp
            )

            findViewById<TextView>(ViewIds.title).text = course.name
            // The order decides ties: an expired course shows the progress-tab text even at 100%,
            // and a pending enrollment wins over any percentage.
            findViewById<TextView>(ViewIds.watchText).text = when {
                isExpired -> getString(StringResourceIds.course_progress_tab)
                isNotYetEnrolled -> getString(StringResourceIds.courseoptimization_releaseDate, releaseDateString)
                percent == 100 -> getString(StringResourceIds.common_complete)
                percent == 0 -> getString(StringResourceIds.home_my_courses_start)
                else -> getString(StringResourceIds.home_my_courses_continue)
            }

            // Each bind replaces the listener, so a recycled holder never reports a course it
            // showed earlier.
            setOnClickListener { view ->
                data.courseClickAction(course)
            }
        }
    }
}
