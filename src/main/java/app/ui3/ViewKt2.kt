/*
 * Wraps Android view callbacks in lambda-based helpers and runs view work in coroutines, fetching
 * HTML images on the IO dispatcher and applying results on the main thread.
 */
package app.ui3

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.google.android.material.tabs.TabLayout
import java.io.InputStream
import java.net.URL
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun TabLayout.addOnTabSelectedListener(action: (tab: TabLayout.Tab) -> Unit) {
    addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabUnselected(tab: TabLayout.Tab) {
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
        }

        override fun onTabSelected(tab: TabLayout.Tab) {
            action(tab)
        }
    })
}

fun View.delayOnLifecycle(
    timeMillis: Long,
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    action: () -> Unit
): Job? = findViewTreeLifecycleOwner()?.lifecycle?.coroutineScope?.launch(dispatcher) {
    delay(timeMillis)
    action()
}

fun View.onGlobalLayout(action: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removing the listener first makes action run once, on the first layout pass after
            // registration.
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            action()
        }
    })
}

suspend fun TextView.setHtmlText(html: String) {
    withContext(Dispatchers.IO) {
        val result = fromHtml(html) { src ->
            val d: Drawable?
            try {
                val `is` = URL(src).content as InputStream
                d = `is`.use { Drawable.createFromStream(it, "src name") }
                // The image is scaled to the view's inner width with its aspect ratio kept: width
                // 1080 with 40 padding each side and a 500x250 image gives bounds 1000 by 500.
                d?.setBounds(0, 0, width - paddingEnd - paddingStart, (width - paddingEnd - paddingStart) * d.intrinsicHeight / d.intrinsicWidth)
            } catch (e: Exception) {
                e.printStackTrace()
                // A failed image yields null and the rest of the HTML is still set.
                return@fromHtml null
            }
            return@fromHtml d
        }
        // Parsing runs on IO, but text must be set on the main thread.
        withContext(Dispatchers.Main) {
            text = result
        }
    }
}
