/*
 * Requests the demo sessions for the stored region as soon as the view model is created and again
 * on each refresh call. The call runs inside sendApi and safeApiCall, and handleResult gets a
 * callback that posts the session list to updateSessionsEvent.
 */
package selnevia.ui

import android.app.Application
import app.architecture.SingleLiveEvent
import app.architecture.safeApiCall
import app.config2.AppPrefs
import app.ui2.BaseLoadingViewModel
import architecture.getResult
import co.gallara.apimodule.debugger.ApiV3
import co.gallara.datamodel.model.question.DemoSession

class SelneViaViewModel(application: Application) : BaseLoadingViewModel(application) {
    val updateSessionsEvent: SingleLiveEvent<List<DemoSession>> = SingleLiveEvent()

    init {
        refresh()
    }

    fun refresh() {
        sendApi {
            val result = safeApiCall {
                // Sender info and region are read from AppPrefs on every call, so a refresh uses
                // the current values.
                ApiV3.create(AppPrefs.getSenderInfo())
                    .getDemoSessions(AppPrefs.regionId)
                    .getResult { it.demoSessions }
            }
            result.handleResult { updateSessionsEvent.value = it }
        }
    }
}
