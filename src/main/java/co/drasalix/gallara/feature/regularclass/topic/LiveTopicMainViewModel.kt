/*
 * Drives the screen for one live-class topic. fetch loads the topic data, the daily free-watch
 * quota and the checkout collection in parallel, then picks a first lesson; selection and playback
 * callbacks then emit LiveData and single-shot events that tell the view to show a video, lesson
 * info, a paywall, a chat or a purchase option. While a video plays, a CountDownTimer spends the
 * free daily quota and a coroutine counts watch seconds for subscribed live YouTube lessons. On
 * pause, leave or end, one GlobalScope job sends those counts and the queued watch records to the
 * repository, and records made while that job runs wait in a second list. As a lifecycle observer
 * it flushes on ON_PAUSE and cancels the timer on ON_DESTROY.
 */
package co.drasalix.gallara.feature.regularclass.topic

import android.app.Application
import android.os.CountDownTimer
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import b.a.a.R
import app.architecture.SingleLiveEvent
import app.ui2.BaseViewModel
import co.drasalix.gallara.feature.payment.common.PaymentTracker
import app.liveclass.ui.LiveRepository as RegularClassRepository
import app.livechat.VideoWatchRecord as WatchRecord
import co.drasalix.gallara.util.ColorUtils
import co.drasalix.gallara.util.DateUtil
import app.player.VideoPlayerController
import co.gallara.datamodel.model.course.Material
import co.gallara.datamodel.model.instructor.Instructor
import co.gallara.datamodel.model.live.LiveDailyWatch
import co.gallara.datamodel.model.live.LiveLesson
import co.gallara.datamodel.model.live.LiveTopic
import co.gallara.datamodel.model.live.LiveTopicData
import co.gallara.datamodel.model.transaction.student.CheckoutCollection
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LiveTopicMainViewModel(app: Application, private val liveTopicId: Int) : BaseViewModel(app), LifecycleObserver {

    companion object {
        /**
         * One second, used as the countdown tick for the free-watch timer and as the step of the
         * lesson watch counter.
         */
        private val TICK_INTERVAL_MILLIS = TimeUnit.SECONDS.toMillis(1)
    }

    /***** region public field  */
    var liveTopic: LiveTopic? = null
    var checkoutCollection: CheckoutCollection? = null
    /***** endregion  */

    /***** region private field */
    private val dailyWatchRecords = ArrayList<WatchRecord>()
    /**
     * Holds records made while the upload job is active, so the list being posted is not changed
     * during the request; they are merged into dailyWatchRecords when the next upload starts.
     */
    private val deferredDailyWatchRecords = ArrayList<WatchRecord>()
    /**
     * Set after the first fetch finishes, even when the topic data is null; selectInitialLesson
     * then does nothing, so a later fetch keeps the user's current lesson.
     */
    private var isInitialized = false
    private var updateWatchTimesAndRecordsJob: Job? = null
    private var freeWatchCountDownTimer: CountDownTimer? = null
    /**
     * Free-watch seconds counted since the last successful put or daily-watch fetch; they are
     * taken off the cached remaining seconds when the timer restarts and added to watchedSeconds
     * in each record.
     */
    private var freeWatchElapsedSeconds = 0L
    private var lessonWatchTimeJob: Job? = null
    /**
     * Written by the IO counter coroutine and read and reduced by the GlobalScope upload job, so
     * every access is synchronized on this view model.
     */
    private var onlineLessonWatchSeconds = 0L
    /***** endregion */

    /***** region live data event  */
    var currentSelectedLesson: LiveLesson? = null
    val getLiveTopicDataEvent = MutableLiveData<LiveTopicData>()
    val changeViewPagerHeightEvent = SingleLiveEvent<Void>()
    val openPayWallDialogEvent = SingleLiveEvent<Void>()
    val onLiveLessonSelectedEvent = MutableLiveData<LiveLesson>()
    val showVideoEvent = SingleLiveEvent<LiveLesson>()
    val showLessonInfoEvent = SingleLiveEvent<LiveLesson>()
    val scrollToPositionEvent = SingleLiveEvent<Int>()
    val showChatRoomEvent = SingleLiveEvent<LiveLesson>()
    val showPdfViewEvent = SingleLiveEvent<Pair<Material, String?>>()
    val showNeedSubscribedDialogEvent = SingleLiveEvent<Void>()
    val getLiveCheckoutCollectionEvent = SingleLiveEvent<Void>()
    val openChatUrlEvent = SingleLiveEvent<String>()
    val updateFreeWatchTimeEvent = SingleLiveEvent<String>()
    val setFreeWatchTimeVisibilityEvent = SingleLiveEvent<Boolean>()
    val changeLessonSaveStatusEvent = SingleLiveEvent<LiveLesson>()
    val updateLessonInfoSaveStatus = SingleLiveEvent<LiveLesson?>()
    val onVideoProgressChangedEvent = MutableLiveData<Int>()
    val instructorClickEvent = SingleLiveEvent<Instructor>()
    val showBundleOptionsEvent = SingleLiveEvent<Void>()
    val showChoosePlansEvent = SingleLiveEvent<Int?>()
    val showPackageInfoEvent = SingleLiveEvent<CheckoutCollection?>()
    val showRatingLesson = SingleLiveEvent<LiveLesson>()
    val onCurrentLessonLeaveEvent = SingleLiveEvent<LiveLesson?>()
    /***** endregion  */

    /***** region public method  */
    fun changeLessonSaveStatus(liveLesson: LiveLesson) {
        changeLessonSaveStatusEvent.value = liveLesson
    }

    /**
     * Topics with more than one checkout collection show bundle options; otherwise a collection
     * with more collections opens the plan chooser with its id, and any other case, a null
     * collection included, shows the package info. With liveTopic null the first check is not
     * false, so the code falls through to the collection checks.
     */
    fun checkout() {
        PaymentTracker.trackPurchaseType("live_topic")

        if (liveTopic?.isOnlySingleCheckoutCollection == false) {
            showBundleOptionsEvent.call()
            return
        }

        if (checkoutCollection?.hasMoreCollections ?: false) {
            showChoosePlansEvent.value = checkoutCollection?.id
        } else {
            showPackageInfoEvent.value = checkoutCollection
        }
    }

    /**
     * The refresh calls come before the suspend reads, and all three requests run at once inside
     * sendApi. lessonId is only looked up for subscribers when the first lesson is chosen.
     */
    fun fetch(lessonId: Int = 0) {
        val repository = RegularClassRepository.getInstance()
        repository.refreshLiveTopicData(liveTopicId)
        repository.refreshLiveDailyWatch()
        repository.refreshLiveCheckoutCollection()

        sendApi {
            val liveTopicDataDeferred = async { getLiveTopicData(liveTopicId) }
            val liveDailyWatchDeferred = async { getLiveDailyWatch() }
            val liveCheckoutCollectionDeferred = async { getLiveCheckoutCollection() }

            // Every request is awaited before any event is posted, so checkoutCollection and the
            // cached daily watch are already set when the view reacts and when
            // isFreeDailyWatchEnabled is checked.
            val liveTopicData = liveTopicDataDeferred.await()

            liveDailyWatchDeferred.await()
            liveCheckoutCollectionDeferred.await()

            if (liveTopicData != null) {
                getLiveTopicDataEvent.value = liveTopicData

                liveTopicData.popupRatingLesson?.let { showRatingLesson.value = it }
                selectInitialLesson(liveTopicData, lessonId)
            }

            isInitialized = true
        }
    }

    fun getLiveLessons(): List<LiveLesson> {
        return RegularClassRepository.getInstance().getCachedLiveTopicAllLessons(liveTopicId)
                ?: listOf()
    }

    fun isSubscribed(): Boolean = liveTopic?.isSubscribed ?: false

    /**
     * Only the timer is stopped here; free-watch seconds not yet sent stay in memory and are not
     * uploaded.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        freeWatchCountDownTimer?.cancel()
        freeWatchCountDownTimer = null
    }

    fun onLiveChatClick(liveLesson: LiveLesson) {
        if (liveLesson.chatRoomType == "gallara") {
            showChatRoomEvent.value = liveLesson
        } else {
            liveLesson.chatRoomUrl?.let {
                openChatUrlEvent.value = it
            }
        }
    }

    fun onMaterialClick(material: Material, url: String? = null) {
        if (material.isDownloadAble == true) showPdfViewEvent.value = Pair(material, url)
        else showNeedSubscribedDialogEvent.call()
    }

    /**
     * Counting stops before the flush so the elapsed and watched seconds do not grow while they
     * are being sent.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        stopCalculateConsumeTimes()
        currentSelectedLesson?.let { updateWatchTimesAndRecords(it) }
    }

    /**
     * A finished video also sends the lesson's cached learning progress; leaving it early does
     * not.
     */
    fun onVideoLeaveOrEnded(liveLesson: LiveLesson, isEnded: Boolean) {
        stopCalculateConsumeTimes()
        updateWatchTimesAndRecords(liveLesson, isEnded)
    }

    fun onVideoPlaybackStateChanged(isPlaying: Boolean) {
        if (isPlaying) {
            startCountDownFreeDailyWatchIfNeed()
            currentSelectedLesson?.let { calculateLessonWatchTimeIfNeed(it) }
        } else stopCalculateConsumeTimes()
    }

    fun onVideoProgressChanged(progress: Int) {
        currentSelectedLesson?.let {
            cacheLearningProgressDuration(it.id, progress)
            onVideoProgressChangedEvent.value = it.id
        }
    }

    /**
     * Records one free-watch action only while the quota timer is in use. watchedSeconds is the
     * used quota plus this session's count: a limit of 600, 420 remaining and 30 elapsed give 210.
     * Autoplay is recorded as false when the player is paused.
     */
    fun saveFreeDailyWatchEvent(lesson: LiveLesson, action: String, playerController: VideoPlayerController) {
        if (!isFreeDailyWatchEnabled()) return

        val id = lesson.id
        val status = lesson.status
        val eventCreatedTime = DateUtil.getCurrentFormatTime()
        val isPlaying = playerController.isPlaying
        val isAutoPlay = if (isPlaying) playerController.isAutoPlay else false
        val positionSeconds = playerController.getCurrentTimeSeconds()
        val watchedSeconds = (getCachedDailyWatch()!!.limitSeconds - getCachedDailyWatch()!!.remainingSeconds + freeWatchElapsedSeconds).toInt()

        val isSubscribed = isSubscribed()

        val watchRecord =
                WatchRecord(id, status, isSubscribed, action, isAutoPlay, positionSeconds, isPlaying, eventCreatedTime, watchedSeconds)
        if (updateWatchTimesAndRecordsJob?.isActive == true) {
            deferredDailyWatchRecords.add(watchRecord)
        } else {
            dailyWatchRecords.add(watchRecord)
        }
    }

    /**
     * A leave event is sent for the previous lesson, possibly null, whenever the selection
     * changes. Finished and free lessons play directly, live ones play and raise the paywall for
     * non-subscribers when watching is disabled, upcoming ones show info, and any other status
     * does nothing.
     */
    fun selectLiveLesson(liveLesson: LiveLesson) {
        if (currentSelectedLesson != liveLesson) {
            onCurrentLessonLeaveEvent.value = currentSelectedLesson
        }

        when (liveLesson.status) {
            "finished", "free" -> {
                showLiveLesson(liveLesson)
            }
            "live" -> {
                showLiveLesson(liveLesson)
                if (!isSubscribed() && !liveLesson.isWatchEnabled) openPayWallDialogEvent.call()
            }
            "upcoming", "today_upcoming" -> showLessonInfo(liveLesson)
        }
    }

    fun stopCalculateConsumeTimes() {
        stopCountDownDailyWatchIfNeed()
        cancelLessonWatchTimeJob()
    }

    /**
     * The timer is cancelled but kept; starting it again cancels it once more and builds a new
     * one.
     */
    @VisibleForTesting
    fun stopCountDownDailyWatchIfNeed() {
        if (!isFreeDailyWatchEnabled()) return

        freeWatchCountDownTimer?.cancel()
    }
    /***** endregion  */

    /***** region private method  */
    private fun cancelLessonWatchTimeJob() {
        lessonWatchTimeJob?.cancel()
    }

    /**
     * Returns null unless handleResult runs the block with a result.
     */
    private suspend fun getLiveTopicData(liveTopicId: Int): LiveTopicData? {
        var liveTopicData: LiveTopicData? = null
        handleResult(RegularClassRepository.getInstance().getLiveTopicData(liveTopicId)) {
            liveTopicData = it
        }
        return liveTopicData
    }

    /**
     * Only one upload runs at a time: if a job is still active, this call returns without merging,
     * and its lesson and progress flag are not used. The steps run in order: free seconds, batch
     * records, learning progress, then online watch time, whose success raises the rating prompt
     * via postValue from the background job.
     */
    private fun updateWatchTimesAndRecords(lesson: LiveLesson, syncLearningProgress: Boolean = false) {

        if (updateWatchTimesAndRecordsJob?.isActive == true) return

        dailyWatchRecords.addAll(deferredDailyWatchRecords)
        deferredDailyWatchRecords.clear()

        updateWatchTimesAndRecordsJob = GlobalScope.launch {
            putFreeDailyWatchIfNeed()
            postFreeDailyWatchBatchRecordIfNeed()
            if (syncLearningProgress) putLessonLearningProgressIfNeed(lesson)
            putOnlineLessonConsumeTimeIfNeed(lesson) { showRatingLesson.postValue(it) }
        }
    }

    private fun cacheLearningProgressDuration(lessonId: Int, duration: Int) {
        RegularClassRepository.getInstance()
                .getCachedLiveTopicLesson(liveTopicId, lessonId)
                ?.learningProgressDuration = duration
    }

    /**
     * Counts only for live YouTube lessons of subscribers. The old job is cancelled so a single
     * counter runs, and the first increment comes after a full second, so shorter plays add
     * nothing.
     */
    private fun calculateLessonWatchTimeIfNeed(lesson: LiveLesson) {

        if (!canPlayLiveYoutube(lesson)) return

        lessonWatchTimeJob?.cancel()
        // Counts one second per tick until the job is cancelled
        lessonWatchTimeJob = viewModelScope.launch(Dispatchers.IO) {
            delay(TICK_INTERVAL_MILLIS)
            while (true) {
                synchronized(this@LiveTopicMainViewModel) { onlineLessonWatchSeconds++ }
                delay(TICK_INTERVAL_MILLIS)
            }
        }
    }

    /**
     * Used when the free quota runs out, so every cached lesson of the topic reports watching as
     * disabled.
     */
    private fun disableCachedLessonWatch() {
        getLiveLessons().forEach {
            RegularClassRepository.getInstance().updateCachedLiveTopicLessonWatchEnabled(liveTopicId, it.id, false)
        }
    }

    private fun findLiveLesson(data: LiveTopicData): LiveLesson? = data.scheduledLessons.find { it.status == "live" }

    /**
     * For subscribers, a cached lesson with the requested id is selected through selectLiveLesson
     * and the method returns; otherwise the live lesson, then the first finished, then the first
     * scheduled lesson is used. Non-subscribers get the live lesson, then the first free, then the
     * first scheduled lesson. Only a live choice is played; any other shows info.
     */
    private fun selectInitialLesson(data: LiveTopicData, lessonId: Int) {
        if (isInitialized) return

        val initialLesson: LiveLesson? = if (isSubscribed()) {
            getLiveLessons().find { it.id == lessonId }?.let {
                selectLiveLesson(it)
                return
            } ?: findLiveLesson(data) ?: firstLessonOrNull(data.finishedLessons) ?: firstLessonOrNull(data.scheduledLessons)
        } else {
            findLiveLesson(data) ?: firstLessonOrNull(data.freeLessons) ?: firstLessonOrNull(data.scheduledLessons)
        }
        initialLesson?.let { if (it.status == "live") showLiveLesson(it) else showLessonInfo(it) }
    }

    private fun getCachedLearningProgressDuration(lessonId: Int): Int {
        return RegularClassRepository.getInstance()
                .getCachedLiveTopicLesson(liveTopicId, lessonId)
                ?.learningProgressDuration ?: 0
    }

    private fun firstLessonOrNull(list: List<LiveLesson>): LiveLesson? = list.getOrNull(0)

    private fun getCachedDailyWatch(): LiveDailyWatch? {
        return RegularClassRepository.getInstance().cachedLiveDailyWatch
    }

    /**
     * Zero seconds shows the fixed limit text instead of a timer string.
     */
    private fun formatFreeWatchTime(totalSeconds: Long): String {
        return if (totalSeconds == 0L) ColorUtils.getString(R.string.live_free_minutes_limit)
        else DateUtil.getTimerString(totalSeconds)
    }

    private fun canPlayLiveYoutube(lesson: LiveLesson): Boolean {
        if (lesson.status != "live" || lesson.videoSource != "youtube") return false
        return isSubscribed()
    }

    /**
     * True only after showLiveLesson marked a live lesson for a non-subscriber and the daily watch
     * is cached; this gates the timer and the watch records.
     */
    private fun isFreeDailyWatchEnabled(): Boolean {
        return setFreeWatchTimeVisibilityEvent.value == true && getCachedDailyWatch() != null
    }

    private fun selectCurrentLesson(lesson: LiveLesson) {
        if (currentSelectedLesson == lesson) return
        onLiveLessonSelectedEvent.value = lesson
        currentSelectedLesson = lesson
    }

    private fun showLessonInfo(lesson: LiveLesson) {
        showLessonInfoEvent.value = lesson
        if (!lesson.isWatchEnabled) selectCurrentLesson(lesson)
    }

    /**
     * Returns early when this lesson is already the shown video and the selection. A video is
     * shown only when watching is enabled and a video id is present, else info; the free-watch
     * timer label appears only for live lessons of non-subscribers.
     */
    private fun showLiveLesson(lesson: LiveLesson) {
        if (lesson == showVideoEvent.value && lesson == currentSelectedLesson) return
        if (lesson.isWatchEnabled && !lesson.videoId.isNullOrBlank()) showVideoEvent.value = lesson
        else showLessonInfoEvent.value = lesson

        setFreeWatchTimeVisibilityEvent.value = lesson.status == "live" && !isSubscribed()
        selectCurrentLesson(lesson)
    }

    /**
     * The timer runs for the cached remaining seconds minus those already spent: 300 remaining and
     * 40 elapsed give a 260-second countdown. Each tick shows the time left and adds one to the
     * elapsed count.
     */
    private fun startCountDownFreeDailyWatchIfNeed() {
        if (!isFreeDailyWatchEnabled()) return

        freeWatchCountDownTimer?.cancel()

        val freeWatchRemainingSeconds = getCachedDailyWatch()!!.remainingSeconds - freeWatchElapsedSeconds
        freeWatchCountDownTimer = object : CountDownTimer(TimeUnit.SECONDS.toMillis(freeWatchRemainingSeconds), TICK_INTERVAL_MILLIS) {
            override fun onTick(millisUntilFinished: Long) {
                updateFreeWatchTimeEvent.value =
                        formatFreeWatchTime(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished))
                freeWatchElapsedSeconds++
            }

            override fun onFinish() {
                // The spent seconds are put only when an earlier upload job exists and has
                // finished; with no job yet, isActive is null and nothing is sent here.
                if (updateWatchTimesAndRecordsJob?.isActive == false) viewModelScope.launch { putFreeDailyWatchIfNeed() }
                openPayWallDialogEvent.call()
                disableCachedLessonWatch()
                currentSelectedLesson?.let { showLessonInfoEvent.value = it }
            }
        }.start()
    }

    /**
     * On success the elapsed count restarts at zero, so the fresh remaining value is not reduced
     * twice.
     */
    private suspend fun getLiveDailyWatch() {
        handleResult(RegularClassRepository.getInstance().getLiveDailyWatch()) {
            freeWatchElapsedSeconds = 0L
        }
    }

    private suspend fun getLiveCheckoutCollection() {
        handleResult(RegularClassRepository.getInstance().getLiveCheckoutCollection(liveTopicId)) {
            checkoutCollection = it
            getLiveCheckoutCollectionEvent.call()
        }
    }

    /**
     * Records are cleared only after a successful post, so after a failure they are sent again at
     * the next flush.
     */
    private suspend fun postFreeDailyWatchBatchRecordIfNeed() {
        if (dailyWatchRecords.isEmpty()) return

        handleResult(RegularClassRepository.getInstance().postLiveDailyWatchBatchRecord(dailyWatchRecords)) {
            dailyWatchRecords.clear()
        }
    }

    private suspend fun putFreeDailyWatchIfNeed() {
        if (freeWatchElapsedSeconds == 0L) return

        handleResult(RegularClassRepository.getInstance().putLiveDailyWatch(freeWatchElapsedSeconds)) {
            freeWatchElapsedSeconds = 0L
        }
    }

    fun updateLessonInfoSaveIconIfNeed(lessonId: Int) {
        if (currentSelectedLesson?.id == lessonId) {
            updateLessonInfoSaveStatus.value =
                    RegularClassRepository.getInstance().getCachedLiveTopicLesson(liveTopicId, lessonId)
        }
    }

    /**
     * Progress goes up for free lessons, finished lessons of subscribers and live vdocipher
     * lessons of subscribers; the repository result is not checked.
     */
    private suspend fun putLessonLearningProgressIfNeed(lesson: LiveLesson) {
        if (lesson.status == "free"
                || (lesson.status == "finished" && isSubscribed())
                || (lesson.status == "live" && lesson.videoSource == "vdocipher" && isSubscribed())) {
            val duration = getCachedLearningProgressDuration(lesson.id)
            RegularClassRepository.getInstance().putLiveLessonLearningProgress(lesson.id, duration)
        }
    }

    /**
     * The counter is read once and, after success, reduced by that amount instead of reset: if 45
     * seconds are sent and the counter reaches 48 during the request, 3 remain for the next
     * upload.
     */
    private suspend fun putOnlineLessonConsumeTimeIfNeed(liveLesson: LiveLesson, rateAction: (LiveLesson) -> Unit) {
        val sentSeconds = synchronized(this@LiveTopicMainViewModel) { onlineLessonWatchSeconds }
        if (sentSeconds == 0L) return

        handleResult(RegularClassRepository.getInstance().putOnlineLessonProgress(liveLesson.id, sentSeconds)) {
            // The sent seconds are taken off the counter and the rating prompt raised only after
            // the server accepts the time.
            synchronized(this@LiveTopicMainViewModel) { onlineLessonWatchSeconds -= sentSeconds }
            rateAction(liveLesson)
        }
    }
    /***** endregion  */
}
