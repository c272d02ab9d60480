/*
 * Checks two ApiCaller requests, the quiz outline and a subtopic's concepts, against a
 * BackendStandIn that is started before and shut down after each test. Each request gets its own
 * Answer callback, which records the first outcome. The await helper then pumps the Robolectric
 * main looper until that outcome arrives or ten seconds pass. Each test then casts the recorded
 * response's untyped data to the model it expects.
 */
package co.drasalix.gallara.feature.quiz

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import co.gallara.apimodule.ApiCaller
import co.gallara.apimodule.ApiResponseCallback
import co.gallara.apimodule.ApiResponseCallback.RequestCode
import co.gallara.datamodel.model.api.BaseResponse
import co.gallara.datamodel.model.simpleui.Subject
import co.gallara.datamodel.model.simpleui.SubtopicConceptData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The quiz tab's outline and a subtopic's concepts, through the app's ApiCaller, answered by the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QuizOutlineApiTest {
    /**
     * A fresh backend for each test, so every test starts from the same seeded tables.
     */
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
     * Marks completion by setting one of two fields. A null failure message becomes an empty
     * string so that failed is still non-null, and onApiResponseError also counts as a failure.
     */
    private class Answer : ApiResponseCallback {
        var success: BaseResponse<*>? = null
        var failed: String? = null
        override fun onApiResponseSuccess(requestCode: RequestCode, response: BaseResponse<*>) { success = response }
        override fun onApiResponseFailed(requestCode: RequestCode, message: String?) { failed = message ?: "" }
        override fun onApiResponseError(requestCode: RequestCode, response: BaseResponse<*>?) { failed = "error" }
    }

    /**
     * Idling the main looper runs callbacks posted to it, and the short sleep gives background
     * network work time to finish. On timeout it returns quietly, so a missing answer surfaces as
     * a null-pointer error on success!! in the test.
     */
    private fun await(answer: Answer) {
        val end = System.currentTimeMillis() + 10_000
        while (answer.success == null && answer.failed == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun api() = ApiCaller.getInstance(ApplicationProvider.getApplicationContext())

    @Test
    fun outlineListsSubjectsWithTopicsAndSubtopics() {
        val answer = Answer()
        api().getQuizOutlines(answer)
        await(answer)
        // BaseResponse carries star-projected data, so the cast to the model list cannot be
        // checked.
        @Suppress("UNCHECKED_CAST")
        val subjects = answer.success!!.data as List<Subject>
        assertEquals("Mathematics", subjects[0].description)
        assertEquals("Linear equations", subjects[0].topics[0].subtopics!![0].name)
    }

    @Test
    fun unknownSubtopicHasNoConcepts() {
        val known = Answer()
        api().getSubtopicConcept(111, known)
        await(known)
        // Subtopic 111 has two concepts in the seeded data, and the app's quiz tests reach these
        // same concepts through the screens.
        assertEquals(2, (known.success!!.data as SubtopicConceptData).conceptList.size)

        val unknown = Answer()
        api().getSubtopicConcept(999, unknown)
        await(unknown)
        // An id the backend does not know ends in the failure or error callback, never in success.
        assertNotNull(unknown.failed)
    }
}
