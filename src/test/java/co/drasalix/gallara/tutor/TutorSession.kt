package co.drasalix.gallara.tutor

import app.architecture.Result
import app.architecture.safeApiCall
import app.config2.AppPrefs
import architecture.getResult
import co.gallara.apimodule.debugger.ApiV2
import co.gallara.apimodule.debugger.ApiV3
import kotlinx.coroutines.runBlocking

/** Signs a seed tutor in through the app's API classes and keeps the session as the app does. */
object TutorSession {
    @JvmStatic
    fun signIn(email: String) = runBlocking {
        val user = (safeApiCall { ApiV3.create(AppPrefs.getSenderInfo()).postEmailLogin(email, "secret123").getResult() }
                as Result.Success).data
        AppPrefs.jwt = user.jwt
        AppPrefs.UserPrefs.id = user.id
        val launch = (safeApiCall { ApiV2.create(AppPrefs.getSenderInfo()).postAppLaunch("en").getResult() }
                as Result.Success).data
        AppPrefs.saveAppLaunchDataForProfile(launch)
    }
}
