/*
 * Keeps the chat of one live lesson for its screen. enter stores the lesson id and channel, then
 * loads earlier messages and the banned status through sendApi; later pubnub messages for that
 * channel are appended one at a time. Each result goes out as a single live event the view
 * observes, and every append also sends a scroll-to-bottom flag. enter has to run before
 * handlePubnubMessage or sendMessage, since both read the stored channel and id.
 */
package app.livechat

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.architecture.SingleLiveEvent
import app.config2.AppPrefs
import app.liveclass.ui.LiveRepository
import app.resources.R
import app.ui2.BaseLoadingViewModel
import app.ui3.getString
import co.gallara.datamodel.model.live.ChatMessage
import co.gallara.datamodel.model.live.LiveChatPubnubMessage
import co.gallara.datamodel.model.live.LiveLesson
import kotlinx.coroutines.launch

class LiveChatViewModel(app: Application) : BaseLoadingViewModel(app) {

    val updateMessagesEvent = SingleLiveEvent<List<ChatMessage2>>()
    val appendMessageEvent = SingleLiveEvent<ChatMessage2>()
    val forceScrollToBottomEvent = SingleLiveEvent<Boolean>()
    val hideTypingViewEvent = SingleLiveEvent<Void>()
    val updateBannedStatusEvent = SingleLiveEvent<String>()

    private var liveLessonId = -1
    private var pubnubChannelName = ""

    private fun emitMessage(message: ChatMessage2, isSelf: Boolean) {
        appendMessageEvent.value = message
        // isSelf decides whether the view is forced to scroll; system messages always pass true.
        forceScrollToBottomEvent.value = isSelf
    }

    private fun toChatItems(list: List<ChatMessage>): List<ChatMessage2> {
        // The loaded list always begins with one system line from the live_chat_sys string, so an
        // empty history still yields one item.
        val result = mutableListOf<ChatMessage2>(ChatMessage2.SystemMessage(getString(R.string.live_chat_sys)))
        result.addAll(list.map { ChatMessage2.NormalMessage(it.displayName, it.description) })
        return result
    }

    fun appendSystemMessage(message: String) {
        emitMessage(ChatMessage2.SystemMessage(message), true)
    }

    fun enter(liveLesson: LiveLesson) {
        liveLessonId = liveLesson.id
        pubnubChannelName = liveLesson.pubnubChannelName

        sendApi {
            val response = LiveRepository.getInstance().getLiveChatData(liveLessonId)
            handleSuccess(response) {
                updateMessagesEvent.value = toChatItems(it.chatMessages)
                updateBannedStatusEvent.value = it.unbannedTime
            }
        }
    }

    fun handlePubnubMessage(channelName: String, liveChatPubnubMessage: LiveChatPubnubMessage) {
        // Only messages of the entered lesson's channel are shown
        if (channelName != pubnubChannelName) return

        when (liveChatPubnubMessage.displayStyle) {
            "content" -> {
                // A message from the current user forces a scroll to the bottom, while messages
                // from others pass false.
                val isSelf = (liveChatPubnubMessage.userId == AppPrefs.UserPrefs.id)
                emitMessage(ChatMessage2.NormalMessage(
                        displayName = liveChatPubnubMessage.displayName,
                        message = liveChatPubnubMessage.text
                ), isSelf)
            }
            "system" -> {
                emitMessage(ChatMessage2.SystemMessage(liveChatPubnubMessage.text), true)
            }
        }

        // This is checked after the style branch, so a finished status hides the typing view even
        // for a style neither branch handles.
        if (liveChatPubnubMessage.status == "finished") {
            hideTypingViewEvent.call()
        }
    }

    fun leave() {
        updateMessagesEvent.value = emptyList()
    }

    fun sendMessage(text: String) {
        viewModelScope.launch {
            val response = LiveRepository.getInstance().postLiveChatMessage(liveLessonId, text)
            response.handleResult()
        }
    }
}
