/*
 * Checks PrefManager's role round trip in a fresh Robolectric application: a read before any
 * write, a write by name, then another read.
 */
package co.gallara.datamodel.coredata

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import co.gallara.datamodel.enumeration.Role
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The old-generation store keeps the role by name in SharedPreferences; no role reads as UNDEFINED. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrefManagerTest {
    @Test
    fun roleIsStoredByNameAndReadBack() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Robolectric starts each test with empty SharedPreferences, so this reads the value for a
        // role that was never set.
        assertEquals(Role.UNDEFINED, PrefManager.getRole(context))

        PrefManager.setRoleByName(context, "Tutor")

        assertEquals(Role.TUTOR, PrefManager.getRole(context))
        assertFalse(PrefManager.isStudent(context))
    }
}
