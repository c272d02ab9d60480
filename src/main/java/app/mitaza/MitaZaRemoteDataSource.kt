/*
 * Fetches recommended tutors from the API, wrapping the call in safeApiCall so it returns a
 * Result.
 */
package app.mitaza

import app.architecture.Result
import app.architecture.safeApiCall
import app.config2.AppPrefs
import architecture.getResult
import co.gallara.apimodule.debugger.ApiV3
import co.gallara.datamodel.model.account.MitaZa

internal object MitaZaRemoteDataSource {
    /**
     * A new client per request uses the current sender info.
     */
    private fun createApi(): ApiV3 = ApiV3.create(AppPrefs.getSenderInfo())

    suspend fun getTutors(dseMode: Int? = null): Result<List<MitaZa>> = safeApiCall {
        createApi().getRecommendedTutors(dseMode).getResult()
    }
}
