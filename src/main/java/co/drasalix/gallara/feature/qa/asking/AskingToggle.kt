/*
 * Tracks which parts of a question the user has supplied and, after most changes, tells
 * ToggleListener whether the ask button should be enabled. askable decides by the teaching method
 * read from Details. For any method other than "time_based", a photo needs only a subject, and
 * without a photo both subject and description are required. For "time_based", either a photo or a
 * description is needed, plus both subject and time.
 */
package co.drasalix.gallara.feature.qa.asking

class AskingToggle(
    private var listener: ToggleListener?) {

    var hasPhoto = false
    var hasDescription = false
    var hasSubject = false
    var hasTutor = false
    var hasTime = false

    fun pictureSelected(photo: Boolean) {
        hasPhoto = photo
        listener?.onToggleAskButton(askable())
    }

    fun descriptionSelected() {
        hasDescription = true
        listener?.onToggleAskButton(askable())
    }

    fun curriculumSelected() {
        // A new curriculum invalidates the earlier subject and tutor choices, so the button is
        // rechecked with both cleared.
        hasSubject = false
        hasTutor = false
        listener?.onToggleAskButton(askable())
    }

    fun subjectSelected() {
        hasSubject = true
        hasTutor = false
        listener?.onToggleAskButton(askable())
    }

    fun tutorSelected() {
        // This only records the flag: it makes no listener call, and askable never reads hasTutor.
        hasTutor = true
    }

    fun timeSelected() {
        hasTime = true
        listener?.onToggleAskButton(askable())
    }

    private fun askable(): Boolean {
        val teachingMethod = Details.getInstance()?.teachingMethod
        return if (teachingMethod != "time_based") {
            when {
                // For example, hasPhoto true and hasSubject true with hasDescription false gives
                // true, while hasPhoto false with only hasSubject set gives false.
                hasPhoto -> hasSubject
                !(hasSubject && hasDescription) -> false
                else -> true
            }
        } else when {
            !(hasPhoto || hasDescription) -> false
            !(hasSubject && hasTime) -> false
            else -> true
        }
    }

    fun onRelease() {
        listener = null
    }
}
