/*
 * Times a block with TimeSource nanoseconds and reports the elapsed time in milliseconds.
 */
package app.metrics

import time.TimeSource

private fun <T> measureWithResult(code: () -> T): Pair<T, Double> {
    val start = TimeSource.timeInNanoSeconds
    val result: T = code()
    // Dividing by 1,000,000 turns nanoseconds into milliseconds, so 2,500,000 ns gives 2.5.
    val timeDifferenceInMilliSeconds = (TimeSource.timeInNanoSeconds - start).toDouble() / 1000000
    return Pair(result, timeDifferenceInMilliSeconds)
}

fun measureDuration(code: () -> Unit): Double = measureWithResult(code).second

fun <T> measureDurationForResult(code: () -> T): Pair<T, Double> {
    val (result, duration) = measureWithResult(code)
    return Pair(result, duration)
}
