/*
 * Calls the ApiV3 search endpoints directly against a BackendStandIn, with no screen involved.
 * Each call is wrapped in safeApiCall, so the test checks a Result.Success or Result.Failure
 * instead of catching exceptions. The client is built from a SenderInfo that carries a token. One
 * test checks a keyword's course and academy post and that the keyword is saved in the search
 * histories. The other checks that a blank keyword and an empty feedback comment both fail.
 */
package co.drasalix.gallara.home

import android.app.Application
import app.architecture.ApiException
import app.architecture.Result
import app.architecture.safeApiCall
import architecture.ResultUtils
import architecture.getResult
import backend.BackendStandIn
import co.gallara.apimodule.debugger.ApiV3
import co.gallara.datamodel.model.api.SenderInfo
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Search through the app's ApiV3 calls (the ones search.SearchRemoteDataSource makes). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchApiTest {
    private lateinit var backend: BackendStandIn
    private lateinit var api: ApiV3

    @Before
    fun start() {
        backend = BackendStandIn.start()
        api = ApiV3.create(SenderInfo(0, "en", -1, "seed-student-token", null, "10.21.03"))
    }

    @After
    fun stop() {
        backend.shutdown()
    }

    /**
     * The search endpoints take the keyword in a JSON body under key_in.
     */
    private fun keyIn(key: String) = JsonObject().apply { addProperty("key_in", key) }

    @Test
    fun keywordFindsCourseAndIsKeptInHistory() = runBlocking {
        // getResult unwraps the response body. A failed response becomes a Result.Failure through
        // safeApiCall, and the cast below would then throw.
        val result = safeApiCall { api.postSearchResult(keyIn("algebra")).getResult() }
        val data = (result as Result.Success).data
        assertEquals("Algebra basics", data.courses.single().title)
        assertEquals("Algebra tips for exams", data.academyPosts.single().title)

        // Histories are read after the search, so the keyword sent above is expected to be the
        // only entry.
        val histories = safeApiCall { api.getSearchHistories().getResult() }
        assertEquals(listOf("algebra"), (histories as Result.Success).data.map { it.name })
    }

    @Test
    fun emptyKeywordAndEmptyFeedbackAreRefused() = runBlocking {
        // A keyword of a single space is refused, and the failure carries an ApiException.
        val search = safeApiCall { api.postSearchResult(keyIn(" ")).getResult() }
        assertTrue((search as Result.Failure).exception is ApiException)

        val feedback = safeApiCall {
            // The feedback endpoint returns no payload, so getNoDataResult checks only for
            // success. The expected failure message is the text the backend sends back.
            ResultUtils.getNoDataResult(api.postSearchFeedbacks(JsonObject().apply { addProperty("comment", "") }))
        }
        assertEquals("Please tell us what you are looking for.", (feedback as Result.Failure).exception.message)
    }
}
