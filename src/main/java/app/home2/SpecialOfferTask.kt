/*
 * Fetches home special-offer data for an optional filter id on the caller's coroutine scope. Only
 * the specialOffers list is kept, and it becomes a special-offer section.
 */
package app.home2

import app.architecture.Result
import app.payment.helper.PurchaseRepository
import co.gallara.datamodel.model.home.HomeData
import co.gallara.datamodel.model.home.HomeSpecialOfferData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

class SpecialOfferTask(private val filterId: Int?) :
    ResultLoader<HomeSpecialOfferData, HomeData.SpecialOfferSection>() {

    override fun transform(data: HomeSpecialOfferData): HomeData.SpecialOfferSection? {
        // All fields of HomeSpecialOfferData other than specialOffers are dropped. An empty offers
        // list produces null, meaning no section.
        return if (data.specialOffers.isEmpty()) null
        else HomeData.SpecialOfferSection(data.specialOffers)
    }

    override fun runAsync(scope: CoroutineScope): Deferred<Result<HomeSpecialOfferData>> = scope.async {
        PurchaseRepository.getInstance().getHomeSpecialOffer(filterId)
    }
}
