/*
 * Switches the Braze user to the id "<region value>_<stored user id>" taken from preferences.
 */
package analytics

import app.config2.AppPrefs
import app.ui3.appCxt
import com.appboy.Appboy

fun trackBrazeUserChange() = Appboy.getInstance(appCxt())
    .changeUser("${AppPrefs.getRegion().value}_${AppPrefs.UserPrefs.id}")
