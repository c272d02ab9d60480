@file:JvmName("MessageReceiverKt")

package co.drasalix.gallara.feature.chatroom

import android.content.IntentFilter

fun ChatroomActivity.setMessageListener(receiver: MessageReceiver) {
    // Registers only these two actions. Pair it with releaseMessageListener.
    registerReceiver(receiver,
        IntentFilter().apply {
            addAction("ACTION_TYPING_STATUS_CHANGED")
            addAction("QUESTION_STAGE_CHANGED")
        })
}

fun ChatroomActivity.releaseMessageListener(receiver: MessageReceiver) {
    // Unregistering twice throws. That is caught so a repeated release does not crash.
    try {
        unregisterReceiver(receiver)
    } catch (e: IllegalArgumentException) {
        e.printStackTrace()
    } catch (e: IllegalStateException) {
        e.printStackTrace()
    }
}
