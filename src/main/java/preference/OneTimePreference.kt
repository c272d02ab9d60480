/*
 * Answers false on the first read and true on every read after it. The base reports whether the
 * count is under 1 and persists a true flag, and this class inverts that answer.
 */
package preference

import kotlin.reflect.KProperty

class OneTimePreference(
    repository: PreferenceRepository,
    key: String
) : BaseCounterPreference<Boolean>(repository, key) {

    override fun read(): Int {
        // Maps the stored flag to a count, so true becomes 1, which is already at the limit.
        val count = if (repository.prefs.getBoolean(key, false)) 1 else 0

        repository.cache[key] = count
        return count
    }

    override fun save(count: Int) {
        repository.prefs.edit().putBoolean(key, true).apply()
        // BaseCounterPreference only checks whether the key is present, so caching a Boolean here
        // works alongside the Int that read caches.
        repository.cache[key] = true
    }

    override fun isUnderLimit(count: Int): Boolean = count < 1

    override fun getValue(thisRef: Any, property: KProperty<*>): Boolean {
        return !super.getValue(thisRef, property)
    }
}
