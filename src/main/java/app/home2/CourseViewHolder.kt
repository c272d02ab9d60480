/*
 * Binds one course card in the onboarding feature list: transformSectionData hands the section's
 * courses to the base holder, which calls bindItemView for each one. The card shows title, image,
 * rating, a separator dot and the lesson count. A tap publishes the course on the section's click
 * event and also reports it to onboarding tracking.
 */
package app.home2

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.analytics.onboarding.OnboardingTracker
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.dp
import app.ui2.visibleIf
import app.ui2.visibleIfAndSetup
import app.ui3.getString
import app.ui3.setPictureSource
import co.gallara.datamodel.model.course.Course
import co.gallara.datamodel.model.home.OnboardFeatureUiModel
import de.hdodenhof.circleimageview.CircleImageView

class CourseViewHolder(
    parent: ViewGroup,
    val event: HomeSection.OnboardSection?
) : OnboardFeatureViewHolder<OnboardFeatureUiModel.CourseUi, Course>(parent, event) {

    private fun onCourseClick(course: Course) {
        // With no section event, the safe call chain skips publishing, but tracking on the next
        // line still runs.
        event?.courseClickEvent?.value = course
        OnboardingTracker.trackHomeOnboardingCourseClick(course)
    }

    override fun transformSectionData(data: OnboardFeatureUiModel.CourseUi): List<Course> {
        return data.courses
    }

    override fun bindItemView(itemView: View, course: Course, position: Int) {
        itemView.findViewById<TextView>(ViewIds.classTitle).text = course.name
        itemView.findViewById<ImageView>(ViewIds.classImage).setPictureSource(course.picture, dp(180))

        // A rating of null or exactly 0f counts as missing, so both the rating view and the dot
        // get a false flag.
        val shouldShowAverageRate = course.averageRate != null && course.averageRate != 0f
        itemView.findViewById<TextView>(ViewIds.averageRating).visibleIfAndSetup(shouldShowAverageRate) {
            it.text = course.averageRate.toString()
        }

        // The dot separates the rating from the lesson count, so it needs both
        itemView.findViewById<CircleImageView>(ViewIds.topicDot).visibleIf(shouldShowAverageRate && course.lessonsAmount != null)
        itemView.findViewById<TextView>(ViewIds.subtitle).text = course.lessonsAmount?.let {
            // Exactly one lesson picks the _0 string resource, and any other count, such as 3,
            // gives "3 " followed by the other string. A null count leaves the subtitle text null.
            val subString = if (course.lessonsAmount == 1) {
                getString(StringResourceIds.course_details_title3_0)
            } else getString(StringResourceIds.course_details_title3)

            "$it $subString"
        }
        itemView.setOnClickListener { onCourseClick(course) }
    }
}
