/*
 * Loads live topics through subclass hooks, turns them into list rows and publishes the rows,
 * whether the list is empty and whether everything is loaded as one-shot events. fetchAll calls
 * refresh and then getLiveClasses, which loads in viewModelScope and hands the topic list to the
 * block given to handleResult.
 */
package app.liveclass.ui

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.architecture.Result
import app.architecture.SingleLiveEvent
import app.ui2.BaseLoadingViewModel
import co.gallara.datamodel.model.live.LiveTopic
import kotlinx.coroutines.launch

abstract class LiveClassListViewModel(app: Application) : BaseLoadingViewModel(app) {
    val liveUiModelUpdatedEvent = SingleLiveEvent<List<LiveListUi>>()
    val isAllLoadedEvent = SingleLiveEvent<Boolean>()
    val showEmptyViewEvent = SingleLiveEvent<Boolean>()

    abstract suspend fun getLiveClassesSuspend(): Result<List<LiveTopic>>
    abstract fun createLiveUiModelList(topics: List<LiveTopic>): List<LiveListUi>
    abstract fun isAllLoaded(): Boolean
    abstract fun refresh()

    /**
     * refresh runs before the load is launched, so whatever the subclass does in it happens before
     * getLiveClasses starts.
     */
    fun fetchAll() {
        refresh()
        getLiveClasses()
    }

    fun getLiveClasses() {
        viewModelScope.launch {
            handleResult(getLiveClassesSuspend()) {
                val liveUiModels = createLiveUiModelList(it)
                // An empty row list sends nothing on liveUiModelUpdatedEvent, so observers get no
                // new rows; emptiness is reported only through showEmptyViewEvent.
                liveUiModels.takeIf { it.isNotEmpty() }?.let { result ->
                    liveUiModelUpdatedEvent.value = result
                }

                showEmptyViewEvent.value = liveUiModels.isEmpty()
                // isAllLoaded is read after createLiveUiModelList, so it sees any state that call
                // changed.
                isAllLoadedEvent.value = isAllLoaded()
            }
        }
    }

    /**
     * endAction runs inside the sendApi block only after batchRemoveLiveLessons returns without
     * throwing.
     */
    fun removeLessons(endAction: () -> Unit) {
        sendApi {
            LiveRepository.getInstance().batchRemoveLiveLessons()
            endAction.invoke()
        }
    }
}
