/*
 * Base for lesson list screens. It loads lessons through the subclass's suspend call and
 * subscribes to each lesson's Pubnub channel. It then turns the lessons into UI rows and publishes
 * the list, an empty flag and an all-loaded flag as one-shot events. fetchAll runs refresh before
 * loading, so a subclass can reset its state first.
 */
package app.liveclass.ui

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.architecture.Result
import app.architecture.SingleLiveEvent
import app.ui3.PubnubManager
import co.gallara.datamodel.model.live.LiveLesson
import kotlinx.coroutines.launch

abstract class LiveLessonListViewModel(app: Application) : BaseLiveLessonBehaviorViewModel(app) {
    open var canLeave: Boolean = true

    val liveUiModelUpdatedEvent = SingleLiveEvent<List<LiveListUi>>()
    val isAllLoadedEvent = SingleLiveEvent<Boolean>()
    val leaveEvent = SingleLiveEvent<Void>()
    val showEmptyViewEvent = SingleLiveEvent<Boolean>()

    abstract fun refresh()

    abstract fun isAllLoaded(): Boolean

    abstract fun createLiveUiModelList(data: List<LiveLesson>): List<LiveListUi>

    abstract fun updateCached()

    abstract suspend fun getLiveLessonsSuspend(): Result<List<LiveLesson>>

    fun fetchAll() {
        refresh()
        getLiveLessons()
    }

    fun getLiveLessons() {
        viewModelScope.launch {
            handleResult(getLiveLessonsSuspend()) { data ->
                data.map { it.pubnubChannelName }.apply { PubnubManager.getInstance().subscribeToChannels(this) }

                createLiveUiModelList(data).apply {
                    // Only push a new list when there is something to show
                    when (isEmpty()) {
                        true -> null
                        false -> this
                    }?.let { liveUiModelUpdatedEvent.value = it }
                    showEmptyViewEvent.value = isEmpty()
                    // This is read after createLiveUiModelList has run on this page's data.
                    isAllLoadedEvent.value = isAllLoaded()
                }
            }
        }
    }

    fun removeLessons(endAction: () -> Unit) {
        sendApi {
            LiveRepository.getInstance().batchRemoveLiveLessons()
            // endAction runs after the batch call returns, whatever its result.
            endAction()
        }
    }
}
