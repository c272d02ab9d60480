/*
 * Gates the in-app review prompt: the launcher is asked to start the review flow only when the
 * condition checker reports a met condition.
 */
package review

import android.app.Activity
import androidx.annotation.VisibleForTesting

class InAppReviewManager(private val conditionChecker: ReviewConditionChecker, private val flowLauncher: ReviewFlowLauncher) {

    companion object {

        fun create(): InAppReviewManager {
            return InAppReviewManager(
                    conditionChecker = ReviewConditionChecker(),
                    flowLauncher = ReviewFlowLauncher()
            )
        }
    }

    /**
     * Passed to the launcher as its finish callback, so every counter resets after the flow
     * completes.
     */
    @VisibleForTesting
    val reviewRequestSuccessAction: () -> Unit = { conditionChecker.resetAllInAppReviewConditions() }

    fun isMeetConditions() =
            conditionChecker.isAnyConditionMet()


    fun startReviewRequestIfNeeded(activity: Activity) {
        if (isMeetConditions()) {
            flowLauncher.startReviewRequest(activity, reviewRequestSuccessAction)
        }
    }
}
