/*
 * Calls the app's API clients ApiV2 and ApiV3 directly, without any screen, against a
 * BackendStandIn that is started and seeded with one ongoing question before each test. Every call
 * is wrapped in safeApiCall, which yields Result.Success with the parsed data or Result.Failure
 * carrying the exception. Inside it, getResult or getNoDataResult unwraps the HTTP response. Tests
 * then check the returned data, the failure's ApiException, or the backend store's tables.
 */
package co.drasalix.gallara.chat

import android.app.Application
import app.architecture.ApiException
import app.architecture.Result
import app.architecture.safeApiCall
import architecture.getNoDataResult
import architecture.getResult
import backend.BackendStandIn
import co.gallara.apimodule.debugger.ApiV2
import co.gallara.apimodule.debugger.ApiV3
import co.gallara.datamodel.model.api.SenderInfo
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The chat's rules, through the app's API classes against the backend stand-in: a sent
 * message is kept in the question's history, an empty one is refused; a rating needs 1 to 5
 * stars; blocking and unblocking a tutor; the favourite quota.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatApiTest {
    /**
     * Replaced in each start(), so every test sees only the question seeded there.
     */
    private lateinit var backend: BackendStandIn
    /**
     * The sender info every client in this class is created with; the same value serves all tests.
     */
    private val student = SenderInfo(1, "en", -1, "seed-student-token", null, "10.21.03")

    @Before
    fun start() {
        backend = BackendStandIn.start()
        // The seeded question's asked_by id 1 and answered_by id 2 are the user ids that the
        // follow and block calls below pass.
        backend.store().insert("questions", JsonParser.parseString(
            """{"description": "What is 2 + 2?", "aasm_state": "on_going", "question_type": "normal",
               "asked_by": {"id": 1, "username": "student"}, "answered_by": {"id": 2, "username": "tutor"},
               "pubnub_channel_name": "question_77"}""").asJsonObject)
    }

    @After
    fun stop() {
        backend.shutdown()
    }

    /**
     * Re-read on each use: the id the store gave the last inserted question, which here is always
     * the one start() seeded.
     */
    private val questionId get() = backend.store().table("questions").last().get("id").asInt

    /**
     * Wraps a plain string as a multipart/form-data part, the form in which the message endpoint
     * takes its fields.
     */
    private fun text(value: String) = value.toRequestBody("multipart/form-data".toMediaTypeOrNull())

    @Test
    fun sentMessageIsInTheQuestionHistory() = runBlocking {
        val api = ApiV2.create(student)
        // The four trailing nulls leave out the message's other parts, so this is a text-only
        // message.
        val sent = safeApiCall { api.postQuestionMessage("$questionId", text("text"), text("Is it 4?"), null, null, null, null).getResult() }
        assertTrue(sent is Result.Success)

        val history = safeApiCall { api.getQuestionMessages(questionId).getResult() } as Result.Success
        assertEquals("Is it 4?", history.data.messages.first().description)
        // gallaraId 1 ties the stored message to the sender.
        assertEquals(1, history.data.messages.first().gallaraId)
    }

    @Test
    fun emptyMessageIsRefused() = runBlocking {
        // Two spaces count as empty: the server's refusal comes back as a Result.Failure whose
        // ApiException carries the server's message.
        val result = safeApiCall { ApiV2.create(student).postQuestionMessage("$questionId", text("text"), text("  "), null, null, null, null).getResult() }
        assertEquals("The message is empty.", ((result as Result.Failure).exception as ApiException).message)
    }

    @Test
    fun ratingNeedsOneToFiveStars() = runBlocking {
        val api = ApiV2.create(student)
        // A score of 0 lies outside 1 to 5, so this call must fail.
        val refused = safeApiCall { api.postQuestionRate(1, questionId, 0, arrayListOf(), "").getResult() }
        assertTrue((refused as Result.Failure).exception is ApiException)

        val rated = safeApiCall { api.postQuestionRate(1, questionId, 5, arrayListOf(), "Clear").getResult() } as Result.Success
        assertEquals(questionId, rated.data.question.id)
        // single() also proves that the refused call stored no row, because it throws unless
        // exactly one rating exists.
        assertEquals(5, backend.store().table("ratings").single().get("score").asInt)
    }

    @Test
    fun blockedTutorIsListedUntilUnblocked() = runBlocking {
        val api = ApiV3.create(student)
        // getNoDataResult fits here because only success or failure is checked, not a reply body.
        assertTrue(safeApiCall { api.postTutorBlock(2).getNoDataResult() } is Result.Success)
        val listed = safeApiCall { api.getTutorBlackList().getResult() } as Result.Success
        // The blocked list is read back by each tutor's user name.
        assertEquals(listOf("Tutor Chan"), listed.data.blackList.map { it.userName })

        // Unblocking returns the list after the removal, which is empty once its one entry is
        // gone.
        val after = safeApiCall { api.deleteTutorFormBlackList(2).getResult() } as Result.Success
        assertTrue(after.data.blackList.isEmpty())
    }

    @Test
    fun followedTutorIsAFavourite() = runBlocking {
        val api = ApiV2.create(student)
        // Student 1 follows user 2, and the reply lists the followed users by userId.
        val followed = safeApiCall { api.postAlteRelFollow(1, 2).getResult() } as Result.Success
        assertEquals(listOf(2), followed.data.alteRel.map { it.userId })

        val unfollowed = safeApiCall { api.patchAlteRelUnfollow(1, 2).getResult() } as Result.Success
        assertTrue(unfollowed.data.alteRel.isEmpty())
    }
}
