/*
 * Holds one private SharedPreferences file and an in-memory cache shared by every preference
 * delegate built on it. The clear method wipes both.
 */
package preference

import android.content.Context
import android.content.SharedPreferences

class PreferenceRepository(
    context: Context,
    name: String
) {

    val prefs: SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)

    val cache : HashMap<String, Any?> = hashMapOf()

    fun clear() {
        cache.clear()
        prefs.edit().clear().apply()
    }
}
