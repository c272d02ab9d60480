/*
 * Decides review eligibility from counters stored in AppPrefs, and zeroes all of them once a
 * review flow has run.
 */
package review

import app.config2.AppPrefs

class ReviewConditionChecker {

    private fun isFiveStarsConditionMet(): Boolean =
            AppPrefs.fiveStarsRatingCount >= 5

    private fun isViewDordeMexConditionMet(): Boolean =
            AppPrefs.viewDordeMexCount >= 3

    private fun isCashoutConditionMet(): Boolean =
            AppPrefs.cashoutSuccessCount >= 1

    /**
     * Any single threshold is enough, e.g. zero five-star ratings but one cashout still returns
     * true.
     */
    fun isAnyConditionMet(): Boolean {
        return isFiveStarsConditionMet() || isViewDordeMexConditionMet() || isCashoutConditionMet()
    }

    fun resetAllInAppReviewConditions() {
        AppPrefs.apply {
            fiveStarsRatingCount = 0
            viewDordeMexCount = 0
            cashoutSuccessCount = 0
        }
    }
}
