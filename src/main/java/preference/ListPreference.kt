/*
 * Stores a list of clazz elements as one Gson JSON string; a missing or empty string reads as an
 * empty list.
 */
package preference

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ListPreference<T>(
    repository: PreferenceRepository,
    key: String,
    private val clazz: Class<T>
) : BasePreference<List<T>>(repository, key, listOf()) {

    override fun read(): List<T> {
        // Builds the List-of-clazz type so Gson produces elements of clazz rather than generic
        // maps.
        val type = TypeToken.getParameterized(List::class.java, clazz)

        return repository.prefs.getString(key, null)
            ?.takeIf { it.isNotEmpty() }
            ?.let { json -> Gson().fromJson<List<T>>(json, type.type) }
            ?: listOf()
    }

    override fun save(value: List<T>) {
        // The whole list is rewritten on each change.
        repository.prefs.edit().putString(key, Gson().toJson(value)).apply()
    }
}
