/*
 * Implements a read-write property delegate over PreferenceRepository. Reads check the shared
 * cache first and fall back to SharedPreferences, and writes persist the value and refresh the
 * cache. Subclasses change only how a value is read or written.
 */
package preference

import androidx.annotation.WorkerThread
import com.google.gson.Gson
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

open class BasePreference<T>(
    protected val repository: PreferenceRepository,
    protected val key: String,
    protected val defaultValue: T
) : ReadWriteProperty<Any, T> {

    @WorkerThread
    override operator fun getValue(thisRef: Any, property: KProperty<*>): T {
        return try {
            val cache = repository.cache
            // On a cache miss the stored value is read once and cached, so later gets skip
            // SharedPreferences. A ClassCastException during the lookup returns defaultValue.
            if (!cache.containsKey(key)) {
                read().also { cache[key] = it }
            } else {
                cache[key] as T
            }
        } catch (e: ClassCastException) {
            defaultValue
        }
    }

    @Suppress("IMPLICIT_CAST_TO_ANY")
    protected open fun read(): T {
        val prefs = repository.prefs

        // The getter is chosen by the type of defaultValue, not of the stored data. A null default
        // is read as a String, and any other type simply returns defaultValue.
        return with(defaultValue) {
            when (this) {
                is Int -> prefs.getInt(key, defaultValue as Int)
                is Long -> prefs.getLong(key, defaultValue as Long)
                is Float -> prefs.getFloat(key, defaultValue as Float)
                is Boolean -> prefs.getBoolean(key, defaultValue as Boolean)
                is String, null -> prefs.getString(key, defaultValue as String?) ?: defaultValue
                else -> defaultValue
            } as T
        }
    }

    protected open fun save(value: T) {
        with(repository.prefs.edit()) {
            // Other object values are written as Gson JSON, and a null value is written as a null
            // string.
            when (value) {
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Float -> putFloat(key, value)
                is Boolean -> putBoolean(key, value)
                is String -> putString(key, value)
                else -> putString(key, if (value != null) Gson().toJson(value) else null)
            }
        }.apply()
    }

    override operator fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        // Skips the write when the cached value equals the new one, so assigning the same value
        // twice persists it only once.
        if (!repository.cache.containsKey(key) ||
            (repository.cache.containsKey(key) && value != repository.cache[key])) {
            save(value)
            repository.cache[key] = value
        }
    }
}
