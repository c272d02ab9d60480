/*
 * Builds the row list for a bundle options screen. It fetches checkout collection data from the
 * repository, passes each plan group through GooglePlayHelper's updateCheckoutCollectionsByGoogle,
 * and publishes the result once through a SingleLiveEvent. Rows come in a fixed order: consumable,
 * renewable, prepack and non-renewable sections, each with a subtitle, and any section without
 * plans is left out.
 */
package bundle.ui

import android.app.Application
import app.architecture.SingleLiveEvent
import app.resources.StringResourceIds
import app.ui2.BaseLoadingViewModel
import app.ui3.getString
import co.drasalix.gallara.feature.payment.helper.GooglePlayHelper
import co.gallara.datamodel.model.transaction.student.CheckoutCollection
import co.gallara.datamodel.model.transaction.student.CheckoutCollectionData

internal class BundleOptionsViewModel(application: Application) : BaseLoadingViewModel(application) {

    private val repository: BundleOptionsRepository = BundleOptionsRepository.getInstance()

    val bundleOptionsUiModel = SingleLiveEvent<List<BundleDetailUi>>()

    /**
     * Returns nothing; the composed list reaches observers only through bundleOptionsUiModel once
     * both sendApi blocks finish.
     */
    fun fetchCheckoutCollectionData(contentType: String, type: Int) {
        sendApi {
            repository.getCheckoutCollectionData(contentType, type).handleResult { data ->

                sendApi {
                    bundleOptionsUiModel.value = composeBundleOptionsUiModel(data)
                }
            }
        }
    }

    private suspend fun composeBundleOptionsUiModel(data: CheckoutCollectionData): List<BundleDetailUi> {
        val result = mutableListOf<BundleDetailUi>()

        // The Empty entry is always first, so even with no plan sections the list holds one row.
        result.add(BundleDetailUi.Empty)

        val consumablePrice = getString(StringResourceIds.contentpayment_selectplan_onetimepayment)
        // The single plan is wrapped in a one-element list for the helper; if the helper returns
        // an empty list, firstOrNull gives null and addSection treats it as no single plan.
        val consumableSingle = data.consumable?.single?.let { single ->
            GooglePlayHelper.getInstance().updateCheckoutCollectionsByGoogle(listOf(single))
        }?.firstOrNull()
        // Each inner bundle list is updated on its own, so the grouping of bundles is kept.
        val consumableBundles = data.consumable?.bundles?.map {
            GooglePlayHelper.getInstance().updateCheckoutCollectionsByGoogle(it)
        }
        result.addSection(consumablePrice, consumableSingle, consumableBundles)

        val renewablePrice = getString(StringResourceIds.pricing_subscription_title)
        val renewableSingle = data.renewable?.single?.let { single ->
            GooglePlayHelper.getInstance().updateCheckoutCollectionsByGoogle(listOf(single))
        }?.firstOrNull()
        val renewableBundles = data.renewable?.bundles?.map {
            GooglePlayHelper.getInstance().updateCheckoutCollectionsByGoogle(it)
        }
        result.addSection(renewablePrice, renewableSingle, renewableBundles)

        val prepackCollection =
            data.prepack?.let { GooglePlayHelper.getInstance().updateCheckoutCollectionsByGoogle(it) }
        // Only the first prepack collection is shown: three prepacks give one subtitle and one
        // PrepackType row.
        if (prepackCollection.isNullOrEmpty().not()) {
            result.add(BundleDetailUi.SubTitle(getString(StringResourceIds.contentpayment_selectplan_prepacked_title)))
            prepackCollection?.firstOrNull()?.let {
                result.add(BundleDetailUi.PrepackType(it))
            }
        }

        val nonRenewablePrice = getString(StringResourceIds.contentpayment_selectplan_semesterplan)
        val nonRenewableSingle = data.nonRenewable?.single?.let { single ->
            GooglePlayHelper.getInstance().updateCheckoutCollectionsByGoogle(listOf(single))
        }?.firstOrNull()
        val nonRenewableBundles = data.nonRenewable?.bundles?.map {
            GooglePlayHelper.getInstance().updateCheckoutCollectionsByGoogle(it)
        }
        result.addSection(nonRenewablePrice, nonRenewableSingle, nonRenewableBundles)

        return result
    }


    // Skips the section when there is neither a single plan nor any bundled plan.
    private fun MutableList<BundleDetailUi>.addSection(
            title: String,
            single: CheckoutCollection?,
            bundles: List<List<CheckoutCollection>>?
    ) {
        // With single null and bundles [[], []], flatten is empty and the section is skipped. With
        // a single plan but null bundles, the row gets an empty list.
        if (single == null && bundles?.flatten().isNullOrEmpty()) {
            return
        }

        add(BundleDetailUi.SubTitle(title))
        add(BundleDetailUi.BundleDetailType(single, bundles ?: listOf()))
    }
}
