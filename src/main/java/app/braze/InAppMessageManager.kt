package app.braze

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.architecture.SingleLiveEvent
import com.appboy.models.IInAppMessage
import com.appboy.models.InAppMessageFull
import com.appboy.models.InAppMessageHtml
import com.appboy.models.InAppMessageModal
import com.appboy.models.MessageButton
import com.appboy.ui.inappmessage.InAppMessageCloser
import com.appboy.ui.inappmessage.InAppMessageOperation
import com.appboy.ui.inappmessage.listeners.IInAppMessageManagerListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Singleton that queues in-app messages for the app's own dialogs; the head of receivedMessages is
 * the message currently due for display.
 */
class InAppMessageManager private constructor() : IInAppMessageManagerListener {

    val onNewMessageUpdated = SingleLiveEvent<Void>()

    val receivedMessages: MutableList<IInAppMessage> = arrayListOf()

    /**
     * Drops the shown head and notifies only if another message is waiting, so observers call
     * showMessage again only when there is something to show.
     */
    fun popMessage() {
        if (receivedMessages.isNotEmpty()) {
            receivedMessages.removeAt(0)
        }
        if (receivedMessages.isNotEmpty()) {
            notifyMessagesUpdated()
        }
    }

    /**
     * Every push notifies, even when a message is already queued; showMessage always shows the
     * head, not the newly pushed message.
     */
    fun pushMessage(message: IInAppMessage) {
        receivedMessages.add(message)
        notifyMessagesUpdated()
    }

    /**
     * Leaves the message in the queue; popMessage must remove it after it is dismissed, or the
     * next call shows the same message again.
     */
    fun showMessage(fragmentManager: FragmentManager) {
        val next = receivedMessages.firstOrNull()
        if (next == null) {
            // If no in-app message available, we simply return silently
            return
        }
        val dialogFragment = createDialogFragment(next)
        dialogFragment.show(fragmentManager, null)
    }

    private fun createDialogFragment(message: IInAppMessage): DialogFragment {
        // A "style" extra overrides the model type, so an InAppMessageFull with a style extra
        // mapping to SPLASH opens SplashMessageDialog.
        return when (resolveStyle(message)) {
            DialogType.FULLSCREEN -> FullscreenMessageDialog(message)
            DialogType.SPLASH -> SplashMessageDialog(message)
            DialogType.VIDEO_MODAL -> VideoMessageDialog(message)
            else -> ModalMessageDialog(message) // ModalMessageDialog serves as default for `DialogType.MODAL` and other unknown types
        }
    }

    /**
     * Resolves the dialog style of a message. A "style" value in the message extras takes precedence
     * over the style derived from the message model.
     */
    private fun resolveStyle(message: IInAppMessage): DialogType {
        // Resolve message type
        val modelStyle = when (message) {
            is InAppMessageModal -> DialogType.MODAL
            is InAppMessageFull -> DialogType.FULLSCREEN
            else -> DialogType.MODAL // Default to Modal as fallback
        }
        // Resolve message style
        val extraStyle = message.extras?.let { it["style"] }?.let { DialogType.fromValue(it) }
        // Return an extra style if provided. Otherwise, uses the message type
        return extraStyle ?: modelStyle
    }

    /**
     * Notifies observers on the main thread that the received messages have been updated
     */
    private fun notifyMessagesUpdated() {
        // Hops to the main thread so the event fires there whatever thread pushed or popped the
        // message.
        GlobalScope.launch(Dispatchers.Main) {
            onNewMessageUpdated.call()
        }
    }

    override fun afterInAppMessageViewClosed(inAppMessage: IInAppMessage?) {
        // Empty
    }

    override fun afterInAppMessageViewOpened(inAppMessageView: View?, inAppMessage: IInAppMessage?) {
        // Empty
    }

    /**
     * A null message is not queued and is discarded.
     */
    override fun beforeInAppMessageDisplayed(inAppMessage: IInAppMessage?): InAppMessageOperation {
        if (inAppMessage != null) {
            if (inAppMessage is InAppMessageHtml) {
                // HTML messages are left to the SDK to display
                return InAppMessageOperation.DISPLAY_NOW
            }
            pushMessage(inAppMessage)
        }
        // Other messages are queued and shown through our own dialogs instead of the SDK
        return InAppMessageOperation.DISCARD
    }

    override fun beforeInAppMessageViewClosed(inAppMessageView: View?, inAppMessage: IInAppMessage?) {
        // Empty
    }

    override fun beforeInAppMessageViewOpened(inAppMessageView: View?, inAppMessage: IInAppMessage?) {
        // Empty
    }

    override fun onInAppMessageDismissed(inAppMessage: IInAppMessage?) {
        // Empty
    }

    override fun onInAppMessageButtonClicked(inAppMessage: IInAppMessage?, button: MessageButton?, closer: InAppMessageCloser?): Boolean {
        return true
    }

    override fun onInAppMessageClicked(inAppMessage: IInAppMessage?, closer: InAppMessageCloser?): Boolean {
        return true
    }

    override fun onInAppMessageReceived(inAppMessage: IInAppMessage?): Boolean {
        // Read [beforeInAppMessageDisplayed]
        return false
    }

    companion object {

        private var instance: InAppMessageManager? = null

        fun getInstance(): InAppMessageManager {
            return instance
                    ?: synchronized(InAppMessageManager::class.java) {
                        instance
                                ?: InAppMessageManager().also {
                                    instance = it
                                }
                    }
        }

        /**
         * The next getInstance creates a new manager with an empty queue and a new event.
         */
        fun destroyInstance() {
            synchronized(InAppMessageManager::class.java) {
                instance = null
            }
        }

    }

}
