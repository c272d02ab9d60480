/*
 * Lets a property read true a limited number of times. With a limit of 2 and nothing stored, reads
 * return true, true and then false, leaving 2 stored.
 */
package preference

class LimitedCounterPreference(
    repository: PreferenceRepository,
    key: String,
    private val limit: Int
) : BaseCounterPreference<Int>(repository, key) {

    override fun read(): Int {
        val value = repository.prefs.getInt(key, 0)
        // Caching the value lets BaseCounterPreference skip reloading on later reads.
        repository.cache[key] = value
        return value
    }

    /**
     * Stores count+1 because the base passes the count from before its increment.
     */
    override fun save(count: Int) {
        repository.prefs.edit().putInt(key, count+1).apply()
        repository.cache[key] = count+1
    }

    override fun isUnderLimit(count: Int): Boolean = count < limit
}
