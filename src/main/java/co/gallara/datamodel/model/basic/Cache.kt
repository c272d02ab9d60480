/*
 * Holds one value with an expiry flag and starts expired: set stores the value and clears expiry,
 * while get returns null when expired unless ignoreExpired is true.
 */
package co.gallara.datamodel.model.basic

class Cache<T> {

    private var data: T? = null

    var isExpired: Boolean = true
        private set

    fun get(ignoreExpired: Boolean = false) = if (!ignoreExpired && isExpired) null else data

    fun set(data: T) {
        this.isExpired = false
        this.data = data
    }

    fun setExpired() {
        this.isExpired = true
    }
}
