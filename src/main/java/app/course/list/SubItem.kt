/*
 * Models course-list rows as a closed set: a section title with a size and a watch-more callback,
 * a course row and a live-topic row, each carrying its own click handler.
 */
package app.course.list

import co.gallara.datamodel.model.course.Course
import co.gallara.datamodel.model.live.LiveTopic

sealed class SubItem {
    data class SubTitle(
        val title: String,
        val hint: String,
        val size: Int,
        val watchMoreAction: () -> Unit
    ) : SubItem()

    data class SubCourse(
        val course: Course,
        val courseClickAction: (Course) -> Unit
    ) : SubItem()

    data class SubLiveTopic(
        val liveTopic: LiveTopic,
        val liveTopicClickAction: (LiveTopic) -> Unit
    ) : SubItem()
}
