/*
 * Flips a cached live lesson's saved flag first, then sends the matching save or remove request,
 * and flips it back if the request fails. Subclasses supply the cache lookup. The same LiveLesson
 * object is changed in place and shared with whoever reads the cache.
 * updateLiveLessonSaveStatusEvent fires on each flip, so observers redraw both the change and any
 * revert.
 */
package app.liveclass.ui

import android.app.Application
import app.architecture.Result
import app.architecture.SingleLiveEvent
import app.ui2.BaseLoadingViewModel
import co.gallara.datamodel.model.live.LiveLesson
import co.gallara.datamodel.model.live.LiveTopic

abstract class BaseLiveLessonBehaviorViewModel(app: Application): BaseLoadingViewModel(app) {
    /**
     * The object returned here is the one whose isSaved gets flipped; null makes
     * changeLiveLessonSaveStatus do nothing.
     */
    abstract fun getCachedLiveLesson(liveLessonId: Int): LiveLesson?

    val updateLiveLessonSaveStatusEvent = SingleLiveEvent<Int>()
    val showLiveLessonSaveStatusToast = SingleLiveEvent<Boolean>()
    val trackSavedEvent = SingleLiveEvent<Triple<LiveLesson,Int?, LiveTopic?>>()


    open fun changeLiveLessonSaveStatus(liveLessonId: Int, comingSection: Int? = null, liveTopic: LiveTopic?) {
        // While isLoading is true, taps are dropped, so a second toggle cannot start during a
        // request.
        if (isLoading.value == true) return
        // The flag is already flipped here, so isSaved true below means the user has just saved
        // the lesson.
        val cachedLiveLesson = toggleLiveLessonSaved(liveLessonId) ?: return
        updateLiveLessonSaveStatusEvent.value = liveLessonId

        sendApi {
            val apiResult = when (cachedLiveLesson.isSaved) {
                true -> {
                    // Tracking fires only on the save branch, before the request result is known.
                    trackSavedEvent.value = Triple(cachedLiveLesson, comingSection,liveTopic)
                    LiveRepository.getInstance().saveLiveLesson(liveLessonId)
                }
                false -> LiveRepository.getInstance().removeLiveLesson(liveLessonId)
            }

            when(apiResult){
                is Result.Success -> getCachedLiveLesson(liveLessonId)?.let{ showLiveLessonSaveStatusToast.value = it.isSaved}
                is Result.Failure -> {
                    handleFailure(apiResult)
                    // Revert the optimistic toggle
                    toggleLiveLessonSaved(liveLessonId)
                    // A second event lets observers redraw the restored state.
                    updateLiveLessonSaveStatusEvent.value = liveLessonId
                }
                is Result.Loading -> Unit
            }
        }
    }

    /**
     * The same instance is changed, so two calls in a row restore the original value.
     */
    protected fun toggleLiveLessonSaved(liveLessonId: Int): LiveLesson? {
        val cachedLiveLesson = getCachedLiveLesson(liveLessonId) ?: return null
        cachedLiveLesson.isSaved = !cachedLiveLesson.isSaved
        return cachedLiveLesson
    }
}
