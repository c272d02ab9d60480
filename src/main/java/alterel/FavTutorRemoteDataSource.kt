/*
 * Sends four remote tutor requests (favourite list, recent-ask list, follow and unfollow), each
 * wrapped in safeApiCall with its response passed through ResultUtils.getResult. Favourite, follow
 * and unfollow calls go through ApiV2 with the stored user id; the recent-ask call goes through
 * ApiV3.
 */
package alterel

import app.architecture.safeApiCall
import app.config2.AppPrefs
import architecture.ResultUtils
import co.gallara.apimodule.debugger.ApiV2
import co.gallara.apimodule.debugger.ApiV3

class FavTutorRemoteDataSource {

    /**
     * The custom getter calls ApiV2.create again on every access, so each request uses the sender
     * info current at that moment.
     */
    private val favouriteApi get() = ApiV2.create(AppPrefs.getSenderInfo())
    private val recentAskApi get() = ApiV3.create(AppPrefs.getSenderInfo())

    suspend fun getFavTutors(subjectId: Int?) = safeApiCall {
        ResultUtils.getResult(favouriteApi.getFavouriteTutorsData(
            AppPrefs.UserPrefs.id,
            subjectId
        ))
    }

    suspend fun getRecentAskTutors() = safeApiCall {
        ResultUtils.getResult(recentAskApi.getRecentAskTutors())
    }

    suspend fun patchAlteRelUnfollow(tutorId: Int) = safeApiCall {
        ResultUtils.getResult(favouriteApi.patchAlteRelUnfollow(
            AppPrefs.UserPrefs.id,
            tutorId
        ))
    }

    suspend fun postAlteRelFollow(tutorId: Int) = safeApiCall {
        ResultUtils.getResult(favouriteApi.postAlteRelFollow(
            AppPrefs.UserPrefs.id,
            tutorId))
    }
}
