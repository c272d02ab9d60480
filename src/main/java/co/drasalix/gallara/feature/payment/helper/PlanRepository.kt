/*
 * Keeps one shared cache of purchasable packages, split into subscriptions and tokens. It fetches
 * the plan list from the remote source, then asks the Google Play helper for subscription and
 * product details. It keeps only the packages that Google Play knows about. The bundle reaches the
 * caller only once both lists exist, and sale items then mark matching subscriptions as active.
 */
package co.drasalix.gallara.feature.payment.helper

import co.drasalix.gallara.feature.garvanix.phase1.common.LoadDataCallback
import co.gallara.datamodel.model.transaction.student.Package
import co.gallara.datamodel.model.transaction.student.googleIAP.AvailablePackages

import com.android.billingclient.api.SkuDetails

class PlanRepository {

    private val dataSource = PurchaseRemoteDataSource()

    /**
     * Set by refreshPlans; while true, getPlans reloads from the remote source instead of serving
     * the cache.
     */
    private var plansIsDirty = true

    /**
     * A null list means that query has not finished; an empty list means it finished with no
     * usable packages.
     */
    private var cachedAvailableSubscriptionList: MutableList<Package>? = null
    private var cachedAvailableTokenList: MutableList<Package>? = null

    fun getPlans(googleHelper: GooglePlayHelper, callback: LoadDataCallback<in PlanBundle>) {
        when {
            // Also reloads when only one of the two lists is filled, since getPlanBundle returns
            // null then.
            plansIsDirty || getPlanBundle() == null -> {
                // Set cache to null as we are refreshing data
                cachedAvailableSubscriptionList = null
                cachedAvailableTokenList = null

                dataSource.getPlans(object : LoadDataCallback<AvailablePackages> {
                    override fun onDataLoaded(data: AvailablePackages) {
                        // The subscription and product queries finish independently. Whichever
                        // finishes first finds the other list still null, gets no bundle and sends
                        // nothing, so normally only the second one calls the callback.
                        googleHelper.querySubs(data.availablePlans) { subs ->
                            cachedAvailableSubscriptionList = mutableListOf()

                            subs?.let {
                                // If subs is null, the list stays empty but still counts as
                                // loaded.
                                handleQueryResult(data.availablePlans.filter { !it.isConsumable() }, it)
                            }

                            // Mark plans that match a sale item as active and take over its paid method
                            data.saleItems?.forEach { sub ->
                                cachedAvailableSubscriptionList?.forEach { p ->
                                    if (p.paymentMethods.any { it.sku == sub.paidMethod.sku }) {
                                        // A sale item changes every cached subscription whose
                                        // payment methods share its sku, so one sale item can
                                        // activate several packages.
                                        p.isActive = true
                                        p.paidMethod = sub.paidMethod
                                    }
                                }
                            }

                            getPlanBundle()?.apply {
                                callback.onDataLoaded(this)
                            }
                        }

                        googleHelper.queryProd(data.availablePlans) { prods ->
                            cachedAvailableTokenList = mutableListOf()

                            prods?.let {
                                handleQueryResult(data.availablePlans.filter { it.isConsumable() }, it)
                            }

                            getPlanBundle()?.apply {
                                callback.onDataLoaded(this)
                            }
                        }
                    }

                    override fun onApiError(msg: String?) {
                        callback.onApiError(msg)
                    }

                    override fun onNetworkError() {
                        callback.onNetworkError()
                    }
                })
            }
            else -> callback.onDataLoaded(getPlanBundle()!!)
        }
    }

    fun refreshPlans() {
        plansIsDirty = true
    }

    /**
     * Drops packages with no "google" payment method or no matching SkuDetails. A null Google sku
     * throws at the !!.
     */
    private fun handleQueryResult(packages: List<Package>, skuDetails: List<SkuDetails>) {
        packages.forEach { pack ->
            pack.findPaymentMethodByName("google")?.let { googlePaymentMethod ->
                val skuDetail = getSkuDetail(skuDetails, googlePaymentMethod.sku!!)

                skuDetail?.let { detail ->
                    pack.supportIntroPrice = !detail.introductoryPrice.isNullOrEmpty()
                    addPackageIntoCorrespondList(pack)
                }
            }
        }
    }

    private fun addPackageIntoCorrespondList(pack: Package) {
        // planType is compared in lower case, so "Renewable" and "renewable" are treated the same.
        // Any other type is ignored.
        when (pack.planType.toLowerCase()) {
            "renewable", "non_renewable" -> {
                cachedAvailableSubscriptionList?.add(pack)
            }
            "consumable" -> {
                cachedAvailableTokenList?.let {
                    // Tokens get -1 expire months. A package is only added when its target list
                    // exists.
                    pack.expireMonths = -1
                    it.add(pack)
                }
            }
        }
    }

    private fun getSkuDetail(skuDetails: List<SkuDetails>, sku: String) = skuDetails.find { it.sku == sku }

    private fun getPlanBundle(): PlanBundle? {
        val subscriptions = cachedAvailableSubscriptionList
        val tokens = cachedAvailableTokenList

        return if (subscriptions != null && tokens != null) PlanBundle(subscriptions, tokens) else null
    }

    companion object {
        private var sharedInstance: PlanRepository? = null

        @JvmStatic
        fun getInstance(): PlanRepository {
            // Checks sharedInstance again inside the lock, so two threads that race still end up
            // with one instance.
            return sharedInstance ?: synchronized(PlanRepository::class.java) {
                (sharedInstance ?: PlanRepository()).also { sharedInstance = it }
            }
        }

        @JvmStatic
        fun destroyInstance() {
            // The next getInstance call builds a new repository with an empty, dirty cache.
            sharedInstance = null
        }
    }
}
