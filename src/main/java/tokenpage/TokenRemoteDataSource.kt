/*
 * Fetches the student's tokens through an API client built for each call. Every request runs
 * through one shared fetcher, which cancelAllRequests also targets. Results come back wrapped by
 * ResultUtils.getResult.
 */
package tokenpage

import app.architecture.CoroutineFetcher
import app.architecture.Result
import app.config2.AppPrefs
import architecture.ResultUtils
import co.gallara.apimodule.debugger.ApiV3
import co.gallara.datamodel.model.student.token.TokenResponse

class TokenRemoteDataSource {

    private val requestFetcher = CoroutineFetcher<TokenResponse>()

    /**
     * Built per request, so each call picks up the current AppPrefs.getSenderInfo().
     */
    private fun createApi(): ApiV3 {
        return ApiV3.create(AppPrefs.getSenderInfo())
    }

    fun cancelAllRequests() {
        requestFetcher.cancelAll()
    }

    suspend fun getTokens(): Result<TokenResponse> {
        return requestFetcher.fetch {
            ResultUtils.getResult(createApi().getTokens())
        }
    }
}
