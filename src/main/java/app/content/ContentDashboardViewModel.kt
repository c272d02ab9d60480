/*
 * Loads the subject filters for one content type and hands them to the screen through one-shot
 * events. fetch first checks whether the grade level filter changed since the last call. If it
 * did, fetch has the repository refresh its subjects and, after loading, also signals the pager to
 * rebuild its tabs. loadSubjects turns the repository result into an "all" entry holding every
 * subject id, plus one entry per subject. An empty result instead hides the loading view and shows
 * the empty view. Subclasses supply contentType.
 */
package app.content

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.architecture.SingleLiveEvent
import app.resources.R
import app.ui2.BaseLoadingViewModel
import app.ui3.getContentGradeLevelFilterId
import app.ui3.getString
import org.koin.core.component.inject

abstract class ContentDashboardViewModel(
    app: Application
) : BaseLoadingViewModel(app) {

    private val repository: ContentRepository by inject()

    abstract val contentType: ContentTopicType

    val subjectsUpdatedEvent = SingleLiveEvent<List<SubjectFilterUiModel>>()
    val refreshPagerEvent = MutableLiveData<Unit>()
    val showContentLoadingView = SingleLiveEvent<Boolean>()
    val showEmptyViewEvent = SingleLiveEvent<Boolean>()

    /**
     * Captured at construction so later fetch calls can tell whether the filter changed in
     * between.
     */
    private var gradeLevelFilterId = getGradeLevelFilterId()

    private fun getGradeLevelFilterId() = getContentGradeLevelFilterId()

    /**
     * Returns true only when the stored id differs from the current one. It then stores the new id
     * and refreshes the repository before loading starts.
     */
    private fun updateGradeLevelFilter(): Boolean {
        if (gradeLevelFilterId == getGradeLevelFilterId()) return false
        gradeLevelFilterId = getGradeLevelFilterId()
        refresh()
        return true
    }

    fun fetch() {
        val needRefreshTabs = updateGradeLevelFilter()
        sendApi {
            showEmptyViewEvent.value = false
            // Receives an empty list when the repository returns no subjects, since loadSubjects
            // then adds nothing.
            subjectsUpdatedEvent.value = loadSubjects()
            if (needRefreshTabs) {
                refreshPagerEvent.value = Unit
            }
        }
    }

    private suspend fun loadSubjects(): List<SubjectFilterUiModel> {
        val subjectList = mutableListOf<SubjectFilterUiModel>()
        repository.getContentSubjects(contentType.typeName, gradeLevelFilterId).handleResult {
            if (it.isNotEmpty()) {
                val titleAll = when (contentType) {
                    ContentTopicType.LiveTopic -> getString(R.string.rcoptimization_watch_filter_all)
                    ContentTopicType.Course -> getString(R.string.course_label_all)
                }
                subjectList += SubjectFilterUiModel(titleAll, it.map { s -> s.id })
                // Example: subjects 3 and 7 give "all" [3, 7], then [3] and [7]. A single subject
                // 3 gives only "all" [3], so no second tab repeats it.
                if (it.size > 1) {
                    subjectList += it.map { s -> SubjectFilterUiModel(s.description, listOf(s.id)) }
                }
            } else {
                showContentLoadingView.value = false
                showEmptyViewEvent.value = true
            }
        }
        return subjectList
    }

    fun refresh() {
        repository.refreshContentSubjects(contentType.typeName)
    }
}
