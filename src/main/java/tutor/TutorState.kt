/*
 * Maps test status strings to states; any unrecognized string, including an empty one, falls back
 * to NOT_FINISHED.
 */
package tutor

enum class TutorState(val state: String){
    NOT_FINISHED("not_finished"),
    PASSED("passed"),
    FAILED("failed");

    companion object {
        fun getState(state: String) = when(state) {
            NOT_FINISHED.state -> NOT_FINISHED
            PASSED.state -> PASSED
            FAILED.state -> FAILED
            else -> NOT_FINISHED
        }
    }
}
