/*
 * Loads system messages when created, tracks the one picked by list position, and sends its canned
 * id for the constructor's session.
 */
package app.account.viewmodel

import android.app.Application
import android.view.View
import androidx.lifecycle.viewModelScope
import app.architecture.Result
import app.architecture.SingleLiveEvent
import co.drasalix.gallara.interfaces.RecyclerViewListListener
import app.ui2.BaseViewModel
import chatroom.CannedMessageDataSource
import co.gallara.datamodel.model.question.chat.SystemMessage
import kotlinx.coroutines.launch

class SystemMsgViewModel(
    application: Application,
    private val sessionId: Int
) : BaseViewModel(application), RecyclerViewListListener {

    val messages = SingleLiveEvent<List<SystemMessage>>()
    val selectedMessage = SingleLiveEvent<SystemMessage>()
    val messageSent = SingleLiveEvent<Void>()

    private val messageApi = CannedMessageDataSource()

    init {
        fetchMessageList()
    }

    /**
     * Empty, so failures from either call are ignored.
     */
    override fun handleFailure(failure: Result.Failure) {
    }

    /**
     * Position indexes the last posted list; before it loads, selection becomes null.
     */
    override fun onItemClick(viewType: Int, v: View?, position: Int) = selectedMessage.setValue(
        messages.value?.get(position)
    )

    private fun fetchMessageList() {
        viewModelScope.launch {
            handleResult(messageApi.getSystemMessages()) {
                messages.postValue(it)
            }
        }
    }

    fun onSendClick() {
        selectedMessage.value?.also {
            viewModelScope.launch {
                messageApi.sendCannedMessage(sessionId, it.cannedMessageId)
            }
        }
        // Fires even with nothing selected, and without waiting for the launched send.
        messageSent.call()
    }

    /**
     * Listener notified after a message has been sent
     */
    interface MessageSentListener {
        fun onPostMessageSent()
    }
}
