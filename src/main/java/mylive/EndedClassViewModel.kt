/*
 * Feeds the list screen with subscribed completed classes, while fetching, the all-loaded check
 * and refresh are handed to the LiveRepository singleton.
 */
package mylive

import android.app.Application
import app.architecture.Result
import app.liveclass.ui.LiveClassListViewModel
import app.liveclass.ui.LiveListUi
import app.liveclass.ui.LiveRepository
import co.gallara.datamodel.model.live.LiveTopic

class EndedClassViewModel(app: Application) : LiveClassListViewModel(app) {

    override fun createLiveUiModelList(liveClasses: List<LiveTopic>): List<LiveListUi> {
        // Each topic becomes one UI item in the same order, so an empty result gives an empty
        // list.
        return liveClasses.map { LiveListUi.SubscribedLiveClassUi(liveClass = it) }
    }

    override suspend fun getLiveClassesSuspend(): Result<List<LiveTopic>> {
        return LiveRepository.getInstance().getSubscribedCompletedClasses()
    }

    override fun isAllLoaded(): Boolean =
        LiveRepository.getInstance().isSubscribedCompletedClassesAllLoaded()

    override fun refresh() {
        LiveRepository.getInstance().refreshSubscribedCompletedClasses()
    }
}
