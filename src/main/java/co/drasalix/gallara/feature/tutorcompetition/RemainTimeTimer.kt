/*
 * Drives the remaining-time display: on each tick and at the finish, it writes getTimerString's
 * text for the whole seconds left into the view model's remainTimeTextChangedEvent.
 */
package co.drasalix.gallara.feature.tutorcompetition

import android.os.CountDownTimer
import app.ui3.getTimerString

/* Count down the competition remaining time */
class RemainTimeTimer(
    private val timeDiff: Long,
    private val model: TutorCompetitionViewModel,
    countDownInterval: Long
) : CountDownTimer(timeDiff, countDownInterval) {
    override fun onFinish() {
        model.remainTimeTextChangedEvent.value = getTimerString(0)
    }

    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 59,999 ms left passes 59.
        model.remainTimeTextChangedEvent.value = getTimerString(millisUntilFinished / 1000)
    }
}
