/*
 * Lists the stages of a question. Each stage pairs an integer type with an action string, and
 * fromType and fromAction map either value back to its stage.
 */
package co.drasalix.gallara.feature.qa

enum class Stage(val type: Int, val action: String) {
    BEGIN(1, Stage.ACTION_STAGE_BEGIN),
    CLARIFY(2, Stage.ACTION_STAGE_CLARIFY),
    WAITING(3, Stage.ACTION_STAGE_WAITING),
    ACCOMPLISH(4, Stage.ACTION_STAGE_ACCOMPLISH);

    companion object {
        const val ACTION_STAGE_BEGIN = "begin_answer"
        const val ACTION_STAGE_CLARIFY = "clarify"
        const val ACTION_STAGE_WAITING = "waiting"
        const val ACTION_STAGE_ACCOMPLISH = "accomplish"

        /**
         * Example: fromType(3) returns WAITING, while 0 or 5 returns null.
         */
        @JvmStatic
        fun fromType(type: Int) : Stage? {
            return when(type) {
                1 -> BEGIN
                2 -> CLARIFY
                3 -> WAITING
                4 -> ACCOMPLISH
                else -> null
            }
        }

        /**
         * Matching is exact and case-sensitive, so "Clarify" or an unknown action returns null.
         */
        @JvmStatic
        fun fromAction(action: String) : Stage? {
            return when(action) {
                ACTION_STAGE_BEGIN -> BEGIN
                ACTION_STAGE_CLARIFY -> CLARIFY
                ACTION_STAGE_WAITING -> WAITING
                ACTION_STAGE_ACCOMPLISH -> ACCOMPLISH
                else -> null
            }
        }
    }
}
