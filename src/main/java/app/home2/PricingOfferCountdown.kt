/*
 * Counts down to an end timestamp and reports the remaining time to a TimerTextCallback as days,
 * hours, minutes and seconds, each with a singular or plural label. startCountDownTimer replaces
 * any running timer and ticks once per second, and cancelTimer stops it. The labels are read once,
 * at construction.
 */
package app.home2

import android.os.CountDownTimer
import app.resources.R
import app.ui3.getString
import app.ui3.getTimeDiff

class PricingOfferCountdown(val callback: TimerTextCallback) {
    private var countDownTimer: CountDownTimer? = null
    private val dayLabel = getString(R.string.pricing_offer_countdown_item3)
    private val dayLabelPlural = getString(R.string.pricing_offer_countdown_item3_plural)
    private val hourLabel = getString(R.string.pricing_offer_countdown_item0)
    private val hourLabelPlural = getString(R.string.pricing_offer_countdown_item0_plural)
    private val minuteLabel = getString(R.string.pricing_offer_countdown_item1)
    private val minuteLabelPlural = getString(R.string.pricing_offer_countdown_item1_plural)
    private val secondLabel = getString(R.string.pricing_offer_countdown_item2)
    private val secondLabelPlural = getString(R.string.pricing_offer_countdown_item2_plural)

    interface TimerTextCallback {
        fun onTimerTextChange(
            day: Long,
            hour: Long,
            minute: Long,
            second: Long,
            dayLabel: String,
            hourLabel: String,
            minuteLabel: String,
            secondLabel: String
        )
    }

    private fun updateTimerText(timeInMillis: Long) {
        // From here on the value is in whole seconds, and any remainder below one second is
        // dropped.
        var millis = timeInMillis / 1000

        // For example, 90061000 ms becomes 90061 s, which splits into 1 day, 1 hour, 1 minute and
        // 1 second.
        val day = millis / (24 * 3600)
        millis %= (24 * 3600)

        val hour = millis / 3600
        millis %= 3600

        val minute = millis / 60
        millis %= 60

        val second = millis

        // Only a count of exactly 1 takes the singular label. Both 0 and 2 or more take the
        // plural.
        callback.onTimerTextChange(
            day,
            hour,
            minute,
            second,
            if (day == 1L) dayLabel else dayLabelPlural,
            if (hour == 1L) hourLabel else hourLabelPlural,
            if (minute == 1L) minuteLabel else minuteLabelPlural,
            if (second == 1L) secondLabel else secondLabelPlural
        )
    }

    fun cancelTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    fun startCountDownTimer(endAtTimeStamp: String?) {
        if (endAtTimeStamp == null) {
            // A null end time stops any timer and reports all zeros once.
            cancelTimer()
            updateTimerText(0L)
            return
        }

        // The previous timer is cancelled first so that two timers never call back at the same
        // time.
        countDownTimer?.cancel()

        val diff = getTimeDiff(endAtTimeStamp)

        countDownTimer = object : CountDownTimer(diff, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                updateTimerText(millisUntilFinished)
            }

            override fun onFinish() {
                updateTimerText(0L)
            }
        }.apply { start() }
    }
}
