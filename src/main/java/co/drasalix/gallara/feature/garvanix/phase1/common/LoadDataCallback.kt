/*
 * Callback that receives either loaded data or one of two errors.
 */
package co.drasalix.gallara.feature.garvanix.phase1.common

interface LoadDataCallback<in T> : ErrorCallback {
    override fun onApiError(msg: String?)

    fun onDataLoaded(data: T)

    override fun onNetworkError()
}
