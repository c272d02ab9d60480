/*
 * Builds the header entry of the home data. start launches a promotion header request only when
 * the header key is "promotion_header", and await stores that request's successful data. result
 * then returns a promotion header section, or otherwise an ask section. Callers must run start and
 * then await before reading result, or they get the ask section.
 */
package app.home2

import app.architecture.Result
import co.gallara.datamodel.model.home.AskSectionType
import co.gallara.datamodel.model.home.HomeData
import co.gallara.datamodel.model.home.PromotionHeader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

class HeaderTask(
    private val header: String,
    private val askSectionType: AskSectionType,
    private val sectionId: Int?
) : AsyncTask2<HomeData>() {

    private var promotionHeaderDeferred: Deferred<Result<PromotionHeader>>? = null
    private var promotionHeader: PromotionHeader? = null

    override fun start(scope: CoroutineScope) {
        when (header) {
            "promotion_header" -> {
                promotionHeaderDeferred = scope.async {
                    HomeRepository.getInstance().getPromotionHeader(sectionId)
                }
            }
        }
    }

    override val result: HomeData
        get() {
            return if (header == "promotion_header" && promotionHeader != null) {
                HomeData.PromotionHeaderSection(promotionHeader!!)
            } else {
                HomeData.AskSection(askSectionType)
            }
        }

    override suspend fun await() {
        // Nothing to wait for when no promotion header request was started
        promotionHeaderDeferred?.await()?.let {
            // A failed result leaves promotionHeader null, so result falls back to the ask
            // section.
            promotionHeader = (it as? Result.Success)?.data
        }
    }
}
