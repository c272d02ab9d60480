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
import java.time.Duration

/**
 * Runs the main looper, letting the app's background calls to the stand-in finish, until [done].
 */
fun waitUntil(timeoutMs: Long = 5000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (done()) return
        Thread.sleep(20)
    }
    throw AssertionError("condition not reached in $timeoutMs ms")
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
