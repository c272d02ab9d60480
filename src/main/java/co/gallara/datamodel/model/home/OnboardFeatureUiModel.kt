/*
 * A closed set of onboarding screen sections, each with a title. Three variants also carry one
 * list taken from the onboarding payload, and a `when` over the set must handle all four.
 */
package co.gallara.datamodel.model.home

import co.gallara.datamodel.model.account.RecentAskTutor
import co.gallara.datamodel.model.course.Course
import co.gallara.datamodel.model.live.LiveTopic

sealed class OnboardFeatureUiModel(open val title: String) {
    data class TutorUi(override val title: String, val tutors: List<RecentAskTutor>) : OnboardFeatureUiModel(title)
    data class CourseUi(override val title: String, val courses: List<Course>) : OnboardFeatureUiModel(title)
    data class RegularClassUi(override val title: String, val regularClasses: List<LiveTopic>) : OnboardFeatureUiModel(title)
    /**
     * A singleton with a fixed title and no list, so every reference is the same instance.
     */
    object ConsultantUi : OnboardFeatureUiModel("Get your personal study plan")
}
