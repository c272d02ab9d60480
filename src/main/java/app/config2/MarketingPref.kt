/*
 * Holds the marketing sign-up flag in its own "gallara.deeplink" preference file, which
 * PreManager.logout clears along with AppPrefs.
 */
package app.config2

import app.ui3.appCxt
import preference.BasePreference
import preference.PreferenceRepository

object MarketingPref : BasePrefStore() {
    override val repository: PreferenceRepository =
        PreferenceRepository(appCxt(), "gallara.deeplink")
    var marketingSignUp by BasePreference(
        repository = repository,
        key = "IsMarketingSignup",
        defaultValue = false
    )
}
