/*
 * Wraps courses, live topics and group passes in one sealed row type so a single list can hold all
 * three. Each subclass passes its item's id and a fixed type tag to the base.
 */
package bundle.ui

import co.gallara.datamodel.model.course.Course
import co.gallara.datamodel.model.grouppasses.GroupPass
import co.gallara.datamodel.model.live.LiveTopic

sealed class BundleCartUiModel(val id: Int, val type: String) {
    data class CourseItem(
        val course: Course,
        val courseClickAction: (Course) -> Unit
    ) : BundleCartUiModel(course.id, "course")

    data class LiveTopicItem(
        val liveTopic: LiveTopic,
        val liveTopicClickAction: (LiveTopic) -> Unit
    ) : BundleCartUiModel(liveTopic.id, "live_topic")

    /**
     * Group pass rows carry no click action, unlike the other two kinds.
     */
    data class GroupPassItem(
        val groupPass: GroupPass
    ) : BundleCartUiModel(groupPass.id, "group_pass")
}
