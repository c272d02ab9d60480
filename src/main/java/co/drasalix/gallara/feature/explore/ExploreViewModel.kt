/*
 * Sets the stored log-in status to "explore" on creation and on every start. On creation it also
 * asks LeanplumUtil to initialize Leanplum if possible.
 */
package co.drasalix.gallara.feature.explore

import androidx.lifecycle.ViewModel

import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.LeanplumUtil
import co.gallara.datamodel.coredata.PrefManager

class ExploreViewModel : ViewModel() {
    fun create() {
        PrefManager.setLogInStatus(App.appCxt(), "explore")
        LeanplumUtil.initLeanplumIfPossible()
    }

    fun start() {
        PrefManager.setLogInStatus(App.appCxt(), "explore")
    }

    fun destroy() {

    }
}
