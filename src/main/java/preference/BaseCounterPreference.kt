/*
 * Backs a read-only Boolean delegate that counts its own reads. Each read that passes the
 * subclass's isUnderLimit persists an advanced count, so the property stays true only until the
 * limit is reached.
 */
package preference

import androidx.annotation.WorkerThread
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

abstract class BaseCounterPreference<T>(
    val repository: PreferenceRepository,
    val key: String
) : ReadOnlyProperty<Any, Boolean> {

    abstract fun read(): Int

    abstract fun save(count: Int)

    abstract fun isUnderLimit(count: Int) : Boolean

    /**
     * A value of -1 marks the count as not yet loaded.
     */
    private var count: Int = -1

    @WorkerThread
    override operator fun getValue(thisRef: Any, property: KProperty<*>): Boolean {
        // Also reloads after the shared cache was cleared, so a cleared repository restarts the
        // count from storage.
        if (count < 0 || !repository.cache.containsKey(key)) {
            count = read()
        }

        val isUnderLimit = isUnderLimit(count)

        if (isUnderLimit) {
            // save() gets the count from before the increment
            save(count++)
        }

        return isUnderLimit
    }
}
