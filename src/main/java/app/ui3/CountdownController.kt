/*
 * Wraps an Android CountDownTimer and reports whole remaining seconds to a callback. Starting
 * again cancels any running timer first, and the callback gets a final zero when the countdown
 * finishes.
 */
package app.ui3

import android.os.CountDownTimer

class CountdownController(private val onTimerTick: (seconds: Int) -> Unit) {

    private var countDownTimer: CountDownTimer? = null

    private val tickIntervalMs: Long = 1000

    fun cancelTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    fun startTimer(timeInSeconds: Int = 60) {
        val timerMs: Long = timeInSeconds * 1000L
        countDownTimer?.cancel()

        countDownTimer = object : CountDownTimer(timerMs, tickIntervalMs) {

            override fun onTick(millisUntilFinished: Long) {
                // Integer division floors the value, so a tick with 59,400 ms left reports 59.
                onTimerTick((millisUntilFinished / tickIntervalMs).toInt())
            }

            override fun onFinish() {
                onTimerTick(0)
            }
        }.start()
    }
}
