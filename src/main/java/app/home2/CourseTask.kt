/*
 * Requests highlighted courses for an optional category asynchronously in the caller's scope, then
 * turns a non-empty list into a home course section.
 */
package app.home2

import app.architecture.Result
import app.course.CourseRepository
import co.gallara.datamodel.model.course.Course
import co.gallara.datamodel.model.home.HomeData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

class CourseTask(private val categoryId: Int?) : ResultLoader<List<Course>, HomeData.CourseSection>() {
    override fun runAsync(scope: CoroutineScope): Deferred<Result<List<Course>>> {
        return scope.async {
            CourseRepository.getInstance().getHighlightCourses(categoryId, null, 6)
        }
    }

    override fun transform(data: List<Course>): HomeData.CourseSection? {
        // An empty list yields null instead of a section with no courses.
        return if (data.isEmpty()) null else HomeData.CourseSection(data)
    }
}
