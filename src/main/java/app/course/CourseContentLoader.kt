/*
 * Specializes the shared content dashboard view model for course topics by fixing its content
 * type.
 */
package app.course

import android.app.Application
import app.content.ContentDashboardViewModel
import app.content.ContentTopicType

class CourseContentLoader(app: Application) : ContentDashboardViewModel(app) {
    override val contentType = ContentTopicType.Course
}
