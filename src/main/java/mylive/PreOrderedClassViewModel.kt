/*
 * Supplies pre-ordered classes to the shared LiveClassListViewModel. Loading, the all-loaded check
 * and refresh are delegated to the LiveRepository singleton, and each LiveTopic becomes one
 * SubscribedLiveClassUi row for LiveTopicViewHolder to bind.
 */
package mylive

import android.app.Application
import app.architecture.Result
import app.liveclass.ui.LiveClassListViewModel
import app.liveclass.ui.LiveListUi
import app.liveclass.ui.LiveRepository
import co.gallara.datamodel.model.live.LiveTopic

class PreOrderedClassViewModel(app: Application) : LiveClassListViewModel(app) {

    override suspend fun getLiveClassesSuspend(): Result<List<LiveTopic>> = LiveRepository.getInstance().getPreOrderedClasses()

    override fun isAllLoaded(): Boolean = LiveRepository.getInstance().isPreOrderedClassesAllLoaded()

    override fun refresh() = LiveRepository.getInstance().refreshPreOrderedClasses()

    override fun createLiveUiModelList(liveClasses: List<LiveTopic>): List<LiveListUi> {
        // Rows keep the input order, with no section headers.
        return liveClasses.map { liveClass ->
            LiveListUi.SubscribedLiveClassUi(liveClass)
        }
    }
}
