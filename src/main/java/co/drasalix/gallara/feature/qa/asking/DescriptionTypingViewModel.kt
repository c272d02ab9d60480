/*
 * Backs a free-text description input that is limited to 100 characters. Both the text watcher and
 * defaultText update three things: whether non-blank text exists, the remaining character count
 * and the typed value. Button actions are passed on as one-shot events for the view to handle, and
 * start records a screen view with the tracking helpers.
 */
package co.drasalix.gallara.feature.qa.asking

import android.app.Application
import android.text.Editable
import android.text.TextWatcher
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import co.drasalix.gallara.R
import co.drasalix.gallara.architecture.SingleLiveEvent
import co.drasalix.gallara.tracking.LeanplumEvent
import co.drasalix.gallara.tracking.TrackingEvent
import co.drasalix.gallara.application.App
import co.drasalix.gallara.view.SimplerTextWatcher

class DescriptionTypingViewModel(app: Application) : AndroidViewModel(app) {

    private val MAX_TEXT = 100
    /**
     * Holds the remaining characters, so 30 typed characters gives "70"; nothing here clamps it,
     * so 105 characters gives "-5".
     */
    val textCount = ObservableField<String>(MAX_TEXT.toString())
    internal val typedEvent = SingleLiveEvent<Boolean>()
    internal val clearEvent = SingleLiveEvent<Void>()
    internal val cancelEvent = SingleLiveEvent<Void>()
    internal val doneEvent = SingleLiveEvent<Void>()
    internal var defaultText = ""
    internal var typed = ""

    val textWatcher: TextWatcher = object : SimplerTextWatcher() {
        override fun onAfterTextChanged(s: Editable) {
            val input = s.toString()
            changeText(input)
            changeCount(input)
            typed = input
        }
    }

    private fun changeText(input: String?) {
        // True only when the text contains a non-whitespace character, so "   " posts false.
        typedEvent.value = input != null && !input.isBlank()
    }

    private fun changeCount(input: String) {
        textCount.set((MAX_TEXT - input.length).toString())
    }

    fun defaultText(input: String) {
        changeText(input)
        changeCount(input)
        // defaultText keeps the initial value, while typed keeps following later edits from the
        // watcher.
        defaultText = input
        typed = input
    }

    fun start() {
        val screenName = App.getString(R.string.screen_ask_input_text)
        TrackingEvent.trackScreen(screenName)
        LeanplumEvent.trackState(screenName)
    }

    fun clearInput() {
        clearEvent.call()
    }

    fun onCancel() {
        cancelEvent.call()
    }

    fun onDone() {
        doneEvent.call()
    }
}
