/*
 * A chat input bar that combines a text field, a custom math-operator keyboard, a collapsible
 * toolbox of action buttons and an audio recording panel, and reports user actions through three
 * listener interfaces. Its state is inputMode (normal, system keyboard or math keyboard) plus the
 * recordingAreaOpen flag. setInputMode, the keyboard visibility callbacks and the recording
 * methods move between these states, closing whichever panel conflicts with the new one. Text
 * edits swap the send and audio buttons and drive a coroutine timer that reports when typing
 * starts and stops. The host sets the listeners, forwards back presses to onActivityBackPressed
 * and calls onDestroy to stop the timer and release the helpers.
 */
package co.drasalix.gallara.view

import android.app.Activity
import android.content.Context
import android.inputmethodservice.KeyboardView
import android.os.SystemClock
import android.text.Editable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Chronometer
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import keyboard.KeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui2.visibleIf
import app.ui3.AudioRecorder
import app.ui3.KeyboardUtils
import app.ui3.KeyboardVisibilityDetector

/**
 * All of its own buttons share this single click listener, and onClick dispatches on the clicked
 * view's id.
 */
class ChatTypingView : LinearLayout, View.OnClickListener {
    /**
     * Each constructor inflates the typing-area layout into this view. Listener and helper wiring
     * happens later, in onFinishInflate through initViews.
     */
    constructor(context: Context?) : super(context) {
        inflate(getContext(), LayoutIds.view_typing_area, this)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        inflate(getContext(), LayoutIds.view_typing_area, this)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(getContext(), LayoutIds.view_typing_area, this)
    }

    /**
     * Both callbacks fire before the view changes its own state: onRecordingAreaOpen before the
     * panel is shown, and onRecordingStart before the recorder starts.
     */
    interface RecordingListener {
        fun onRecordingStart()
        fun onRecordingAreaOpen()
    }

    interface KeyboardVisibilityListener {
        fun onKeyboardVisibilityChanged(isVisible: Boolean)
    }

    /**
     * onMsgChanged and onCannedMsgViewVisible fire on every focus change and after every edit.
     * onIsTyping fires with true on each edit and with false once the typing timer runs out.
     */
    interface ChatInputListener {
        fun onMsgChanged(msg: String)
        fun onCannedMsgViewVisible(isVisible: Boolean, isEmpty: Boolean)
        fun onSendIconClick(msg: String)
        fun onSendRecordedMessage(path: String, duration: Long)
        fun onSystemMsgIconClick()
        fun onPhotoIconClick()
        fun onIsTyping(isTyping: Boolean)
    }

    /**
     * Holds MODE_NORMAL, MODE_KEYBOARD or MODE_MATH. Entering MODE_MATH closes the system
     * keyboard, and the keyboard-shown callback hides the math keyboard and switches to
     * MODE_KEYBOARD.
     */
    private var inputMode = MODE_NORMAL
    /**
     * Pending coroutine that reports the end of typing. It is replaced after every edit, so only
     * the latest pause counts.
     */
    private var typingJob: Job? = null
    private var chatInputListener: ChatInputListener? = null
    private var recordingListener: RecordingListener? = null
    private var keyboardVisibilityListener: KeyboardVisibilityListener? = null
    private var recordingAreaOpen: Boolean = false
    private var closeKeyboardWhenSend: Boolean = false
    private var isTyping = false
    private lateinit var textWatcher: EditableTextWatcher
    private lateinit var mathOperatorKeyboard: KeyboardController
    private lateinit var keyboardEventHelper: KeyboardVisibilityDetector

    /**
     * Uses the Main dispatcher, so the typing timer calls the listener on the UI thread. The scope
     * is cancelled in onDestroy, after which no typing-end report is sent.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.Main)

    /**
     * When false, the audio button stays hidden even while the text field is empty (see
     * updateSendButtons).
     */
    private var sendAudioEnabled: Boolean = true

    private val recordHelper = AudioRecorder(getContext())

    override fun onFinishInflate() {
        super.onFinishInflate()
        initViews(context)
    }

    private fun initViews(context: Context) {
        orientation = VERTICAL
        val inflater = LayoutInflater.from(context)
        setClickListeners()

        setUpEditText()
        setUpKeyboardHelper()

        // The view's context must be an Activity; any other context makes this cast throw.
        val activity = context as Activity
        addMathKeyboard(activity, inflater)
    }

    private fun addMathKeyboard(activity: Activity, inflater: LayoutInflater) {
        // Because orientation is vertical, the math keyboard view is added as the last child,
        // below the inflated typing area.
        val keyboardView = inflater.inflate(LayoutIds.view_math_keyboard, this, false) as KeyboardView
        addView(keyboardView)
        mathOperatorKeyboard = KeyboardController(activity, keyboardView)
        mathOperatorKeyboard.registerEditText(findViewById<EditText>(ViewIds.editText), false)
    }

    private fun setUpKeyboardHelper() {
        val activity = context as Activity
        val listener = object : KeyboardVisibilityDetector.KeyboardListener {
            // Hiding the system keyboard resets the mode only when the system keyboard was the
            // active mode, so a hide event during math mode keeps MODE_MATH.
            override fun onKeyboardHidden() {
                if (inputMode == MODE_KEYBOARD) {
                    inputMode = MODE_NORMAL
                    findViewById<EditText>(ViewIds.editText).clearFocus()
                }
                keyboardVisibilityListener?.onKeyboardVisibilityChanged(false)
            }

            // Showing the system keyboard always takes precedence: the math keyboard is hidden,
            // the mode becomes MODE_KEYBOARD and any open recording panel is closed.
            override fun onKeyboardShown() {
                if (inputMode == MODE_MATH) {
                    mathOperatorKeyboard.hideCustomKeyboard()
                }

                inputMode = MODE_KEYBOARD
                closeRecordingArea()
                keyboardVisibilityListener?.onKeyboardVisibilityChanged(true)
            }
        }

        keyboardEventHelper = KeyboardVisibilityDetector(activity, listener)
    }


    private fun setUpEditText() {
        // While the field has focus, the toolbox collapses to its expand icon. Losing focus shows
        // the full toolbox again.
        findViewById<EditText>(ViewIds.editText).setOnFocusChangeListener { _, hasFocus ->
            setToolboxVisible(hasFocus.not())
            chatInputListener?.onCannedMsgViewVisible(
                    isVisible = hasFocus, isEmpty = findViewById<EditText>(ViewIds.editText).text.isEmpty())
            chatInputListener?.onMsgChanged(findViewById<EditText>(ViewIds.editText).text.toString())
        }
        textWatcher = object : EditableTextWatcher() {
            override fun onAfterTextChanged(editable: Editable) {
                updateSendButtons(editable.isEmpty())
                chatInputListener?.onCannedMsgViewVisible(
                        isVisible = findViewById<EditText>(ViewIds.editText).hasFocus(),
                        isEmpty = editable.toString().isEmpty())
                chatInputListener?.onMsgChanged(editable.toString())

                // Cancels the previous timer only if it is still pending; a finished job is left
                // alone.
                typingJob?.let {
                    if (it.isCompleted) null else it
                }
                        ?.cancel()

                // Example: typing "a", then "b" two seconds later, reports true twice and a single
                // false six seconds after the "b".
                typingJob = scope.launch {
                    // report the end of typing after a pause, sooner once the text is cleared
                    delay(if (editable.isEmpty()) 500L else 6000L)
                    setIsTyping(false)
                }
            }

            // For each edit this runs before onAfterTextChanged. The old timer is therefore
            // cancelled and true is reported before the new timer is launched.
            override fun onTextChanged(chars: CharSequence, start: Int, before: Int, count: Int) {
                setToolboxVisible(false)
                chatInputListener ?: return

                typingJob?.let {
                    if (it.isCompleted) null else it
                }
                        ?.cancel()
                setIsTyping(true)
            }
        }
        findViewById<EditText>(ViewIds.editText).addTextChangedListener(textWatcher)
    }


    private fun setClickListeners() {
        findViewById<ImageView>(ViewIds.keyboardIcon).setOnClickListener(this)
        findViewById<ImageView>(ViewIds.systemMessageBtn).setOnClickListener(this)
        findViewById<ImageView>(ViewIds.photoBtn).setOnClickListener(this)
        findViewById<ImageView>(ViewIds.audioBtn).setOnClickListener(this)
        findViewById<ImageView>(ViewIds.sendBtn).setOnClickListener(this)
        findViewById<ImageView>(ViewIds.startRecordingButton).setOnClickListener(this)
        findViewById<TextView>(ViewIds.cancelRecordingButton).setOnClickListener(this)
        findViewById<ImageView>(ViewIds.sendRecordingButton).setOnClickListener(this)
        findViewById<ImageView>(ViewIds.expandToolboxIcon).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.keyboardIcon -> {
                // The keyboard icon toggles between math mode and normal mode. From
                // system-keyboard mode it switches to math mode.
                setInputMode(if (inputMode == MODE_MATH) MODE_NORMAL else MODE_MATH)
            }
            ViewIds.systemMessageBtn -> {
                closeRecordingArea()
                chatInputListener?.onSystemMsgIconClick()
            }
            ViewIds.photoBtn -> {
                // The photo button stops and discards any recording but leaves the recording panel
                // open.
                cancelRecording()
                chatInputListener?.onPhotoIconClick()
            }
            ViewIds.audioBtn -> {
                if (recordingAreaOpen) {
                    closeRecordingArea()
                } else {
                    recordingListener?.onRecordingAreaOpen()
                    openRecordingArea()
                }
            }
            ViewIds.sendBtn -> {
                // The listener receives the text before the field is cleared. Clearing the field
                // fires the text watcher, which brings back the audio button and schedules the
                // typing-end report after 500 ms.
                chatInputListener?.onSendIconClick(findViewById<EditText>(ViewIds.editText).text.toString())
                findViewById<EditText>(ViewIds.editText).setText("")
                if (closeKeyboardWhenSend) {
                    closeKeyboard()
                }
            }
            ViewIds.startRecordingButton -> {
                recordingListener?.onRecordingStart()
                startRecordingAudio()
            }
            ViewIds.cancelRecordingButton -> {
                cancelRecording()
            }
            ViewIds.sendRecordingButton -> {
                // Order matters here: the recorder is stopped before its path and length are read,
                // and it is cleared only after the listener has received them.
                stopRecordingAudio()
                sendRecording()
                resetRecording()
            }
            ViewIds.expandToolboxIcon -> {
                setToolboxVisible(true)
            }

        }
    }

    private fun setToolboxVisible(visible: Boolean) {
        // The toolbox and its expand icon are always in opposite visibility states.
        findViewById<LinearLayout>(ViewIds.toolboxLayout).visibility = if (visible) View.VISIBLE else View.GONE
        findViewById<ImageView>(ViewIds.expandToolboxIcon).visibility = if (visible) View.GONE else View.VISIBLE
    }

    private fun openRecordingArea() {
        // Normal mode has nothing to hide. The other two modes each hide their own keyboard before
        // the panel opens.
        if (inputMode == MODE_KEYBOARD) {
            KeyboardUtils.closeKeyboard(context, rootView) // hide keyboard
        } else if (inputMode == MODE_MATH) {
            setInputMode(MODE_NORMAL) // hide custom keyboard
        }

        findViewById<ImageView>(ViewIds.audioBtn).setImageResource(DrawableIds.ic_recording_active_240)
        findViewById<ConstraintLayout>(ViewIds.recordExpandArea).visibility = View.VISIBLE

        setRecordingControllerButton(isStartButton = true)

        // Discards any earlier recording and zeroes the chronometer before the panel is marked
        // open.
        resetRecording()
        recordingAreaOpen = true
    }

    private fun startRecordingAudio() {
        setRecordingControllerButton(isStartButton = false)

        // Each recording starts from a cleared recorder and a chronometer reading zero.
        resetRecording()
        recordHelper.startRecording()
        findViewById<Chronometer>(ViewIds.recordText).start()
    }

    private fun stopRecordingAudio() {
        setRecordingControllerButton(isStartButton = true)

        recordHelper.stopRecording()
        findViewById<Chronometer>(ViewIds.recordText).stop()
    }

    private fun setInputMode(mode: Int) {
        // always close recording area, no matter what mode we request
        closeRecordingArea()

        // Requesting the current mode only closes the recording panel.
        if (mode == inputMode) return
        inputMode = mode
        when (inputMode) {
            MODE_NORMAL -> {
                mathOperatorKeyboard.hideCustomKeyboard()
                findViewById<EditText>(ViewIds.editText).clearFocus()
            }
            MODE_MATH -> {
                // The field keeps focus for math input while the system keyboard is closed.
                findViewById<EditText>(ViewIds.editText).requestFocus()
                mathOperatorKeyboard.showCustomKeyboard(null)
                KeyboardUtils.closeKeyboard(context, rootView)
            }
            MODE_KEYBOARD -> {
                mathOperatorKeyboard.hideCustomKeyboard()
                KeyboardUtils.openKeyboard(context, findViewById<EditText>(ViewIds.editText))
            }
        }
    }

    fun onActivityBackPressed(): Boolean {
        // if we have opened math operator keyboard or recording area, back to normal mode to close it
        // result: if we are under any custom keyboard mode,
        // consume activity's onBackPressed event (by returning true) to close custom keyboard
        val result = (inputMode == MODE_MATH) || recordingAreaOpen
        // Focus is cleared on every back press, even when the event is not consumed.
        findViewById<EditText>(ViewIds.editText).clearFocus()
        if (inputMode == MODE_MATH) {
            setInputMode(MODE_NORMAL)
        }

        if (recordingAreaOpen) {
            closeRecordingArea()
        }

        return result
    }

    private fun setRecordingControllerButton(isStartButton: Boolean) {
        findViewById<ImageView>(ViewIds.startRecordingButton).visibleIf(isStartButton)
        findViewById<TextView>(ViewIds.cancelRecordingButton).visibleIf(isStartButton.not())
        findViewById<ImageView>(ViewIds.sendRecordingButton).visibleIf(isStartButton.not())
    }

    fun closeRecordingArea() {
        // Does nothing when the panel is closed, so setInputMode and the keyboard callback can
        // call it in any state.
        if (!recordingAreaOpen) return

        findViewById<ImageView>(ViewIds.audioBtn).setImageResource(DrawableIds.ic_audio_normal_240)
        findViewById<ConstraintLayout>(ViewIds.recordExpandArea).visibility = View.GONE

        // Closing the panel also stops and discards any recording in progress.
        cancelRecording()
        recordingAreaOpen = false
    }

    fun cancelRecording() {
        stopRecordingAudio()
        resetRecording()
    }

    private fun resetRecording() {
        recordHelper.clearRecord()
        // Setting the base to the current time makes the chronometer show zero elapsed time.
        findViewById<Chronometer>(ViewIds.recordText).base = SystemClock.elapsedRealtime()
    }

    private fun sendRecording() {
        // Nothing is sent when the recorder returns no path.
        val filePath = recordHelper.getRecordingPath() ?: return
        val duration = recordHelper.getRecordLength()
        chatInputListener?.onSendRecordedMessage(filePath, duration)
    }

    private fun updateSendButtons(isTextEmpty: Boolean) {
        // Empty text shows the audio button (only if audio is enabled), and any text shows the
        // send button instead.
        findViewById<ImageView>(ViewIds.audioBtn).visibleIf(isTextEmpty && sendAudioEnabled)
        findViewById<ImageView>(ViewIds.sendBtn).visibleIf(isTextEmpty.not())
    }

    /**
     * Called with true on each edit and with false by the typing timer.
     */
    internal fun setIsTyping(isTyping: Boolean) {
        chatInputListener?.onIsTyping(isTyping)
        this.isTyping = isTyping
    }

    /**
     * Leaves math mode first, which also closes the recording panel, and then hides the system
     * keyboard.
     */
    fun closeKeyboard() {
        if (inputMode == MODE_MATH) {
            setInputMode(MODE_NORMAL)
        }
        KeyboardUtils.closeKeyboard(context, rootView)
    }

    /**
     * Cancelling the scope first means a pending typing-end report never reaches the listener. The
     * recorder, keyboard detector and math keyboard are released after that.
     */
    fun onDestroy() {
        scope.cancel()
        recordHelper.onDestroy()
        keyboardEventHelper.onDestroy()
        mathOperatorKeyboard.onDestroy()
        findViewById<EditText>(ViewIds.editText).removeTextChangedListener(textWatcher)
        chatInputListener = null
        recordingListener = null
    }

    fun setChatKeyListener(listener: ChatInputListener) {
        chatInputListener = listener
    }

    fun setRecordingEventListener(listener: RecordingListener) {
        recordingListener = listener
    }

    fun setKeyboardVisibilityChangedListener(listener: KeyboardVisibilityListener) {
        keyboardVisibilityListener = listener
    }

    /**
     * Null or blank messages leave the current text unchanged, so this method cannot clear the
     * field.
     */
    fun setEditTextMessage(msg: String?) {
        msg ?: return
        if (!msg.isBlank()) {
            findViewById<EditText>(ViewIds.editText).setText(msg)
        }
    }

    fun setEditTextMaxHeight(maxHeight: Int) {
        findViewById<EditText>(ViewIds.editText).maxHeight = maxHeight
    }

    fun setSendPhotoEnabled(visible: Boolean) {
        findViewById<ImageView>(ViewIds.photoBtn).visibleIf(visible)
    }

    fun setSendAudioEnabled(visible: Boolean) {
        // Stores the flag so that later text edits keep the audio button hidden while audio is
        // disabled.
        sendAudioEnabled = visible
        findViewById<ImageView>(ViewIds.audioBtn).visibleIf(visible)
    }

    fun setSystemMessageEnabled(visible: Boolean) {
        findViewById<ImageView>(ViewIds.systemMessageBtn).visibleIf(visible)
    }

    /**
     * The icon is applied only while the button is visible. A call made before
     * setSystemMessageEnabled(true) is dropped.
     */
    fun setSystemMessageIconAsset(@DrawableRes bitmap: Int) {
        if (findViewById<ImageView>(ViewIds.systemMessageBtn).visibility == VISIBLE) {
            findViewById<ImageView>(ViewIds.systemMessageBtn)
                    .setImageResource(bitmap)
        }

    }

    /**
     * Read on each send click.
     */
    fun setCloseKeyboardWhenSend(closeWhenSend: Boolean) {
        closeKeyboardWhenSend = closeWhenSend
    }

    companion object {
        private const val MODE_NORMAL = 0
        private const val MODE_KEYBOARD = 1
        private const val MODE_MATH = 2
    }
}
