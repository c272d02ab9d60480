/*
 * Fetches bundle checkout data from remote APIs and wraps each outcome in a Result through
 * safeApiCall. Each method builds a new v4 or v5 client from the current sender info, calls one
 * endpoint and converts the response with getResult. Only the bundle call then narrows the
 * response to its checkoutCollections list.
 */
package bundle.ui

import architecture.getResult
import architecture.map
import co.gallara.apimodule.debugger.ApiV4
import co.gallara.apimodule.debugger.ApiV5
import co.gallara.datamodel.model.transaction.student.CheckoutCollection
import co.gallara.datamodel.model.transaction.student.CheckoutCollectionData
import co.gallara.datamodel.model.transaction.student.CheckoutCollectionDetail
import app.config2.AppPrefs
import app.architecture.Result
import app.architecture.safeApiCall

class BundleOptionsRemoteDataSource {

    /**
     * ApiV4.create runs on every access, so each request uses the current AppPrefs.getSenderInfo().
     */
    private val apiV4: ApiV4
        get() = ApiV4.create(AppPrefs.getSenderInfo())

    /**
     * Like apiV4, it is rebuilt on every access with the sender info current at that moment.
     */
    private val apiV5: ApiV5
        get() = ApiV5.create(AppPrefs.getSenderInfo())

    suspend fun getBundleCheckoutCollections(bundleId: Int): Result<List<CheckoutCollection>> =
        safeApiCall {
            // map keeps only the checkoutCollections list, so callers get the list without the
            // response wrapper.
            apiV4.getBundleCheckoutCollections(bundleId).getResult()
                .map { response -> response.checkoutCollections }
        }

    suspend fun getCheckoutCollectionDetail(collectionId: Int): Result<CheckoutCollectionDetail> =
        safeApiCall {
            apiV5.getCheckoutCollectionDetail(collectionId).getResult()
        }

    suspend fun getCheckoutCollectionsData(
        key: String,
        index: Int
    ): Result<CheckoutCollectionData> = safeApiCall {
        apiV4.getCheckoutCollections(key, index).getResult()
    }
}
