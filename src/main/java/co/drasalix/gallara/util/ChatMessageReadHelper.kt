package co.drasalix.gallara.util

import co.drasalix.gallara.application.App
import android.os.Handler
import android.os.Message
import co.drasalix.gallara.feature.chatroom.ChatroomActivity
import co.gallara.apimodule.ApiCaller
import co.gallara.datamodel.coredata.PrefManager

// Reports only the latest received message as read; a newer message replaces a pending report
class ChatMessageReadHelper(private val questionId: Int, private val tutorId: Int) {


    /**
     * Zero delay still posts through the handler, so a report queued in the same pass can be
     * dropped by the next call.
     */
    private var TIME_DEALY: Long = 0
    private val WHAT_READ_MESSAGE = 1

    private val apiCaller by lazy { ApiCaller.getInstance(App.appCxt()) }
    /**
     * Bound to the creating thread's Looper, so this must be built on a thread that has one.
     */
    private val handler = Handler { message ->
        handleMessage(message)
        true
    }


    private fun putDataId(msg: Message, id: Int) {
        // The message id travels in arg1.
        msg.arg1 = id
    }

    private fun getDataId(msg: Message): Int {
        return msg.arg1
    }

    private fun handleMessage(msg: Message) {
        when (msg.what) {
            WHAT_READ_MESSAGE -> apiCaller.postMessageRead(questionId,
                    tutorId,
                    getDataId(msg),
                    null)
        }
    }

    fun readMessage(message: co.gallara.datamodel.model.question.chat.Message) {
        // if user is student or system message, then no need to mark msg as read
        if (!PrefManager.isStudent(App.appCxt())) {
            if (!ChatroomActivity.isSystemMessage(message)) {
                if (message.type != "time") {
                    // if sender is myself, then no need to mark msg as read
                    if (message.gallaraId != PrefManager.getId(App.appCxt())) {
                        // Drops any report not yet sent, so only the newest id is posted.
                        handler.removeMessages(WHAT_READ_MESSAGE)
                        val msg = Message.obtain()
                        msg.what = WHAT_READ_MESSAGE
                        putDataId(msg, message.id)
                        handler.sendMessageDelayed(msg, TIME_DEALY)
                    }
                }
            }
        }
    }

    fun release() {
        // Cancels any pending report so none is sent after release.
        handler.removeCallbacksAndMessages(null)
    }
}
