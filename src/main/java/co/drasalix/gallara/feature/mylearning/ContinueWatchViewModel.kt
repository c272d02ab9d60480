/*
 * Loads continue-watch items from MyLearningRepository inside sendApi and publishes them as
 * one-shot SingleLiveEvents, along with whether every page is loaded. It also turns a tapped item
 * into a course or live-lesson navigation event. continueWatchesLoaded is shared by
 * loadContinueWatches and fetchAll. It is cleared on each load and set only when handleResult runs
 * its block, so a load that never calls the block leaves the list on screen unchanged.
 */
package co.drasalix.gallara.feature.mylearning

import android.app.Application
import app.architecture.SingleLiveEvent
import co.gallara.datamodel.model.live.LiveLesson
import co.gallara.datamodel.model.mylearning.ContinueWatch
import app.ui2.BaseLoadingViewModel

class ContinueWatchViewModel(application: Application) : BaseLoadingViewModel(application) {

    val updateContinueWatchesEvent = SingleLiveEvent<List<ContinueWatch>>()
    val isAllLoadedEvent = SingleLiveEvent<Boolean>()
    /**
     * Holds contentId first and the course lesson id second.
     */
    val courseLessonClickEvent = SingleLiveEvent<Pair<Int, Int>>()
    val liveLessonClickEvent = SingleLiveEvent<LiveLesson>()

    private var continueWatchesLoaded = false

    private suspend fun loadContinueWatches(): List<ContinueWatch> {
        // Stays empty unless handleResult calls the block; continueWatchesLoaded tells fetchAll
        // whether it did.
        var result = emptyList<ContinueWatch>()
        // Cleared so that an earlier success cannot make fetchAll publish this call's empty
        // default.
        continueWatchesLoaded = false

        handleResult(MyLearningRepository.getInstance().getContinueWatches()) {
            result = it
            continueWatchesLoaded = true
        }
        return result
    }

    fun fetchAll() {
        sendApi {
            val items = loadContinueWatches()

            if (continueWatchesLoaded) updateContinueWatchesEvent.setValue(items)
            // Not gated by continueWatchesLoaded, so the all-loaded flag is sent even when no new
            // list was published.
            isAllLoadedEvent.setValue(MyLearningRepository.getInstance().isContinueWatchesAllLoaded())
        }
    }

    fun onContinueWatchClick(continueWatch: ContinueWatch) {
        // Any other contentType, or a matching type with a null lesson, emits nothing. For
        // example, "course" with contentId 12 and lesson id 5 emits 12 to 5.
        when (continueWatch.contentType) {
            "course" -> {
                continueWatch.courseLesson?.let {
                    courseLessonClickEvent.value = continueWatch.contentId to it.id
                }
            }
            "live_topic" -> {
                continueWatch.liveLesson?.let {
                    liveLessonClickEvent.value = it
                }
            }
        }
    }

    /**
     * Only resets repository state; the next fetchAll does the actual loading.
     */
    fun refresh() {
        MyLearningRepository.getInstance().refreshContinueWatches()
    }
}
