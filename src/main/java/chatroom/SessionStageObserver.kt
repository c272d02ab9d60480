/*
 * Callback contract for session stage events. ChatroomMessageReceiver calls the matching event
 * hook first and onStageChanged second.
 */
package chatroom

import app.fennelix.ActionStage

abstract class SessionStageObserver {

    abstract fun onSessionBegin()

    abstract fun onStageChanged(stage: ActionStage, isWaitingCountdownHidden: Boolean)

    abstract fun onRequestEndSession()

    abstract fun onRequestEndSessionCountdown(timeLeft: String)

    abstract fun onRejectEndSession()

    abstract fun onConfirmEndSession()
}
