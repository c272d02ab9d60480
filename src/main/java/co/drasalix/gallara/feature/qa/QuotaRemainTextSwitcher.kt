/*
 * A TextSwitcher that cycles through a list of strings, fading to the next one every 2.5 seconds.
 * Each list gets a fresh Job that parents the delay-and-advance coroutine. Cancelling that Job
 * stops the loop, both on a new list and on detach. setUp installs the view factory and the
 * animations, and it must run before any text is set.
 */
package co.drasalix.gallara.feature.qa

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextSwitcher
import android.widget.TextView

import app.fennelix.TextStyle

import app.ui3.appCxt
import app.ui3.getColor

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class QuotaRemainTextSwitcher @JvmOverloads constructor(context: Context?, attrs: AttributeSet?) : TextSwitcher(context, attrs) {

    private var currentIndex = 0
    private var displayList: List<String> = emptyList()
    private var switchJob: CompletableJob? = null
    private var isSetUp = false

    private fun advanceText() {
        // The index wraps to the start: with 3 items, index 2 becomes 0.
        currentIndex = if (currentIndex + 1 >= displayList.size) 0 else (currentIndex + 1)
        setText(getCurrentText())
        // Each step schedules the next, so the loop runs until the job is cancelled.
        startSwitchTimer()
    }

    // Shows the next text after 2.5 seconds
    private fun startSwitchTimer() {
        // Without a job, before any list has been set, no timer starts.
        switchJob?.let { job ->
            CoroutineScope(Dispatchers.Main + job).launch {
                delay(2500)
                advanceText()
            }
        }
    }

    private fun getCurrentText(): String {
        return try {
            // An empty list, or an index left past the end of the list, yields an empty string
            // instead of throwing.
            displayList[currentIndex]
        } catch (ex: IndexOutOfBoundsException) {
            ""
        }
    }

    fun setDisplayList(stringList: List<String>) {
        // Cancelling first keeps the old loop from running alongside the new one. currentIndex is
        // not reset.
        switchJob?.cancel()
        displayList = stringList
        switchJob = Job()

        // setCurrentText changes the text without the fade animation.
        setCurrentText(getCurrentText())

        if (displayList.size > 1) {
            startSwitchTimer()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The timer restarts only when a job exists but was cancelled, for example by detach, and
        // there is more than one text to rotate.
        if (switchJob?.isActive == false && displayList.size > 1) {
            switchJob = Job()
            startSwitchTimer()
        }
    }

    override fun onDetachedFromWindow() {
        switchJob?.cancel()
        super.onDetachedFromWindow()
    }

    fun setUp(textStyle: TextStyle) {
        // setFactory adds two child views, and a ViewSwitcher holds at most two, so this guard
        // stops a second setup.
        if (isSetUp) return

        setFactory {
            val textView = TextView(appCxt())
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textStyle.textSize)
            textView.setTextColor(getColor(textStyle.textColor))
            textView.gravity = textStyle.gravity
            textView
        }
        setInAnimation(appCxt(), android.R.anim.fade_in)
        setOutAnimation(appCxt(), android.R.anim.fade_out)

        isSetUp = true
    }
}
