/*
 * Extension functions on ChatroomActivity that register a MessageReceiver for typing and
 * stage-change broadcasts, and unregister it again; the two calls are used as a pair over the
 * screen's lifetime.
 */
@file:JvmName("MessageReceiverKt")

package co.drasalix.gallara.feature.chatroom

import android.content.Context
import android.content.IntentFilter
import android.os.Build

fun ChatroomActivity.setMessageListener(receiver: MessageReceiver) {
    val filter = IntentFilter().apply {
        addAction("ACTION_TYPING_STATUS_CHANGED")
        addAction("QUESTION_STAGE_CHANGED")
    }
    // From API 33 the receiver is registered as not exported, so only this app can reach it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
    } else {
        registerReceiver(receiver, filter)
    }
}

fun ChatroomActivity.releaseMessageListener(receiver: MessageReceiver) {
    // Unregistering a receiver that is not registered throws IllegalArgumentException; this and
    // IllegalStateException are caught and printed, so a repeated release does not crash.
    try {
        unregisterReceiver(receiver)
    } catch (e: IllegalArgumentException) {
        e.printStackTrace()
    } catch (e: IllegalStateException) {
        e.printStackTrace()
    }
}
