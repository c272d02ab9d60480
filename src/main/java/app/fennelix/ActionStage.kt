/*
 * Maps a question stage between its numeric type and its action string. Each entry carries both
 * values, and the two lookups return null for any value other than the four listed.
 */
package app.fennelix

enum class ActionStage(val type: Int, val action: String) {
    BEGIN(1, "begin_answer"),
    CLARIFY(2, "clarify"),
    WAITING(3, "waiting"),
    ACCOMPLISH(4, "accomplish");

    companion object {
        const val ACTION_STAGE_BEGIN = "begin_answer"
        const val ACTION_STAGE_CLARIFY = "clarify"
        const val ACTION_STAGE_WAITING = "waiting"
        const val ACTION_STAGE_ACCOMPLISH = "accomplish"

        @JvmStatic
        fun fromType(type: Int): ActionStage? {
            return when (type) {
                1 -> BEGIN
                2 -> CLARIFY
                3 -> WAITING
                4 -> ACCOMPLISH
                else -> null
            }
        }

        @JvmStatic
        fun fromAction(actionStage: String?): ActionStage? {
            // The string constants hold the same text as the entries' action fields, so
            // fromAction(BEGIN.action) returns BEGIN, and a null or unknown string returns null.
            return when (actionStage) {
                ACTION_STAGE_BEGIN -> BEGIN
                ACTION_STAGE_CLARIFY -> CLARIFY
                ACTION_STAGE_WAITING -> WAITING
                ACTION_STAGE_ACCOMPLISH -> ACCOMPLISH
                else -> null
            }
        }
    }
}
