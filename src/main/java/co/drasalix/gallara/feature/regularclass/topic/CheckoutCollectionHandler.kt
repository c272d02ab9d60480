/*
 * Stores the checkout collection from a live response on the view model, then fires the event
 * telling observers it changed.
 */
package co.drasalix.gallara.feature.regularclass.topic

import co.gallara.datamodel.model.live.LiveCheckoutCollection

internal class CheckoutCollectionHandler(private val viewModel: LiveTopicMainViewModel) : (LiveCheckoutCollection) -> Unit {
    override fun invoke(liveCheckoutCollection: LiveCheckoutCollection) {
        viewModel.checkoutCollection = liveCheckoutCollection.checkoutCollection
        // Fired after the assignment so observers read the new collection.
        viewModel.getLiveCheckoutCollectionEvent.call()
    }
}
