package co.drasalix.gallara.account

import app.architecture.Result
import app.architecture.safeApiCall
import app.config2.AppPrefs
import architecture.getResult
import co.gallara.apimodule.debugger.ApiV2
import co.gallara.apimodule.debugger.ApiV3
import kotlinx.coroutines.runBlocking

/** Signs the seed student in through the app's API classes and stores the session as the app does. */
object SignedIn {
    fun student(email: String = "student@gallara.test", password: String = "secret123") = runBlocking {
        val user = (safeApiCall { ApiV3.create(AppPrefs.getSenderInfo()).postEmailLogin(email, password).getResult() }
                as Result.Success).data
        AppPrefs.jwt = user.jwt
        AppPrefs.UserPrefs.id = user.id
        val launch = (safeApiCall { ApiV2.create(AppPrefs.getSenderInfo()).postAppLaunch("en").getResult() }
                as Result.Success).data
        AppPrefs.saveAppLaunchDataForLaunch(launch)
    }
}
