/*
 * Feeds saved upcoming live lessons to the shared LiveLessonListViewModel through the
 * LiveRepository singleton, and adds save toggling and a notification prompt.
 * createLiveUiModelList lists lessons that are live or upcoming today first, under one title.
 * Upcoming lessons follow, grouped by display date. A header comes first when notifications are
 * off. Tapping that header fires openNotificationPageEvent, which UpcomingScheduleFragment
 * observes.
 */
package mylive

import android.app.Application
import app.architecture.SingleLiveEvent
import app.config2.AppPrefs
import app.liveclass.ui.LiveLessonListViewModel
import app.liveclass.ui.LiveListUi
import app.liveclass.ui.LiveRepository
import app.architecture.Result
import app.resources.R
import app.ui3.NotificationHelper
import app.ui3.getLiveDisplayDate
import app.ui3.getString
import co.gallara.datamodel.model.live.LiveLesson
import co.gallara.datamodel.model.live.LiveTopic

class UpcomingLiveLessonListViewModel(app: Application) : LiveLessonListViewModel(app) {

    val openNotificationPageEvent = SingleLiveEvent<Void>()

    override suspend fun getLiveLessonsSuspend(): Result<List<LiveLesson>> = LiveRepository.getInstance().getSavedUpcomingLiveLessons()

    override fun isAllLoaded(): Boolean = LiveRepository.getInstance().isSavedUpcomingLiveLessonsAllLoaded()

    override fun refresh() = LiveRepository.getInstance().refreshSavedUpcomingLiveLessons()

    override fun updateCached() {
        LiveRepository.getInstance().getCachedSavedUpcomingLiveLessons()?.let {
            liveUiModelUpdatedEvent.value = createLiveUiModelList(it)
        }
    }

    override fun changeLiveLessonSaveStatus(position: Int, source: Int?, topic: LiveTopic?) {
        // A null toggle result ends the call before any event fires or the repository changes.
        val liveLesson: LiveLesson = toggleLiveLessonSaved(position)
                ?: return
        updateLiveLessonSaveStatusEvent.value = position
        // Saving records the tracking event, persists the lesson in a coroutine and removes the
        // position from the cached remove ids. Unsaving adds the position to those ids instead.
        if (liveLesson.isSaved) {
            trackSavedEvent.value = Triple(liveLesson, source, topic)

            launchCoroutine {
                LiveRepository.getInstance().saveLiveLesson(position)
            }
            LiveRepository.getInstance().deleteCachedRemoveLessonIds(position)
        } else {
            LiveRepository.getInstance().addCachedRemoveLessonIds(position)
        }
        showLiveLessonSaveStatusToast.value = liveLesson.isSaved
        canLeave = false
    }

    override fun getCachedLiveLesson(position: Int): LiveLesson? {
        return LiveRepository.getInstance().getCachedSavedUpcomingLiveLesson(position)
    }

    // True when live notifications are disabled in the app or in the system
    private val isNotificationOff: Boolean
        get() {
            return !AppPrefs.isLiveNotificationEnabled || !NotificationHelper.areNotificationsEnabled()
        }

    override fun createLiveUiModelList(liveLessons: List<LiveLesson>): List<LiveListUi> {
        val list = mutableListOf<LiveListUi>()

        // Lessons with any other status fall into neither group and are not listed.
        val top = liveLessons.filter {
            it.status == "live" || it.status == "today_upcoming"
        }

        val other = liveLessons.filter {
            it.status == "upcoming"
        }

        // The header appears only when at least one lesson will be listed.
        if ((top + other).isNotEmpty() && isNotificationOff) {
            list += LiveListUi.HeaderDescriptionUi(getString(R.string.live_savelist_desc1), getString(R.string.notification_title)) {
                openNotificationPageEvent.call()
            }
        }

        val dates = other.map { getLiveDisplayDate(it.startTime) }.distinct()
        // Example: two live lessons and one upcoming lesson give the top title, the two lessons,
        // then one date section holding the upcoming lesson.
        if (top.isNotEmpty()) {

            list += LiveListUi.LiveSectionUi(getString(R.string.live_top_title1))
        }
        list += top.map { LiveListUi.LiveLessonUi(it) }
        dates.forEach { date ->
            list += LiveListUi.LiveSectionUi(date)

            val filtered = other.filter { getLiveDisplayDate(it.startTime) == date }

            if (!filtered.isNullOrEmpty()) {
                list += filtered.map { LiveListUi.LiveLessonUi(it) }
            }
        }

        return list
    }
}
