/*
 * Reconciles plans' payment methods with product details returned by Google Play Billing, and
 * strips Google Play methods where that store is not used. The product-details extensions pull a
 * price, an introductory price and a currency out of either a one-time offer or the pricing phases
 * of subscription offers. handleQueryResult applies those values to each Google Play method of a
 * plan and drops methods the store did not return. Generic helpers run the per-plan work over the
 * plan lists held by subscription groups and token packs, writing the rewritten lists back. They
 * then keep only the containers that still have plans.
 */
package app.payment.helper

import app.ui3.RemoteConfigManager
import app.ui3.getDisplayCurrency
import co.gallara.datamodel.model.plan.LiveSection
import co.gallara.datamodel.model.plan.SubscriptionGroup
import co.gallara.datamodel.model.plan.TokenPack
import co.gallara.datamodel.model.transaction.student.MethodType
import co.gallara.datamodel.model.transaction.student.Plan
import com.android.billingclient.api.ProductDetails

/**
 * Pools the pricing phases of every offer and returns the lowest price only when it is strictly
 * below the highest. For example, phases of 0 and 9_990_000 give 0, while a single phase or equal
 * prices give null.
 */
fun ProductDetails.getIntroductoryPriceAmountMicros(): Long? {
    val subscriptionOfferList = this.subscriptionOfferDetails
    if (subscriptionOfferList.isNullOrEmpty()) {
        return null
    }
    val priceList = subscriptionOfferList.flatMap { it.pricingPhases.pricingPhaseList }
    if (priceList.isEmpty()) {
        return null
    }
    val originalPrice = priceList.map { it.priceAmountMicros }.maxOrNull() ?: 0L
    val introductoryPrice = priceList.map { it.priceAmountMicros }.minOrNull()
    if (introductoryPrice != null && introductoryPrice < originalPrice) {
        return introductoryPrice
    }
    return null
}

/**
 * A one-time offer takes precedence. Otherwise the highest phase price across all subscription
 * offers is used, which is null when there are no phases.
 */
fun ProductDetails.getPriceAmountMicros(): Long? {
    oneTimePurchaseOfferDetails?.let {
        return it.priceAmountMicros
    }

    subscriptionOfferDetails?.let { list ->
        val priceList = list.flatMap { it.pricingPhases.pricingPhaseList }
        return priceList.map { it.priceAmountMicros }.maxOrNull()
    }

    return null
}

/**
 * For subscriptions, the currency comes from the first offer whose first pricing phase reports
 * one.
 */
fun ProductDetails.getPriceCurrencyCode(): String? {
    oneTimePurchaseOfferDetails?.priceCurrencyCode?.let {
        return it
    }

    subscriptionOfferDetails?.let { list ->
        return list.firstNotNullOf { it.pricingPhases.pricingPhaseList.firstOrNull()?.priceCurrencyCode }
    }

    return null
}

/**
 * Mutates this plan in place: edits Google Play methods, removes those with no matching product,
 * then filters by method type.
 */
fun Plan.handleQueryResult(productDetails: List<ProductDetails>) {
    // An explicit iterator is used so unmatched methods can be removed while looping.
    val iterator = paymentMethods.iterator()
    while (iterator.hasNext()) {
        val method = iterator.next()
        if (method.methodType == MethodType.GOOGLE_PLAY) {
            val productDetail = productDetails.firstOrNull { it.productId == method.sku }
            if (productDetail == null) {
                iterator.remove()
                continue
            }
            val currencyCode = productDetail.getPriceCurrencyCode()
            // The display currency is only replaced when the store reports a currency that differs
            // from the method's own.
            if (method.currency != currencyCode && currencyCode != null) {
                method.displayCurrency = getDisplayCurrency(currencyCode)
            }
            // Google Play prices are given in micros
            productDetail.getPriceAmountMicros()?.let {
                // For example, 9_990_000 micros becomes 9.99.
                method.price = it.toFloat() / 1_000_000
            }
            val introductoryPrice = productDetail.getIntroductoryPriceAmountMicros()
            // A zero introductory price, such as a free trial phase, leaves the existing
            // introductoryPrice untouched.
            if (introductoryPrice != null && introductoryPrice > 0) {
                method.introductoryPrice = introductoryPrice.toFloat() / 1_000_000
            }
        }
    }
    // Recalculate discounts after the prices were updated
    updatePaymentMethodDiscounts()
    // When the remote flag demands Google-only purchases, every non-Google method is dropped;
    // otherwise only UNKNOWN methods are.
    paymentMethods.removeAll {
        if (RemoteConfigManager.isGooglePurchaseOnly) {
            it.methodType != MethodType.GOOGLE_PLAY
        } else {
            it.methodType == MethodType.UNKNOWN
        }
    }
}

/**
 * Entities are updated in place through setPlans, and the returned new list omits any entity whose
 * plans became empty.
 */
fun <T> List<T>.removeGooglePayment(getPlans: (T) -> List<Plan>, setPlans: (T, List<Plan>) -> Unit): MutableList<T> {
    forEach { setPlans(it, getPlans(it).removeGooglePaymentForPlanList()) }
    return filter { getPlans(it).isNotEmpty() }.toMutableList()
}

fun LiveSection.removeGooglePaymentForLiveSection() {
    subscriptionGroupList = subscriptionGroupList.removeGooglePaymentForSubscriptionGroupList()
}

fun List<SubscriptionGroup>.removeGooglePaymentForSubscriptionGroupList(): MutableList<SubscriptionGroup> {
    return this.removeGooglePayment(
        { it.plans },
        { entity, list -> entity.plans = list }
    )
}

fun List<Plan>.removeGooglePaymentForPlanList(): MutableList<Plan> {
    // Each plan loses its Google Play methods and has its discounts recomputed before plans with
    // no methods left are filtered out.
    this.forEach { plan ->
        plan.paymentMethods.removeAll { it.methodType == MethodType.GOOGLE_PLAY }
        plan.updatePaymentMethodDiscounts()
    }
    return this.filter { it.paymentMethods.isNotEmpty() }.toMutableList()
}

fun List<TokenPack>.removeGooglePaymentForTokenPackList(): MutableList<TokenPack> {
    return this.removeGooglePayment(
        { it.tokenPlans },
        { entity, list -> entity.tokenPlans = list }
    )
}

fun <T> List<T>.updatePlansDataByGoogle(
    subsProductDetails: List<ProductDetails>,
    consProductDetails: List<ProductDetails>,
    getPlans: (T) -> List<Plan>,
    setPlans: (T, List<Plan>) -> Unit
): MutableList<T> {
    // Same shape as removeGooglePayment, but each plan list is reconciled against the store
    // results instead of stripped.
    forEach { setPlans(it, getPlans(it).updatePlanListByGoogle(subsProductDetails, consProductDetails)) }
    return filter { getPlans(it).isNotEmpty() }.toMutableList()
}

fun LiveSection.updateSubscriptionGroupListByGoogle(subsProductDetails: List<ProductDetails>, consProductDetails: List<ProductDetails>) {
    subscriptionGroupList = subscriptionGroupList.updateSubscriptionGroupListByGoogle(subsProductDetails, consProductDetails)
}

fun List<SubscriptionGroup>.updateSubscriptionGroupListByGoogle(subsProductDetails: List<ProductDetails>, consProductDetails: List<ProductDetails>): MutableList<SubscriptionGroup> {
    return this.updatePlansDataByGoogle(
        subsProductDetails,
        consProductDetails,
        { it.plans },
        { entity, list -> entity.plans = list }
    )
}

fun List<TokenPack>.updateTokenPackListByGoogle(subsProductDetails: List<ProductDetails>, consProductDetails: List<ProductDetails>):MutableList<TokenPack> {
    return this.updatePlansDataByGoogle(
        subsProductDetails,
        consProductDetails,
        { it.tokenPlans },
        { entity, list -> entity.tokenPlans = list }
    )
}

/**
 * The plan type selects which product details are searched. "renewable" uses subscription details,
 * "consumable" and "non_renewable" use the one-time product details, and any other type is left as
 * is.
 */
fun List<Plan>.updatePlanListByGoogle(subsProductDetails: List<ProductDetails>, productProductDetails: List<ProductDetails>): MutableList<Plan> {
    forEach { plan ->
        when (plan.planType) {
            "renewable" -> plan.handleQueryResult(subsProductDetails)
            "consumable",
            "non_renewable" ->
                plan.handleQueryResult(productProductDetails)
            else -> {
                /* no-op */
            }
        }
    }
    // Plans whose methods were all removed, including those of unhandled types that already had
    // none, are dropped from the result.
    return filter { it.paymentMethods.isNotEmpty() }.toMutableList()
}
