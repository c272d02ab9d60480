/*
 * Callback for a home data load: an error message, the loaded items, or no connection.
 */
package co.drasalix.gallara.feature.home

import co.gallara.datamodel.model.home.HomeDataAdapter

interface DataListener {
    fun onError(error: String?)
    fun onLoaded(dataList: List<HomeDataAdapter<*>>)
    fun onNoInternet()
}
