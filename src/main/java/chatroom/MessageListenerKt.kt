/*
 * Extension functions on ChatroomActivity that register and unregister a ChatroomMessageReceiver.
 * The filter lists only the typing-status action, so this registration delivers only typing
 * broadcasts to the receiver.
 */
package chatroom

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import co.drasalix.gallara.feature.chatroom.ChatroomActivity

fun ChatroomActivity.releaseMessageListener(receiver: ChatroomMessageReceiver) {
    // Unregistering a receiver that is not registered throws; the exception is printed instead of
    // rethrown, so releasing twice does not crash.
    try {
        unregisterReceiver(receiver)
    } catch (e: IllegalArgumentException) {
        e.printStackTrace()
    } catch (e: IllegalStateException) {
        e.printStackTrace()
    }
}

fun ChatroomActivity.setMessageListener(receiver: ChatroomMessageReceiver) {
    val statusFilter = IntentFilter().apply {
        addAction("ACTION_TYPING_STATUS_CHANGED")
    }

    // From API 33 the receiver is registered as not exported, so only this app can reach it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        registerReceiver(receiver, statusFilter, Context.RECEIVER_NOT_EXPORTED)
    } else {
        registerReceiver(receiver, statusFilter)
    }
}
