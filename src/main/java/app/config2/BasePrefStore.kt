/*
 * Base for preference stores: each supplies a repository, and clear() empties it.
 */
package app.config2

import preference.PreferenceRepository

abstract class BasePrefStore {
    abstract val repository : PreferenceRepository
    fun clear() {
        repository.clear()
    }

}
