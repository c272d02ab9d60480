package co.drasalix.gallara.account

import android.app.Activity
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import co.drasalix.gallara.start.AppHost
import androidx.appcompat.widget.Toolbar
import co.drasalix.gallara.R
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowView
import java.time.Duration

/**
 * Runs the main looper, letting the app's background calls to the stand-in finish, until [done].
 * View animations run as on a device, only while their view is drawn: Robolectric's own runner
 * would keep the please-wait logo's endless loop going on the views of a dismissed dialog. The
 * default is put back after, for the other tests in this process.
 */
fun waitUntil(timeoutMs: Long = 5000, done: () -> Boolean) {
    ShadowView.setUseRealViewAnimations(true)
    try {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not reached in $timeoutMs ms")
    } finally {
        ShadowView.setUseRealViewAnimations(false)
    }
}

/** The item [id] of the screen's toolbar menu (the action bar of these screens is their toolbar). */
fun toolbarItem(activity: Activity, id: Int): MenuItem =
    activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(id)

/** The texts of the dialogs showing now. */
fun dialogTexts(): List<String> = AppHost.shownDialogs().flatMap { d -> d.window?.decorView?.let(::texts) ?: emptyList() }

private fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
