package co.gallara.apimodule

import android.app.Application
import app.architecture.ApiException
import app.architecture.Result
import app.architecture.safeApiCall
import architecture.getResult
import backend.BackendStandIn
import co.gallara.apimodule.debugger.ApiV2
import co.gallara.apimodule.debugger.ApiV3
import co.gallara.datamodel.enumeration.Role
import co.gallara.datamodel.model.api.SenderInfo
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Sign-up, login and app launch through the app's API classes, answered by the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountApiTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun startBackend() {
        backend = BackendStandIn.start()
    }

    @After
    fun stopBackend() {
        backend.shutdown()
    }

    /**
     * Only the token argument varies: it is null for calls made before login and the account's jwt
     * after.
     */
    private fun sender(token: String? = null) = SenderInfo(0, "en", -1, token, null, "10.21.03")

    @Test
    fun signedUpAccountLogsInAndLaunches() = runBlocking {
        val api = ApiV3.create(sender())
        val body = JsonObject().apply {
            addProperty("email", "new@gallara.test")
            addProperty("password", "pass1234")
            addProperty("region_name", "hk")
        }
        val registered = safeApiCall { api.postEmailRegister(body).getResult() }
        assertEquals("new@gallara.test", (registered as Result.Success).data.email)

        val login = safeApiCall { api.postEmailLogin("new@gallara.test", "pass1234").getResult() }
        val user = (login as Result.Success).data
        assertEquals("new@gallara.test", user.email)

        // App launch finds the account by the token it is sent, so it needs the jwt from login.
        val launch = safeApiCall { ApiV2.create(sender(user.jwt)).postAppLaunch("en").getResult() }
        val profile = (launch as Result.Success).data.user
        assertEquals("new@gallara.test", profile.email)
        assertEquals(Role.STUDENT, profile.role)
    }

    @Test
    fun wrongPasswordBecomesApiFailure() = runBlocking {
        val result = safeApiCall { ApiV3.create(sender()).postEmailLogin("student@gallara.test", "wrong").getResult() }
        val error = (result as Result.Failure).exception as ApiException
        assertEquals("20-100-0001-000", error.errorCode)
        assertEquals("The account or password is incorrect.", error.message)
    }
}
