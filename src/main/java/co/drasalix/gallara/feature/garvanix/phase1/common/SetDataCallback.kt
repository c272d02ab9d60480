package co.drasalix.gallara.feature.garvanix.phase1.common

/**
 * Callback for setting GarvaNix data.
 */
interface SetDataCallback : ErrorCallback {
    /**
     * The ErrorCallback methods are restated beside onDataSet for implementers.
     */
    override fun onApiError(msg: String?)

    fun onDataSet()

    override fun onNetworkError()
}
