/*
 * Reads a single clazz object from a stored JSON string and falls back to defaultValue when
 * nothing is stored. Writes go through BasePreference.save.
 */
package preference

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ObjectPreference<T>(
    repository: PreferenceRepository,
    key: String,
    defaultValue: T,
    private val clazz: Class<out T>
) : BasePreference<T>(repository, key, defaultValue) {

    override fun read(): T {
        val type = TypeToken.get(clazz)

        val json = repository.prefs.getString(key, null)
        return json?.let { Gson().fromJson<T>(it, type.type) } ?: defaultValue
    }
}
