/*
 * Caches payment data on top of PurchaseRemoteDataSource and shares one instance through
 * getInstance. The plan list, one plan and the Braintree client token each keep a cached value and
 * a dirty flag. A getter answers from the cache when its flag is clear and a value exists.
 * Otherwise it fetches, stores a successful result and clears the flag, while errors leave the
 * flag as it was. The refresh methods only set a flag, so the next getter call fetches again.
 * Google purchases and Braintree checkouts pass straight through without caching.
 */
package co.drasalix.gallara.feature.payment.helper

import co.drasalix.gallara.feature.garvanix.phase1.common.LoadDataCallback
import co.gallara.datamodel.model.api.ApiWrapperPayment
import co.gallara.datamodel.model.transaction.student.Package
import co.gallara.datamodel.model.transaction.student.googleIAP.AvailablePackages
import co.gallara.datamodel.model.transaction.student.googleIAP.Subscription
import com.android.billingclient.api.Purchase

class PurchaseRepository private constructor() {
  private val dataSource = PurchaseRemoteDataSource()

  /**
   * Starts false, unlike the other flags, but the null cache still forces a fetch on the first
   * call.
   */
  private var plansIsDirty: Boolean = false
  private var cachedActivePlanList: List<Package>? = null

  fun getPlans(callback: LoadDataCallback<in List<Package>?>) {
    if (!plansIsDirty) {
      cachedActivePlanList?.let {
        callback.onDataLoaded(it)
        return
      }
    }

    // The list stays absent while the fetch runs and until a successful response stores the new
    // one.
    cachedActivePlanList = null

    dataSource.getPlans(object : LoadDataCallback<AvailablePackages> {
      override fun onDataLoaded(data: AvailablePackages) {
        plansIsDirty = false

        // Copies the sale items into a new list and marks each one active, so three sale items
        // give three active packages. A null sale-item list gives an empty list, which is still
        // delivered and cached.
        val packages = ArrayList<Package>().also {
          data.getSaleItems()?.apply {
            it.addAll(this)

            it.forEach { pack ->
              pack.setActive(true)
            }
          }
        }

        callback.onDataLoaded(packages)
        // The caller is told before the list is stored, so a getPlans call made inside that
        // callback fetches again.
        cachedActivePlanList = packages
      }

      override fun onApiError(msg: String?) {
        callback.onApiError(msg)
      }

      override fun onNetworkError() {
        callback.onNetworkError()
      }
    })
  }

  fun refreshPlans() {
    plansIsDirty = true
  }

  fun postGooglePurchase(purchase: Purchase, callback: LoadDataCallback<in ApiWrapperPayment?>) {
    dataSource.postGooglePurchase(purchase, callback)
  }

  fun postBraintreeCheckout(nonce: String, packId: Int, callback: LoadDataCallback<in Subscription?>) {
    dataSource.postBraintreeCheckout(nonce, packId, callback)
  }


  // single plan
  private var singlePlanIsDirty: Boolean = true
  private var cachedSinglePlan: Package? = null

  fun getSinglePlan(planId: Int, callback: LoadDataCallback<in Package>) {
    if (!singlePlanIsDirty) {
      cachedSinglePlan?.let {
        callback.onDataLoaded(it)
        return
      }
    }

    dataSource.getSinglePlan(planId, object : LoadDataCallback<Package> {
      override fun onDataLoaded(data: Package) {
        // The cache becomes valid only after a successful load, so an API or network error lets
        // the next call try again.
        singlePlanIsDirty = false
        cachedSinglePlan = data
        callback.onDataLoaded(data)
      }

      override fun onApiError(msg: String?) {
        callback.onApiError(msg)
      }

      override fun onNetworkError() {
        callback.onNetworkError()
      }

    })
  }

  fun refreshSinglePlan() {
    singlePlanIsDirty = true
  }

  // client token cache for Braintree
  private var clientTokenCacheIsDirty: Boolean = true
  private var cachedClientToken: String? = null

  /**
   * No method sets clientTokenCacheIsDirty back to true. After one successful load the token is
   * reused until destroyInstance drops this instance.
   */
  fun getBraintreeClientToken(callback: LoadDataCallback<in String>) {
    if (!clientTokenCacheIsDirty) {
      cachedClientToken?.run {
        callback.onDataLoaded(this)
        return
      }
    }

    dataSource.getBraintreeClientToken(object : LoadDataCallback<String> {
      override fun onDataLoaded(data: String) {
        clientTokenCacheIsDirty = false
        cachedClientToken = data
        callback.onDataLoaded(data)
      }

      override fun onApiError(msg: String?) {
        callback.onApiError(msg)
      }

      override fun onNetworkError() {
        callback.onNetworkError()
      }

    })
  }

  companion object {
    private var INSTANCE: PurchaseRepository? = null

    /**
     * Builds the instance on first use. The null check is repeated inside the synchronized block
     * so that two threads arriving together don't both construct one.
     */
    @JvmStatic
    fun getInstance(): PurchaseRepository {
      if (INSTANCE == null) {
        synchronized(PurchaseRepository::class.java) {
          if (INSTANCE == null) {
            INSTANCE = PurchaseRepository()
          }

          return INSTANCE!!
        }
      }

      return INSTANCE!!
    }

    /**
     * Dropping the instance throws away all three caches, and the next getInstance builds a new
     * repository with its own data source.
     */
    @JvmStatic
    fun destroyInstance() {
      INSTANCE = null
    }
  }

}
