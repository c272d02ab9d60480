package co.gallara.datamodel.model.cashout

import co.gallara.datamodel.model.question.QuestionType
import com.google.gson.annotations.SerializedName as c_2

class EarningsReport {

    data class StatisticsData(
        @c_2("id") val id: Int,
        @c_2("year") val year: Int,
        @c_2("month") val month: Int,
        @c_2("cashout_status") private val _status: String,
        @c_2("display_currency") val displayCurrency: String,
        @c_2("average_rating") val rating: Float,
        @c_2("bonus_average_rating") val avgRating: Float,
        @c_2("answered_amount") val answered: Int,
        @c_2("bonus_answered_amount") val avgAnswered: Int,
        @c_2("favorited_amount") val favorited: Int,
        @c_2("bonus_favorited_amount") val avgFavorited: Int,
        @c_2("qa_total_count") val qbqaTotal: Int,
        @c_2("qa_valid_count") val qbqaValid: Int,
        @c_2("qa_invalid_count") val qbqaInvalid: Int,
        @c_2("tbqa_total_count") val tbqaTotal: Int,
        @c_2("tbqa_valid_count") val tbqaValid: Int,
        @c_2("tbqa_invalid_count") val tbqaInvalid: Int,
        @c_2("basic_qa_earnings") val qbqaEarnings: Float,
        @c_2("basic_tbqa_earnings") val tbqaEarnings: Float,
        @c_2("bonus_earnings") val bonusEarnings: Float,
        @c_2("total_earnings") val totalEarnings: Float,
        @c_2("subject_list") val subjects: List<Subject>,
        @c_2("is_eligible") val isEligible: Boolean,
        @c_2("current_strategy_of_payout_rate") val currentStrategyOfPayoutRate: String,
        @c_2("capped_tier") val maxLevel: Int,
        @c_2("question_count_per_tier") val maxQuestionPerLevel: Int,
        @c_2("current_tier") val currentLevel: Int,
        @c_2("answered_question_count_by_tier") val currentQuestionPerLevel: Int
    ) {
        // Rebuilt on every access from the current fields, in the order solved, rating, favorited.
        private val progresses: List<Float>
            get() = mutableListOf(solvedProgress, ratingProgress, favoritedProgress)

        // Completed when every progress reaches its bonus target, ongoing when at least one does.
        val bonusRocketStatus: BonusRocketStatus
            get() = when {
                // COMPLETED is tested before ONGOING, so when all three reach the target the
                // status is COMPLETED and not ONGOING.
                progresses.all { it >= 1f } -> BonusRocketStatus.COMPLETED
                progresses.any { it >= 1f } -> BonusRocketStatus.ONGOING
                else -> BonusRocketStatus.EMPTY
            }

        // The progress getters return zero when the bonus target is zero.
        val favoritedProgress: Float
            get() = if (avgFavorited == 0) 0f else favorited.toFloat() / avgFavorited

        // A zero target returns avgRating itself, which is then 0f. Example: rating 4.5 against a
        // target of 4.0 gives 1.125, which counts as reached.
        val ratingProgress: Float
            get() = if (avgRating == 0f) avgRating else rating / avgRating

        // Example: 30 answered against a target of 40 gives 0.75, which is not yet reached.
        val solvedProgress: Float
            get() = if (avgAnswered == 0) 0f else answered.toFloat() / avgAnswered

        // A status value that fromValue does not match falls back to PROCESSING.
        val status: CashoutStatus
            get() = CashoutStatus.fromValue(_status) ?: CashoutStatus.PROCESSING
    }

    data class Subject(
        @c_2("id") val id: Int,
        @c_2("description") val name: String,
        @c_2("curriculum_name") val curriculum: String,
        @c_2("ask_type") private val _askType: String,
        @c_2("count") val count: Int,
        @c_2("payout") val payout: Float
    ) {
        /**
         * Mapped from the raw ask_type string on every read.
         */
        val askType: QuestionType
            get() = QuestionType.fromValue(_askType)
    }

    enum class PayoutStrategy(val type: String) {
        NORMAL("normal"),
        TIER("tier")
    }

    enum class BonusRocketStatus {
        EMPTY,
        ONGOING,
        COMPLETED
    }
}
