package co.drasalix.gallara.course

import android.app.Application
import app.architecture.Result
import app.architecture.safeApiCall
import architecture.getResult
import backend.BackendStandIn
import co.gallara.apimodule.debugger.ApiV3
import co.gallara.apimodule.debugger.ApiV4
import co.gallara.datamodel.model.api.SenderInfo
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The course calls, through the app's API classes against the backend stand-in: the
 * catalogue narrowed by grade level, a student's own courses, an unknown course is refused.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CourseApiTest {
    private lateinit var backend: BackendStandIn
    /**
     * The token here is the one the enrolment row in start() names, so both calls act as the
     * student who owns Algebra.
     */
    private val student = SenderInfo(1, "en", -1, "seed-student-token", null, "10.21.03")

    /**
     * Builds a course row for the store; the catalogue filter matches on grade_level_id, and
     * lessons_size 3 is read back as lessonsSize.
     */
    private fun course(title: String, grade: Int) = JsonParser.parseString(
        """{"title": "$title", "lessons_size": 3, "grade_level_id": $grade, "subject_ids": [5],
           "picture": {"large_url": "l", "original_url": "o", "medium_url": "m"}}""").asJsonObject

    @Before
    fun start() {
        backend = BackendStandIn.start()
        // insert returns the stored row with its id, which the enrolment row below needs as its
        // course_id.
        val algebra = backend.store().insert("courses", course("Algebra", 10))
        backend.store().insert("courses", course("Physics", 11))
        backend.store().insert("student_courses", JsonParser.parseString(
            """{"student_token": "seed-student-token", "course_id": ${algebra.get("id").asInt}}""").asJsonObject)
    }

    @After
    fun stop() {
        backend.shutdown()
    }

    @Test
    fun catalogueIsNarrowedByGradeLevel() = runBlocking {
        // The cast throws if the call failed, so a failure ends the test here; Physics, at grade
        // 11, is filtered out by grade_level_id 10.
        val result = safeApiCall { ApiV3.create(student).getFeaturedCourses(grade_level_id = 10).getResult() } as Result.Success
        assertEquals(listOf("Algebra"), result.data.courses!!.map { it.name })
        assertEquals(3, result.data.courses!!.single().lessonsSize)
    }

    @Test
    fun studentSeesOwnCourses() = runBlocking {
        val result = safeApiCall { ApiV4.create(student).getStudentCourses(null).getResult() } as Result.Success
        // The seed student owns the two seeded courses and the one added above, not Physics.
        assertEquals(listOf("Algebra basics", "Reading and writing", "Algebra"), result.data.courses!!.map { it.name })
    }

    @Test
    fun unknownCourseIsRefused() = runBlocking {
        // Id 99999 matches no stored course, so the call fails, and safeApiCall reports that as
        // Result.Failure rather than throwing.
        val result = safeApiCall { ApiV4.create(student).getCourse(99999).getResult() }
        assertTrue(result is Result.Failure)
    }
}
