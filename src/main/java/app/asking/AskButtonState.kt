/*
 * Tracks which parts of a question the user has filled in and, after every change, tells the
 * listener whether the ask button should be enabled.
 */
package app.asking

class AskButtonState(private var listener: ToggleAskButtonListener?) {
    var hasPhoto: Boolean = false
    var hasDescription = false
    var hasSubject: Boolean = false
    var hasTutor: Boolean = false
    var hasTime: Boolean = false

    private val isReadyToAsk
        get(): Boolean {
            return when {
                // With teaching method "time_based" a chosen time is also required; otherwise a
                // photo or description plus a subject is enough, and hasTutor never affects
                // readiness.
                AskDetails.getInstance()?.teachingMethod == "time_based" -> {
                    (hasPhoto || hasDescription) && hasSubject && hasTime
                }
                else -> (hasPhoto || hasDescription) && hasSubject
            }
        }

    fun pictureSelected(hasPic: Boolean) {
        hasPhoto = hasPic
        listener?.onToggleAskButton(isReadyToAsk)
    }

    fun descriptionSelected() {
        hasDescription = true
        listener?.onToggleAskButton(isReadyToAsk)
    }

    fun subjectSelected() {
        hasSubject = true
        // Picking a subject clears the tutor flag, and a curriculum change clears both tutor and
        // subject, so readiness drops until a subject is chosen again.
        hasTutor = false
        listener?.onToggleAskButton(isReadyToAsk)
    }

    fun tutorSelected() {
        hasTutor = true
        listener?.onToggleAskButton(isReadyToAsk)
    }

    fun timeSelected() {
        hasTime = true
        listener?.onToggleAskButton(isReadyToAsk)
    }

    fun curriculumSelected() {
        hasTutor = false
        hasSubject = false
        listener?.onToggleAskButton(isReadyToAsk)
    }

    /**
     * After release, every selection method still updates its flags but sends no callback, because
     * each call skips a null listener.
     */
    fun onRelease() {
        listener = null
    }

}
