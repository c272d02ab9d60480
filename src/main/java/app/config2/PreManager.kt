/*
 * Logout empties the AppPrefs and MarketingPref preference files and leaves DevicePref values in
 * place.
 */
package app.config2

import android.util.Log

/** SharedPreference manager for [PreferenceRepository] */
object PreManager {

    const val TAG = "PreManager"
    fun logout() {

        AppPrefs.clear()
        MarketingPref.clear()
        Log.d(TAG, "logout() called")
    }
}
