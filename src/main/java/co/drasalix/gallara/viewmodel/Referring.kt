/*
 * Reads the stored paying-user flag from preferences for referral checks.
 */
package co.drasalix.gallara.viewmodel

import co.drasalix.gallara.application.App
import co.gallara.datamodel.coredata.PrefManager

object Referring {

    @JvmStatic
    fun isPayingForReferral() = PrefManager.getPayingUser(App.appCxt())

}
