/*
 * Wraps BundleOptionsRemoteDataSource behind a shared instance and passes successful results
 * through GooglePlayHelper before returning them. Failed and other non-success results are
 * returned as they came. getCheckoutCollectionData is passed through untouched.
 */
package bundle.ui

import app.architecture.Result
import co.drasalix.gallara.feature.payment.helper.GooglePlayHelper
import co.gallara.datamodel.model.transaction.student.CheckoutCollection
import co.gallara.datamodel.model.transaction.student.CheckoutCollectionData
import co.gallara.datamodel.model.transaction.student.CheckoutCollectionDetail

class BundleOptionsRepository {

    val dataSource = BundleOptionsRemoteDataSource()

    companion object {
        private var instance: BundleOptionsRepository? = null

        @JvmStatic
        fun getInstance(): BundleOptionsRepository = instance ?: synchronized(BundleOptionsRepository::class.java) {
            instance ?: BundleOptionsRepository().also { instance = it }
        }

        @JvmStatic
        fun destroyInstance() {
            // The next getInstance call after this builds a new repository with a new data source.
            instance = null
        }
    }

    suspend fun getBundleCheckoutCollections(id: Int): Result<List<CheckoutCollection>> {
        val result = dataSource.getBundleCheckoutCollections(id)
        return when (result) {
            is Result.Success -> {
                val data = GooglePlayHelper.getInstance()
                    .updateCheckoutCollectionsByGoogle(result.data)
                Result.Success(data)
            }

            else -> result
        }
    }

    suspend fun getCheckoutCollectionData(
        tag: String,
        collectionId: Int
    ): Result<CheckoutCollectionData> {
        return dataSource.getCheckoutCollectionsData(tag, collectionId)
    }

    suspend fun getCheckoutCollectionDetail(
        collectionId: Int
    ): Result<CheckoutCollectionDetail> {
        val result = dataSource.getCheckoutCollectionDetail(collectionId)
        return when (result) {
            is Result.Success -> {
                val checkoutCollection = result.data.checkoutCollection
                // Keeps the original checkoutCollection only when GooglePlayHelper returns a
                // non-empty list for its plan; the returned plans themselves are discarded. A null
                // collection, or a null or empty result, makes checkoutCollection null in the
                // rebuilt detail.
                val plan = GooglePlayHelper.getInstance()
                    .updatePlansByGoogle(listOfNotNull(checkoutCollection?.plan))
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { checkoutCollection }

                Result.Success(
                    CheckoutCollectionDetail(
                        checkoutCollection = plan, // Update data by google play
                        courses = result.data.courses,
                        liveTopics = result.data.liveTopics,
                        groupPasses = result.data.groupPasses
                    )
                )
            }

            else -> result
        }
    }
}
