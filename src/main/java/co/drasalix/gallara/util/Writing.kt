/*
 * Records a pre-sign-up request for the current student and confirms it to the user. The stored
 * student id goes to two trackers, as the event label in one and as a student_id parameter in the
 * other. A long toast then tells the user the request succeeded.
 */
package co.drasalix.gallara.util

import co.drasalix.gallara.application.App
import android.widget.Toast
import co.drasalix.gallara.R
import co.drasalix.gallara.tracking.LeanplumEvent
import co.drasalix.gallara.tracking.TrackingEvent
import co.gallara.datamodel.coredata.PrefManager

object Writing {

    @JvmStatic
    fun trackPresignUp() {
        val studentId = PrefManager.getId(App.appCxt())
        TrackingEvent.Builder(App.appCxt()).apply {
            setCategory(R.string.category_class)
            setAction(R.string.action_ask_presign_up)
            setLabel(studentId.toString())
        }.build().track()

        LeanplumEvent.getTracker().apply {
            event(R.string.lp_ask_presign_up)
            param("student_id", studentId.toString())
            track()
        }

        Toast.makeText(App.appCxt(), App.getString(R.string.presignup_succefully), Toast.LENGTH_LONG).show()
    }
}
