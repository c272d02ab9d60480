/*
 * Two ways a request can fail: an API error reply or a network failure.
 */
package co.drasalix.gallara.feature.garvanix.phase1.common

interface ErrorCallback {
    fun onApiError(msg: String?)
    fun onNetworkError()
}
