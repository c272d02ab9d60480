/*
 * Runnable that passes its stored text to the activity's updateWaitingCountdown when run.
 */
package co.drasalix.gallara.feature.chatroom

internal class PostQuestionTextRunnable(private val activity: ChatroomActivity, private val text: String) : Runnable {
        override fun run() {
            with(activity) {
                updateWaitingCountdown(text)
            }
        }
    }
