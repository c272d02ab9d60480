package review

import android.app.Activity
import co.gallara.apimodule.debugger.Crash
import com.google.android.play.core.review.ReviewManagerFactory

class ReviewFlowLauncher {

    /**
     * This flag belongs to this instance and is set only after the flow finishes. A failed request
     * leaves it false, so a later call tries again.
     */
    private var reviewRequested: Boolean = false

    fun startReviewRequest(activity: Activity, onFinished: (() -> Unit)? = null) {
        if (reviewRequested) { return }

        val reviewManager = ReviewManagerFactory.create(activity)
        val request = reviewManager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // We can get the ReviewInfo object
                val reviewInfo = task.result
                val flow = reviewManager.launchReviewFlow(activity, reviewInfo)
                // This completes whether or not the user left a review.
                flow.addOnCompleteListener {
                    // The flow has finished; whatever its result, mark the review as requested and continue.
                    reviewRequested = true
                    onFinished?.invoke()
                }
            } else {
                // The request failed; log the error.
                task.exception?.let {
                    // A failed request never calls onFinished.
                    Crash.logException(it)
                }
            }
        }
    }
}
