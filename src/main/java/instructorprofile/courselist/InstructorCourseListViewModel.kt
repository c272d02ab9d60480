/*
 * Loads an instructor's courses or live topics from a repository and publishes them as one list of
 * clickable items. fetch picks the loader, each loader runs its request through sendApi and
 * handleResult, then maps the data into SubItems whose callbacks raise courseClickEvent or
 * liveTopicClickEvent. Both loaders write the same courseListData, so whichever finishes last sets
 * it.
 */
package instructorprofile.courselist

import android.app.Application
import app.architecture.SingleLiveEvent
import app.course.list.InstructorListType
import app.course.list.InstructorRepository
import app.course.list.SubItem
import app.ui2.BaseLoadingViewModel
import co.gallara.datamodel.model.course.Course
import co.gallara.datamodel.model.instructor.InstructorCourseListData
import co.gallara.datamodel.model.live.LiveTopic

class InstructorCourseListViewModel(app: Application) : BaseLoadingViewModel(app) {
    val courseListData = SingleLiveEvent<List<SubItem>>()
    val courseClickEvent = SingleLiveEvent<Course>()
    val liveTopicClickEvent = SingleLiveEvent<LiveTopic>()

    private val repository: InstructorRepository = InstructorRepository.getInstance()

    private fun loadCourses(instructorId: Int) {
        sendApi {
            repository.getInstructorCourses(instructorId).handleResult {
                courseListData.value = it.mapToItems()
            }
        }
    }

    private fun loadLiveTopics(instructorId: Int) {
        sendApi {
            repository.getInstructorLiveTopics(instructorId).handleResult {
                courseListData.value = it.mapToItems()
            }
        }
    }

    /**
     * Any type other than COURSE's ordinal, including null, loads live topics.
     */
    fun fetch(type: Int? = 0, instructorId: Int) {
        when (type) {
            InstructorListType.COURSE.ordinal -> loadCourses(instructorId)
            else -> loadLiveTopics(instructorId)
        }
    }

    /**
     * Courses come before live topics, and a null list adds nothing, so a response with neither
     * gives an empty list.
     */
    private fun InstructorCourseListData.mapToItems(): List<SubItem> {
        val itemList = mutableListOf<SubItem>()
        courses?.let { courses ->
            itemList.addAll(courses.map { SubItem.SubCourse(it) { item -> courseClickEvent.value = item } })
        }
        liveTopics?.let { liveTopics ->
            itemList.addAll(liveTopics.map { SubItem.SubLiveTopic(it) { item -> liveTopicClickEvent.value = item } })
        }
        return itemList
    }
}
