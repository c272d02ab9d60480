/*
 * Loads a course's announcements from the shared CourseRepository and turns each one into UI items
 * for the announcements list. Results go out as three single-shot events: the flattened item list,
 * the all-loaded flag, and the detail sections of a row whose view-more action was used. fetch
 * asks the repository to refresh before loading, and getAnnouncements loads without refreshing.
 */
package app.obvevan

import android.app.Application
import app.architecture.SingleLiveEvent
import app.course.CourseRepository
import app.ui2.BaseLoadingViewModel
import co.gallara.datamodel.model.course.Announcement
import co.gallara.datamodel.model.course.CourseDetail
import course.detail.ui.CourseDetailUiState
import course.detail.ui.SectionUi

class CourseViewModel(app: Application, val courseId: Int) : BaseLoadingViewModel(app) {

    val getAnnouncementsEvent = SingleLiveEvent<List<CourseDetailUiState>>()
    val viewMoreClickEvent = SingleLiveEvent<List<SectionUi>?>()
    val isAllLoadedEvent = SingleLiveEvent<Boolean?>()

    /**
     * Each detail gives one section. Bullet points are the exception and give one section per
     * non-blank point, and a null value gives none. For example, points ["a", " ", "b"] become two
     * BulletPointUi.
     */
    private fun mapDetailsToUiModels(contents: List<CourseDetail>): List<SectionUi> {
        val details = mutableListOf<SectionUi>()

        contents.forEach {
            when (val data = it.getDetailValue()) {
                is CourseDetail.CourseDetailValue.Image -> {
                    details.add(SectionUi.ImageUi(data.imageUrl))
                }
                is CourseDetail.CourseDetailValue.Subtitle -> {
                    details.add(SectionUi.SubtitleUi(data.subtitle))
                }
                is CourseDetail.CourseDetailValue.Content -> {
                    details.add(SectionUi.ContentUi(data.content))
                }
                is CourseDetail.CourseDetailValue.BulletPoints -> {
                    val bulletPoints = data.bulletPoints.filter { point -> (!point.isBlank()) }
                    details.addAll(bulletPoints.map {
                        SectionUi.BulletPointUi(
                            it
                        )
                    })
                }
                null -> {}
            }
        }

        return details
    }

    /**
     * Each announcement becomes three items in a fixed order (title, author info, details), so two
     * announcements give six. The adapter's view types and spacing depend on this order.
     */
    fun createCourseUiModels(list: List<Announcement>): List<CourseDetailUiState> {
        val newList = mutableListOf<CourseDetailUiState>()
        list.forEach {
            newList.add(CourseDetailUiState.SectionTitleUi(it.title))
            newList.add(CourseDetailUiState.AnnouncementInfoUi(it.author, it.publishedAt))
            newList.add(
                CourseDetailUiState.DetailUi(details = mapDetailsToUiModels(it.contents)) {
                    // The click callback publishes the sections it receives, and the screen opens
                    // them in a dialog.
                    viewMoreClickEvent.value = it
                }
            )
        }
        return newList
    }

    fun fetch() {
        CourseRepository.getInstance().refreshAnnouncements(courseId)
        getAnnouncements()
    }

    fun getAnnouncements() {
        sendApi {
            val result = CourseRepository.getInstance().getAnnouncements(courseId)

            handleResult(result) { announcements ->
                getAnnouncementsEvent.value = createCourseUiModels(announcements)
                // The list event is set before the flag, so the adapter gets the new rows before
                // it learns whether loading is complete.
                isAllLoadedEvent.value = CourseRepository.getInstance().isAnnouncementsAllLoaded(courseId)
            }
        }
    }
}
