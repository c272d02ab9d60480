/*
 * Runs a live-topic screen. It loads the topic data, the daily free-watch allowance and the
 * checkout options together, picks a starting lesson, and turns user and player actions into
 * one-shot or lasting UI events. While a video plays, two clocks run: a CountDownTimer that spends
 * the free daily allowance for non-subscribers on live lessons by adding to freeWatchSeconds, and
 * a coroutine that adds to consumeSeconds for subscribed live YouTube lessons. On pause, or when a
 * video ends, both clocks stop and one upload job sends the unspent free seconds, batched watch
 * records, consumed seconds and cached learning progress in parallel. Lesson lists and progress
 * are read from and written to the repository cache for liveTopicId.
 */
package co.drasalix.gallara.feature.content.regularclass.topic

import android.app.Application
import android.os.CountDownTimer
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import app.ui2.BaseLoadingViewModel
import co.gallara.datamodel.model.course.Material
import co.gallara.datamodel.model.instructor.Instructor
import co.gallara.datamodel.model.live.LiveDailyWatch
import co.gallara.datamodel.model.live.LiveLesson
import co.gallara.datamodel.model.live.LiveTopic
import co.gallara.datamodel.model.live.LiveTopicData
import co.gallara.datamodel.model.transaction.student.CheckoutCollection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.architecture.SingleLiveEvent
import app.player.VideoPlayerController
import app.liveclass.ui.LiveRepository
import app.resources.StringResourceIds
import app.ui3.PubnubManager
import app.ui3.getCurrentFormatTime
import app.ui3.getString
import app.ui3.getTimerString
import app.livechat.VideoWatchRecord

/**
 * Registered as a lifecycle observer, so the host's pause stops both clocks and starts an upload,
 * and the host's destroy cancels the free-watch timer.
 */
class LiveTopicMainViewModel(app: Application, private val liveTopicId: Int) :
        BaseLoadingViewModel(app),
        LifecycleObserver {

    /**
     * Once true, updateSelectedLessonAfterFetch returns at once, so a refetch does not replace the
     * lesson the user is already on.
     */
    private var dataLoaded = false
    var liveTopic: LiveTopic? = null
    var checkoutCollection: CheckoutCollection? = null

    /**
     * Holds the upload job started by updateWatchTimesAndRecordsIfNeed. While it is active, no
     * second upload starts and new watch records go to pendingDailyWatchRecords.
     */
    private var watchJob: Job? = null

    private var dailyWatchTimer: CountDownTimer? = null
    /**
     * Free seconds spent since the last successful putLiveDailyWatch. Each timer tick adds one, a
     * successful put resets it to zero, and a restarted timer subtracts it from the cached
     * remaining seconds.
     */
    private var freeWatchSeconds: Long = 0

    private var calculateWatchTimeJob: Job? = null
    /**
     * Seconds of subscribed live viewing that the server has not yet acknowledged. The counter
     * runs on Dispatchers.IO, so every read and write locks on this view model.
     */
    private var consumeSeconds: Long = 0

    var currentSelectedLesson: LiveLesson? = null

    val getLiveTopicDataEvent = MutableLiveData<LiveTopicData>()
    val changeViewPagerHeightEvent = SingleLiveEvent<Void>()
    val openPayWallDialogEvent = SingleLiveEvent<Void>()
    val onLiveLessonSelectedEvent = MutableLiveData<LiveLesson>()

    val showVideoEvent = SingleLiveEvent<LiveLesson>()
    val showLessonInfoEvent = SingleLiveEvent<LiveLesson>()
    val showErrorEvent = SingleLiveEvent<Unit>()
    val scrollToPositionEvent = SingleLiveEvent<Int>()

    val showChatRoomEvent = SingleLiveEvent<LiveLesson>()
    val showPdfViewEvent = SingleLiveEvent<Material>()

    val showNeedSubscribedDialogEvent = SingleLiveEvent<Void>()

    val getLiveCheckoutCollectionEvent = SingleLiveEvent<Void>()
    val openChatUrlEvent = SingleLiveEvent<String>()
    val updateFreeWatchTimeEvent = SingleLiveEvent<String>()
    val setFreeWatchTimeVisibilityEvent = SingleLiveEvent<Boolean>()

    val changeLessonSaveStatusEvent = SingleLiveEvent<LiveLesson>()
    val updateLessonInfoSaveStatus = SingleLiveEvent<LiveLesson>()

    val updateLessonProgressEvent = MutableLiveData<Int>()

    val instructorClickEvent = SingleLiveEvent<Instructor>()

    val showBundleOptionsEvent = SingleLiveEvent<Void>()
    val showChoosePlansEvent = SingleLiveEvent<Int>()
    val showPackageInfoEvent = SingleLiveEvent<CheckoutCollection>()

    val showRatingLesson = SingleLiveEvent<LiveLesson>()

    val onCurrentLessonLeaveEvent = SingleLiveEvent<LiveLesson>()

    /**
     * One tick per second matches the single second that onTick adds to freeWatchSeconds.
     */
    private val freeWatchIntervalMillis = 1000L

    /**
     * dailyWatchRecords is the batch sent by the next upload; pendingDailyWatchRecords collects
     * records made while an upload is running and replaces the batch after a successful post.
     */
    private val dailyWatchRecords = arrayListOf<VideoWatchRecord>()
    private val pendingDailyWatchRecords = arrayListOf<VideoWatchRecord>()

    private fun cancelCalculateWatchTimeJob() {
        calculateWatchTimeJob?.cancel()
    }

    /**
     * Starts at most one upload at a time. The four requests run concurrently on the main
     * dispatcher, and the job ends when all of them finish. The job runs in GlobalScope, so it is
     * not tied to viewModelScope. rateable only decides whether a rateable server reply posts
     * showRatingLesson.
     */
    private fun updateWatchTimesAndRecordsIfNeed(liveLesson: LiveLesson, rateable: Boolean) {
        if (watchJob?.isActive == true) return
        watchJob = GlobalScope.launch(Dispatchers.Main) {
            listOf(
                    async { putFreeDailyWatchIfNeed() },
                    async { postFreeDailyWatchBatchRecordIfNeed() },
                    async { putOnlineLessonConsumeTimeIfNeed(liveLesson) { if (rateable) showRatingLesson.postValue(it) } },
                    async { putLessonLearningProgress(liveLesson) }).awaitAll()
        }
    }

    /**
     * Writes into the cached lesson object; nothing happens if the lesson is not cached.
     */
    private fun setCachedLearningProgress(liveLessonId: Int, currentTime: Int) {
        LiveRepository.getInstance().getCachedLiveTopicLesson(liveTopicId, liveLessonId)?.learningProgressDuration = currentTime
    }

    private fun calculateLessonWatchTimeIfNeed(liveLesson: LiveLesson) {
        if (!canCalculateWatchTime(liveLesson)) {
            return
        }

        // The previous counter is cancelled first, so only one loop ever adds to consumeSeconds.
        cancelCalculateWatchTimeJob()
        calculateWatchTimeJob = viewModelScope.launch(Dispatchers.IO) {
            // The first second is added only after one full second of playback, so a play that
            // lasts under a second adds nothing.
            delay(1000)
            while (true) {
                synchronized(this@LiveTopicMainViewModel) { consumeSeconds += 1 }
                delay(1000)
            }
        }
    }

    /**
     * The three refresh calls are made before the loads. The three loads then run concurrently
     * inside sendApi. The default selectedLessonId of 0 makes the lesson choice fall back to the
     * automatic pick unless some lesson has id 0.
     */
    fun fetch(selectedLessonId: Int = 0) {
        LiveRepository.getInstance().refreshLiveTopicData(liveTopicId)
        LiveRepository.getInstance().refreshLiveDailyWatch()
        LiveRepository.getInstance().refreshLiveCheckoutCollection()
        sendApi {
            val deferLiveTopicData = async { getLiveTopicData(liveTopicId) }
            val deferDailyWatch = async { getLiveDailyWatch() }
            val deferCheckoutCollection = async { getLiveCheckoutCollection() }

            // All three loads finish before the selection below runs, so checkoutCollection and
            // liveTopic, and with it isSubscribed, reflect whichever loads succeeded.
            var liveTopicData = deferLiveTopicData.await()
            deferDailyWatch.await()
            deferCheckoutCollection.await()

            if (liveTopicData != null) {
                getLiveTopicDataEvent.value = liveTopicData!!
                liveTopicData?.popupRatingLesson?.let { it ->
                    showRatingLesson.value = it
                }
                updateSelectedLessonAfterFetch(liveTopicData!!, selectedLessonId)
                // This is set only when topic data loaded, so a later fetch can still pick a lesson.
                dataLoaded = true
            }
        }
    }

    /**
     * Used when the free allowance runs out: every cached lesson of the topic gets watching
     * disabled.
     */
    private fun disableWatchForAllLessons() {
        getLiveLessons().forEach {
            LiveRepository.getInstance().updateCachedLiveTopicLessonWatchEnabled(liveTopicId, it.id, false)
        }
    }

    private fun findLiveScheduledLesson(liveTopicData: LiveTopicData): LiveLesson? {
        // Returns the first scheduled lesson whose status is "live", in list order, or null.
        return liveTopicData.scheduledLessons.find {
            it.status == "live"
        }
    }

    /**
     * Example: a requested lesson with status "upcoming" and an unsubscribed user is ignored. If
     * no scheduled lesson is live, the first free lesson is picked, or else the first scheduled
     * one. The pick gets the video view only when it is live or the topic is a semester; otherwise
     * it gets the info view.
     */
    private fun updateSelectedLessonAfterFetch(liveTopicData: LiveTopicData, selectedLessonId: Int) {
        if (dataLoaded) {
            return
        }

        val selectedLesson = getLiveLessons().find { it.id == selectedLessonId }
        // A requested lesson is honoured only if it exists in the cache and is free, finished, or
        // the user is subscribed.
        if (selectedLesson != null && (selectedLesson.status == "free" || selectedLesson.status == "finished" || isSubscribed())) {
            selectLiveLesson(selectedLesson)
        } else {
            val theLive = findLiveScheduledLesson(liveTopicData)
                    ?: if (isSubscribed()) {
                        liveTopicData.finishedLessonsWithVideo.firstOrNull()
                                ?: liveTopicData.scheduledLessons.firstOrNull()
                    } else {
                        liveTopicData.freeLessons.firstOrNull()
                                ?: liveTopicData.scheduledLessons.firstOrNull()
                    }
            if (theLive != null) {
                if (theLive.status == "live" || liveTopicData.liveTopic.isSemester) {
                    showLessonVideo(theLive)
                } else {
                    showLessonInfoOnly(theLive)
                }
            }
        }
    }

    private fun getCachedLearningProgress(liveLessonId: Int): Int {
        return LiveRepository.getInstance().getCachedLiveTopicLesson(liveTopicId, liveLessonId)?.learningProgressDuration ?: 0
    }

    private fun getCachedDailyWatch(): LiveDailyWatch? {
        return LiveRepository.getInstance().getCachedLiveDailyWatch()
    }

    private suspend fun getLiveCheckoutCollection() {
        // When the result block runs, it stores the collection and signals the UI that checkout
        // options are ready.
        LiveRepository.getInstance().getLiveCheckoutCollection(liveTopicId).handleResult {
            checkoutCollection = it.checkoutCollection
            getLiveCheckoutCollectionEvent.call()
        }
    }

    private suspend fun getLiveDailyWatch() {
        LiveRepository.getInstance().getLiveDailyWatch().handleResult {
            // The UI gets the remaining allowance as text; this load does not start the countdown.
            updateFreeWatchTimeEvent.value = formatFreeWatchTime(it.remainingSeconds.toLong())
        }
    }

    /**
     * topicData stays null unless the handleResult block runs, and fetch then skips every UI
     * update. liveTopic is set here, so isSubscribed answers false until the first successful
     * load. The pubsub channels come from the cached lesson list.
     */
    private suspend fun getLiveTopicData(liveTopicId: Int): LiveTopicData? {
        var topicData: LiveTopicData? = null
        LiveRepository.getInstance().getLiveTopicData(liveTopicId).handleResult {
            topicData = it
            liveTopic = it.liveTopic
            // subscribe to pub sub
            PubnubManager.getInstance().subscribeToChannels(getLiveLessons().map { it.pubnubChannelName })
        }
        return topicData
    }

    private fun formatFreeWatchTime(seconds: Long): String {
        // At exactly zero seconds the limit message is shown instead of a timer string.
        return if (seconds == 0L) {
            getString(StringResourceIds.live_free_minutes_limit)
        } else {
            getTimerString(seconds)
        }
    }

    /**
     * Consumed time is counted only for subscribed users watching a live lesson whose video source
     * is "youtube".
     */
    private fun canCalculateWatchTime(liveLesson: LiveLesson): Boolean {
        return liveLesson.status == "live" &&
                liveLesson.videoSource == "youtube" &&
                isSubscribed()
    }

    private fun shouldCountDownDailyWatch(): Boolean {
        // The free-watch indicator is turned on by showLessonVideo only for live lessons when the
        // user is not subscribed, so the countdown follows that same rule. It also needs a cached
        // daily-watch record.
        return setFreeWatchTimeVisibilityEvent.value == true && getCachedDailyWatch() != null
    }

    private fun updateCurrentLesson(liveLesson: LiveLesson) {
        // skip if the lesson is already the selected one
        if (currentSelectedLesson == liveLesson) {
            return
        }
        onLiveLessonSelectedEvent.value = liveLesson
        currentSelectedLesson = liveLesson
    }

    private suspend fun postFreeDailyWatchBatchRecordIfNeed() {
        // With no records nothing is sent. After a successful post, the sent batch is replaced by
        // the records queued during the upload, and the pending list is emptied.
        if (dailyWatchRecords.isEmpty()) {
            return
        }
        LiveRepository.getInstance().postLiveDailyWatchBatchRecord(dailyWatchRecords).handleResult {
            dailyWatchRecords.clear()
            dailyWatchRecords.addAll(pendingDailyWatchRecords)
            pendingDailyWatchRecords.clear()
        }
    }

    private suspend fun putFreeDailyWatchIfNeed() {
        // When the handleResult block does not run, the seconds stay and are sent by the next
        // upload.
        if (freeWatchSeconds == 0L) {
            return
        }
        LiveRepository.getInstance().putLiveDailyWatch(freeWatchSeconds).handleResult { freeWatchSeconds = 0 }
    }

    private suspend fun putLessonLearningProgress(liveLesson: LiveLesson) {
        // Sends the progress cached by onVideoProgressChanged, or 0 if the lesson is not cached.
        LiveRepository.getInstance().putLiveLessonLearningProgress(liveLesson.id, getCachedLearningProgress(liveLesson.id))
    }

    private suspend fun putOnlineLessonConsumeTimeIfNeed(liveLesson: LiveLesson, ratingAction: ((lesson: LiveLesson) -> Unit)?) {
        // A snapshot is sent, and only that amount is subtracted afterwards. Example: the snapshot
        // is 30 and the counter reaches 33 during the request; after success, 3 remain for the
        // next upload.
        val sentSeconds = synchronized(this@LiveTopicMainViewModel) { consumeSeconds }
        if (sentSeconds == 0L) {
            return
        }
        LiveRepository.getInstance().putOnlineLessonProgress(liveLesson.id, sentSeconds).handleResult {
            synchronized(this@LiveTopicMainViewModel) { consumeSeconds -= sentSeconds }
            if (it.isRateable) {
                ratingAction?.invoke(liveLesson)
            }
        }
    }

    /**
     * The info view is always shown, but the lesson becomes the current selection only when
     * watching is disabled or the topic is a semester. Otherwise the previous selection stays
     * current.
     */
    private fun showLessonInfoOnly(liveLesson: LiveLesson) {
        showLessonInfoEvent.value = liveLesson

        if (!liveLesson.isWatchEnabled || liveTopic?.isSemester == true) {
            updateCurrentLesson(liveLesson)
        }
    }

    private fun showLessonVideo(liveLesson: LiveLesson) {
        // Returns early when this exact lesson is both the video on screen and the current
        // selection.
        if (liveLesson == showVideoEvent.value && liveLesson == currentSelectedLesson) {
            return
        }
        // Video is shown only when watching is enabled and a non-blank videoId exists; otherwise
        // the info view is used.
        if (liveLesson.isWatchEnabled && !liveLesson.videoId.isNullOrBlank()) {
            showVideoEvent.value = liveLesson
        } else {
            showLessonInfoEvent.value = liveLesson
        }
        setFreeWatchTimeVisibilityEvent.value = liveLesson.status == "live" && !isSubscribed()
        updateCurrentLesson(liveLesson)
    }

    private fun startCountDownFreeDailyWatchIfNeed() {
        if (!shouldCountDownDailyWatch()) {
            return
        }
        dailyWatchTimer?.cancel()
        // Example: 600 remaining seconds and 120 already spent give a 480-second timer. The
        // non-null assertion relies on shouldCountDownDailyWatch having checked the cache.
        dailyWatchTimer = object : CountDownTimer((getCachedDailyWatch()!!.remainingSeconds - freeWatchSeconds) * 1000, freeWatchIntervalMillis) {

            override fun onFinish() {
                // The put runs here only when an earlier upload job exists and has finished. With
                // no job yet, or with one still running, it is skipped.
                if (watchJob?.isActive == false) {
                    viewModelScope.launch {
                        putFreeDailyWatchIfNeed()
                    }
                }
                openPayWallDialogEvent.call()
                // After the paywall opens, watching is disabled in the cache and the current
                // lesson switches to its info view.
                disableWatchForAllLessons()
                currentSelectedLesson?.let {
                    showLessonInfoEvent.value = it
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                updateFreeWatchTimeEvent.value = formatFreeWatchTime(millisUntilFinished / 1000)
                freeWatchSeconds += 1
            }
        }.start()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        dailyWatchTimer?.cancel()
        dailyWatchTimer = null
    }

    fun changeLessonSaveStatus(liveLesson: LiveLesson) {
        changeLessonSaveStatusEvent.value = liveLesson
    }

    fun checkout() {
        // Bundle options win when the topic is not limited to a single collection. Otherwise, a
        // collection with more collections leads to plan choice by its id, and any other case
        // shows the package info, which may be null.
        if (liveTopic?.isOnlySingleCheckoutCollection == false) {
            showBundleOptionsEvent.call()
        } else if (checkoutCollection?.hasMoreCollections == true) {
            showChoosePlansEvent.value = checkoutCollection?.id
        } else {
            showPackageInfoEvent.value = checkoutCollection
        }
    }

    fun getLiveLessons(): List<LiveLesson> {
        return LiveRepository.getInstance().getCachedLiveTopicAllLessons(liveTopicId) ?: emptyList()
    }

    fun isSubscribed(): Boolean {
        return liveTopic?.isSubscribed ?: false
    }

    fun onLiveChatClick(liveLesson: LiveLesson) {
        // Only the "gallara" chat type opens the in-app room. Every other type opens the external
        // URL, and nothing happens if the URL is null.
        if (liveLesson.chatRoomType == "gallara") {
            showChatRoomEvent.value = liveLesson
        } else {
            liveLesson.chatRoomUrl?.let { openChatUrlEvent.value = it }
        }
    }

    fun onMaterialClick(material: Material) {
        if (material.isDownloadAble == true) {
            showPdfViewEvent.value = material
        } else {
            showNeedSubscribedDialogEvent.call()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // Counting stops before the upload, so the upload sends a settled consumeSeconds snapshot.
        // Rating is never offered from a pause.
        stopCalculateConsumeTimes()
        currentSelectedLesson?.let {
            updateWatchTimesAndRecordsIfNeed(it, false)
        }
    }

    fun onVideoLeaveOrEnded(liveLesson: LiveLesson, rateable: Boolean) {
        stopCalculateConsumeTimes()
        updateWatchTimesAndRecordsIfNeed(liveLesson, rateable)
    }

    fun onVideoPlaybackStateChanged(isPlaying: Boolean) {
        // Playing starts the free countdown and, for the current lesson, the consumed-time
        // counter. Any other state stops both.
        if (isPlaying) {
            startCountDownFreeDailyWatchIfNeed()
            currentSelectedLesson?.let {
                calculateLessonWatchTimeIfNeed(it)
            }
        } else {
            stopCalculateConsumeTimes()
        }
    }

    fun onVideoProgressChanged(currentTime: Int, isLearningProgress: Boolean) {
        // Progress is always cached for the current lesson, whichever lesson reported it. The UI
        // refresh event fires only for learning progress.
        currentSelectedLesson?.let {
            val liveLessonId = it.id
            setCachedLearningProgress(liveLessonId, currentTime)
            if (isLearningProgress) {
                updateLessonProgressEvent.value = liveLessonId
            }
        }
    }

    fun saveFreeDailyWatchEvent(lesson: LiveLesson, action: String, playerController: VideoPlayerController) {
        if (!shouldCountDownDailyWatch()) {
            return
        }
        // The last field is the free time used today: limit minus remaining plus unsent seconds.
        // For example, 900 - 600 + 45 gives 345. The autoplay flag is false whenever the player is
        // not playing.
        val record = VideoWatchRecord(
                lesson.id,
                lesson.status,
                isSubscribed(),
                action,
                if (playerController.isPlaying) playerController.isAutoPlay() else false,
                playerController.currentTimeSeconds,
                playerController.isPlaying,
                getCurrentFormatTime(),
                (getCachedDailyWatch()!!.limitSeconds -
                        getCachedDailyWatch()!!.remainingSeconds +
                        freeWatchSeconds).toInt()
        )
        // records made while an upload is running are kept for the next batch
        if (watchJob?.isActive == true) {
            pendingDailyWatchRecords.add(record)
        } else {
            dailyWatchRecords.add(record)
        }
    }

    fun selectLiveLesson(liveLesson: LiveLesson) {
        // A leave event is posted with the previous lesson, which may be null, whenever the
        // selection changes.
        if (currentSelectedLesson != liveLesson) {
            onCurrentLessonLeaveEvent.value = currentSelectedLesson
        }

        // In a semester topic, a lesson without a video shows its info view only when it has a
        // Google Meet or Zoom link. Otherwise an error is shown, but the lesson still becomes
        // current.
        if (liveTopic?.isSemester == true) {
            if (liveLesson.videoId.isNullOrEmpty()) {
                if (liveLesson.chatRoomType == "google_meet" || liveLesson.chatRoomType == "zoom") {
                    if (!liveLesson.chatRoomUrl.isNullOrEmpty()) {
                        showLessonInfoOnly(liveLesson)
                        return
                    }
                }
                showErrorEvent.call()
                updateCurrentLesson(liveLesson)
            } else {
                showLessonVideo(liveLesson)
            }
        } else {
            // Statuses other than the five listed leave the view unchanged.
            when (liveLesson.status) {
                "finished", "free" -> showLessonVideo(liveLesson)
                "upcoming", "today_upcoming" -> showLessonInfoOnly(liveLesson)
                "live" -> {
                    showLessonVideo(liveLesson)
                    if (!isSubscribed() && !liveLesson.isWatchEnabled) {
                        openPayWallDialogEvent.call()
                    }
                }
            }
        }
    }

    fun stopCalculateConsumeTimes() {
        stopCountDownDailyWatchIfNeed()
        cancelCalculateWatchTimeJob()
    }

    @VisibleForTesting
    fun stopCountDownDailyWatchIfNeed() {
        // The timer is cancelled only when the countdown applies. freeWatchSeconds keeps its
        // ticks, so a restart resumes with a shorter timer.
        if (!shouldCountDownDailyWatch()) {
            return
        }
        dailyWatchTimer?.cancel()
    }

    fun updateLessonInfoSaveIconIfNeed(liveLessonId: Int) {
        currentSelectedLesson?.let {
            // The save icon refreshes only if the changed lesson is the one on screen, using the
            // cached copy, which may be null.
            if (it.id == liveLessonId) {
                updateLessonInfoSaveStatus.value = LiveRepository.getInstance().getCachedLiveTopicLesson(liveTopicId, liveLessonId)
            }
        }
    }
}
