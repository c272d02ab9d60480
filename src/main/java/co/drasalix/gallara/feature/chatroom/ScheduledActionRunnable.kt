package co.drasalix.gallara.feature.chatroom

import java.util.Calendar

/**
 * Decides at run time, not at construction, whether to fire the action or refresh the time-based
 * hint.
 */
internal class ScheduledActionRunnable(
    private val predicate: (timestamp: Long) -> Boolean,
    private val action: () -> Unit,
    private val activity: ChatroomActivity
) : Runnable {
    override fun run() {
        // Current wall-clock time in epoch milliseconds, read anew on each run.
        val now = Calendar.getInstance().time.time
        val shouldRunAction = predicate.invoke(now)

        // Runs the action while the predicate holds for the current time, otherwise refreshes the hint
        if (shouldRunAction) {
            action.invoke()
        } else {
            with(activity) {
                refreshTimeBasedHint()
            }
        }
    }
}
