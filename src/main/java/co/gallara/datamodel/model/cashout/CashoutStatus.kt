/*
 * Models a cashout's progress as one of three states, and maps the lowercase strings used outside
 * the app back to them.
 */
package co.gallara.datamodel.model.cashout

enum class CashoutStatus {
    NOT_YET_CASHOUT,
    PROCESSING,
    COMPLETED;

    companion object {
        private const val VAL_NOT_YET_CASHOUT = "not_yet_cashout"
        private const val VAL_PROCESSING = "processing"
        private const val VAL_COMPLETED = "completed"

        /**
         * Matching is exact and case-sensitive, so "Processing" or an empty string returns null
         * instead of throwing.
         */
        fun fromValue(value: String): CashoutStatus? =
            when (value) {
                VAL_NOT_YET_CASHOUT -> NOT_YET_CASHOUT
                VAL_PROCESSING -> PROCESSING
                VAL_COMPLETED -> COMPLETED
                else -> null
            }
    }
}
