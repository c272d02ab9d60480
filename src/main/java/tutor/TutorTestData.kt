package tutor

/**
 * A new test starts as NOT_FINISHED unless a state is given.
 */
data class TutorTestData(var title: String?, // Name of the test
                         var state: TutorState = TutorState.NOT_FINISHED,
                         var url: String?)
