/*
 * Lists the waiting-screen states that QaWaitingViewModel publishes through stateEvent.
 */
package qa.flow

enum class WaitingState {
    PUBLIC_OPENING,
    PUBLIC_PICKED,
    DESIGNATED_OPENING,
    DESIGNATED_REJECTED,
    DESIGNATED_PICKED,
    EXPIRED
}
