/*
 * Builds the inbox list on each resume from two sources started together. A Zendesk update check
 * sets the support row's unread count, and a news-feed fetch turns its cards into Message rows.
 * Both callbacks call publish, which posts the support row followed by the latest messages. A
 * single load can therefore post the list twice, in either order.
 */
package co.drasalix.gallara.feature.inboxmessage.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import app.architecture.Result
import app.architecture.SingleLiveEvent
import app.braze.NewsFeedHelper
import app.cards.CardWrapper
import app.cards.ContactUsState
import co.drasalix.gallara.util.Zendesk
import co.drasalix.gallara.util.ZendeskUpdateListener
import kotlinx.coroutines.launch

/**
 * Inbox of app.inbox.InboxMessageFragment: the customer-support row first, then the Braze news
 * feed cards. Reloaded each time the screen resumes.
 */
class InboxMessageViewModel(application: Application) : AndroidViewModel(application), LifecycleObserver {

    private val _data = MutableLiveData<List<ContactUsState>>()
    val data: LiveData<List<ContactUsState>> = _data

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    val contactUsClickEvent = SingleLiveEvent<Void>()
    val messageClickEvent = SingleLiveEvent<CardWrapper>()
    val errorDialogEvent = SingleLiveEvent<String>()

    /** Support row; its unread count follows the Zendesk update check. */
    private val support = ContactUsState.Failure()
    /**
     * Holds the rows from the last successful fetch, so a failed fetch leaves the previous
     * messages in place while it reports the error.
     */
    private var messages: List<ContactUsState> = emptyList()

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun load() {
        _isLoading.value = true
        Zendesk.getUpdatesForDevice(object : ZendeskUpdateListener {
            override fun onZendeskUpdated(isNew: Boolean) {
                // Any update shows as a count of 1, and no update as 0.
                support.unreadSize = if (isNew) 1 else 0
                publish()
            }
        })
        viewModelScope.launch {
            when (val result = NewsFeedHelper.getInstance().fetchNews(getApplication())) {
                is Result.Success -> messages = result.data.map { ContactUsState.Message(it) }
                is Result.Failure -> errorDialogEvent.value = result.exception.message
                else -> Unit
            }
            _isLoading.value = false
            publish()
        }
    }

    private fun publish() {
        // Posts a copy of the support row, so a later change to unreadSize on the shared support
        // object does not alter a list that was already published.
        _data.postValue(listOf<ContactUsState>(support.copy()) + messages)
    }
}
