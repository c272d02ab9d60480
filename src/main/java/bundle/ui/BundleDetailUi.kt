/*
 * A closed set of items for the bundle detail display: an optional single collection with grouped
 * bundles, a prepack collection, a subtitle string, or Empty.
 */
package bundle.ui

import co.gallara.datamodel.model.transaction.student.CheckoutCollection

sealed class BundleDetailUi {

    data class BundleDetailType(
        val single: CheckoutCollection?,
        val bundles: List<List<CheckoutCollection>>
    ) : BundleDetailUi()

    data class PrepackType(
        val checkoutCollection: CheckoutCollection
    ) : BundleDetailUi()

    data class SubTitle(val subTitle: String) : BundleDetailUi()
    object Empty : BundleDetailUi()
}
