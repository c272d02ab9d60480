/*
 * Holds a monthly earnings statistics payload that Gson fills through the explicit SerializedName
 * keys, plus getters derived from it. StatisticsData keeps raw counts, earnings and bonus targets.
 * Its progress getters divide each achieved value by its target, and bonusRocketStatus classifies
 * those ratios. Raw strings for cashout status and ask type stay private and are mapped to enums
 * on every read. Nothing derived is cached: each getter recomputes from the constructor values.
 */
package co.gallara.datamodel.model.cashout

import co.gallara.datamodel.model.question.QuestionType
import com.google.gson.annotations.SerializedName

class EarningsReport {

    data class StatisticsData(
        @SerializedName("id") val id: Int,
        @SerializedName("year") val year: Int,
        @SerializedName("month") val month: Int,
        @SerializedName("cashout_status") private val _status: String,
        @SerializedName("display_currency") val displayCurrency: String,
        @SerializedName("average_rating") val rating: Float,
        @SerializedName("bonus_average_rating") val avgRating: Float,
        @SerializedName("answered_amount") val answered: Int,
        @SerializedName("bonus_answered_amount") val avgAnswered: Int,
        @SerializedName("favorited_amount") val favorited: Int,
        @SerializedName("bonus_favorited_amount") val avgFavorited: Int,
        @SerializedName("qa_total_count") val qbqaTotal: Int,
        @SerializedName("qa_valid_count") val qbqaValid: Int,
        @SerializedName("qa_invalid_count") val qbqaInvalid: Int,
        @SerializedName("tbqa_total_count") val tbqaTotal: Int,
        @SerializedName("tbqa_valid_count") val tbqaValid: Int,
        @SerializedName("tbqa_invalid_count") val tbqaInvalid: Int,
        @SerializedName("basic_qa_earnings") val qbqaEarnings: Float,
        @SerializedName("basic_tbqa_earnings") val tbqaEarnings: Float,
        @SerializedName("bonus_earnings") val bonusEarnings: Float,
        @SerializedName("total_earnings") val totalEarnings: Float,
        @SerializedName("subject_list") val subjects: List<Subject>,
        @SerializedName("is_eligible") val isEligible: Boolean,
        @SerializedName("current_strategy_of_payout_rate") val currentStrategyOfPayoutRate: String,
        @SerializedName("capped_tier") val maxLevel: Int,
        @SerializedName("question_count_per_tier") val maxQuestionPerLevel: Int,
        @SerializedName("current_tier") val currentLevel: Int,
        @SerializedName("answered_question_count_by_tier") val currentQuestionPerLevel: Int
    ) {
        // Holds the order solved, rating, favorited, and a new list is built on each access.
        private val progresses: List<Float>
            get() = mutableListOf(solvedProgress, ratingProgress, favoritedProgress)

        // Completed when every progress reaches its bonus target, ongoing when at least one does.
        val bonusRocketStatus: BonusRocketStatus
            get() = when {
                // For example, progresses of 1.2, 0.9 and 1.0 fail the all check because 0.9 < 1,
                // but pass the any check, giving ONGOING.
                progresses.all { it >= 1f } -> BonusRocketStatus.COMPLETED
                progresses.any { it >= 1f } -> BonusRocketStatus.ONGOING
                else -> BonusRocketStatus.EMPTY
            }

        // The progress getters return zero when the bonus target is zero.
        val favoritedProgress: Float
            get() = if (avgFavorited == 0) 0f else favorited.toFloat() / avgFavorited

        // A zero target returns avgRating itself, which is 0f. Otherwise, for example, 4.5 / 5.0
        // gives 0.9.
        val ratingProgress: Float
            get() = if (avgRating == 0f) avgRating else rating / avgRating

        // Ratios are not capped: 30 answered against a target of 20 gives 1.5.
        val solvedProgress: Float
            get() = if (avgAnswered == 0) 0f else answered.toFloat() / avgAnswered

        // Whenever fromValue returns null for the stored string, the status falls back to
        // PROCESSING.
        val status: CashoutStatus
            get() = CashoutStatus.fromValue(_status) ?: CashoutStatus.PROCESSING
    }

    /**
     * One entry of the subjects list in StatisticsData.
     */
    data class Subject(
        @SerializedName("id") val id: Int,
        @SerializedName("description") val name: String,
        @SerializedName("curriculum_name") val curriculum: String,
        @SerializedName("ask_type") private val _askType: String,
        @SerializedName("count") val count: Int,
        @SerializedName("payout") val payout: Float
    ) {
        /**
         * Unlike status, this mapping has no fallback, so the result is whatever fromValue
         * returns.
         */
        val askType: QuestionType
            get() = QuestionType.fromValue(_askType)
    }

    /**
     * type holds the lowercase string form of each strategy.
     */
    enum class PayoutStrategy(val type: String) {
        NORMAL("normal"),
        TIER("tier")
    }

    /**
     * These are the three outcomes that bonusRocketStatus can return.
     */
    enum class BonusRocketStatus {
        EMPTY,
        ONGOING,
        COMPLETED
    }
}
