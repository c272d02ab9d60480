/*
 * Feeds saved past live lessons to the shared LiveLessonListViewModel. Fetching, paging state,
 * refresh and cached lookups are delegated to the LiveRepository singleton. updateCached rebuilds
 * the rows from the repository cache and pushes them through liveUiModelUpdatedEvent.
 */
package mylive

import android.app.Application
import app.architecture.Result
import app.liveclass.ui.LiveLessonListViewModel
import app.liveclass.ui.LiveListUi
import app.liveclass.ui.LiveRepository
import app.resources.R
import co.gallara.datamodel.model.live.LiveLesson
import app.ui3.getLiveDisplayDate

class SavedPastLiveViewModel(app: Application) : LiveLessonListViewModel(app) {

    override suspend fun getLiveLessonsSuspend(): Result<List<LiveLesson>> = LiveRepository.getInstance().getSavedPastLiveLessons()

    override fun isAllLoaded(): Boolean = LiveRepository.getInstance().isSavedPastLiveLessonsAllLoaded()

    override fun refresh() = LiveRepository.getInstance().refreshSavedPastLiveLessons()

    override fun updateCached() {
        // A null cache leaves the current rows untouched.
        LiveRepository.getInstance().getCachedSavedPastLiveLessons()?.let {
            liveUiModelUpdatedEvent.value = createLiveUiModelList(it)
        }
    }

    override fun getCachedLiveLesson(position: Int): LiveLesson? {
        return LiveRepository.getInstance().getCachedSavedPastLiveLesson(position)
    }

    override fun createLiveUiModelList(liveLessons: List<LiveLesson>): List<LiveListUi> {
        val list = mutableListOf<LiveListUi>()
        // distinct keeps the first-appearance order, so groups follow lesson order. For example,
        // lessons dated A, B, A give section A holding both A lessons, then section B. Every
        // section uses R.color.text60.
        val dates = liveLessons.map { getLiveDisplayDate(it.startTime) }.distinct()
        dates.forEach { date ->
            list += LiveListUi.LiveSectionUi(date, R.color.text60)

            val filtered = liveLessons.filter {
                getLiveDisplayDate(it.startTime) == date
            }

            if (!filtered.isNullOrEmpty()) {
                filtered.forEach { lesson ->
                    list += LiveListUi.LiveLessonUi(lesson)
                }
            }
        }
        return list
    }
}
