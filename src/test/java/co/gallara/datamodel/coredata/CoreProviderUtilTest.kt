/*
 * Saves one question through CoreProviderUtil and loads it back by id through the same
 * ContentResolver, checking that the id and description survive the round trip.
 */
package co.gallara.datamodel.coredata

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import co.gallara.datamodel.model.question.chat.Question
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A question saved through the app's content provider comes back from its SQLite database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoreProviderUtilTest {
    @Test
    fun savedQuestionIsReadBack() {
        // Registers the provider under its authority so the resolver's calls reach it; this must
        // come before any save or load.
        Robolectric.setupContentProvider(CoreContentProvider::class.java, "co.drasalix.gallara.provider.core")
        val resolver = ApplicationProvider.getApplicationContext<Application>().contentResolver
        // The app's own Gson instance parses the JSON, so the question is read as the app reads
        // it.
        val question = GsonUtil.getInstance().fromJson(
            """{"id": 7, "description": "What is 2 + 2?", "asked_by": {"id": 1},
               "created_at": "2024-01-01 00:00:00 +0000", "updated_at": "2024-01-01 00:00:00 +0000"}""",
            Question::class.java
        )

        CoreProviderUtil.Questions.saveQuestion(resolver, question, "open")

        val stored = CoreProviderUtil.Questions.load(resolver, 7)
        assertEquals(7, stored.id)
        assertEquals("What is 2 + 2?", stored.description)
    }
}
