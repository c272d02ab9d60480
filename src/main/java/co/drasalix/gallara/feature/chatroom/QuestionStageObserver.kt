/*
 * Callbacks for question stage events, called both from MessageReceiver stage broadcasts and from
 * QuestionStageController responses; the countdown variants receive the raw expiredAt string.
 */
package co.drasalix.gallara.feature.chatroom

import co.drasalix.gallara.feature.qa.Stage

abstract class QuestionStageObserver {

    abstract fun onRequestEndSession()

    abstract fun onConfirmEndSession()

    abstract fun onRejectEndSession()

    abstract fun onRequestEndSessionCountdown(expiration: String)

    abstract fun onConfirmEndSessionCountdown(expiration: String)

    abstract fun onSessionBegin()

    abstract fun onStageChanged(stage: Stage, isEndSessionEnabled: Boolean)
}
