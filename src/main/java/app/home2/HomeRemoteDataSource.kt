/*
 * Wraps each home-screen network request in safeApiCall, picking the V3 or V4 client and
 * unwrapping the response with getResult, sometimes narrowing it to one field.
 */
package app.home2

import app.architecture.safeApiCall
import app.config2.AppPrefs
import architecture.getResult
import co.gallara.apimodule.debugger.ApiV3
import co.gallara.apimodule.debugger.ApiV4

class HomeRemoteDataSource {
  /**
   * Because this is a getter, every access builds a new client from the current
   * AppPrefs.getSenderInfo().
   */
  private val api3: ApiV3
    get() = ApiV3.create(AppPrefs.getSenderInfo())

  private val api4: ApiV4
    get() = ApiV4.create(AppPrefs.getSenderInfo())

  suspend fun getLayoutInfo() = safeApiCall {
    api3.getHomeLayouts().getResult()
  }

  suspend fun getOnboardSection() = safeApiCall {
    api4.getOnboardSection().getResult()
  }

  suspend fun getPromotionHeaders(id: Int?) = safeApiCall {
    // Sends the current region from AppPrefs along with the id, and keeps only the first entry of
    // promotionHeaders.
    api3.getPromotionHeader(AppPrefs.getRegion().value, id).getResult { it.promotionHeaders[0] }
  }

  suspend fun getTopTutors() = safeApiCall {
    api3.getTopTutors().getResult { it.subjects }
  }
}
