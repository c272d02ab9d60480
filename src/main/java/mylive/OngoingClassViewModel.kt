/*
 * Same structure as the completed-classes model, but over subscribed ongoing classes; loading, the
 * all-loaded check and refresh all go to the LiveRepository singleton.
 */
package mylive

import android.app.Application
import app.architecture.Result
import app.liveclass.ui.LiveClassListViewModel
import app.liveclass.ui.LiveListUi
import app.liveclass.ui.LiveRepository
import co.gallara.datamodel.model.live.LiveTopic

class OngoingClassViewModel(app: Application) : LiveClassListViewModel(app) {

    override fun createLiveUiModelList(liveClasses: List<LiveTopic>): List<LiveListUi> {
        // Each topic becomes one subscribed-class item with its order kept, so an empty input
        // gives an empty output.
        return liveClasses.map { LiveListUi.SubscribedLiveClassUi(liveClass = it) }
    }

    override suspend fun getLiveClassesSuspend(): Result<List<LiveTopic>> {
        return LiveRepository.getInstance().getSubscribedOngoingClasses()
    }

    override fun isAllLoaded(): Boolean =
        LiveRepository.getInstance().isSubscribedOngoingClassesAllLoaded()

    override fun refresh() {
        LiveRepository.getInstance().refreshSubscribedOngoingClasses()
    }
}
