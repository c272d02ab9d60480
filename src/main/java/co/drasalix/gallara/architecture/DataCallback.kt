/*
 * Callback for a load: data, server error, or network failure.
 */
package co.drasalix.gallara.architecture

interface DataCallback<in T> {
    fun onDataLoaded(data: T)
    fun onApiError(errorCode: String?, msg: String?)
    fun onNetworkError()
}
