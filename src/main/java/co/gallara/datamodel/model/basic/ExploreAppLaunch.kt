/*
 * Exposes the region's flags and the student's profile fields as properties that read through to
 * the two wrapped objects on each access.
 */
package co.gallara.datamodel.model.basic

/**
 * Data related to app launch.
 *
 */
data class ExploreAppLaunch(
        val region: Region,
        val student: Student
) {
    val showHomeQuiz: Boolean
        get() = region.showQuiz

    val showHomeRecommendTutor: Boolean
        get() = region.showRecommendTutor

    val showLab: Boolean
        get() = region.hasLab

    val username: String
        get() = student.username

    val profilePic: String
        get() = student.profilePic

    val roleName: String
        get() = student.role

    /**
     * A null setting reads as false, which keeps the entry visible; the quiz and payment flags
     * below do the same.
     */
    val hideTimeBasedQuestion: Boolean
        get() = region.hideSetting.hideTimeBasedQuestionEntry ?: false

    val hideQz: Boolean
        get() = region.hideSetting.hideQZ ?: false

    val hidePayment: Boolean
        get() = region.hideSetting.hidePayment ?: false

    /**
     * Unlike the other hide flags, a null value reads as true, so the course entry is hidden by
     * default.
     */
    val hideCourse: Boolean
        get() = region.hideSetting.hideCourseEntry ?: true
}
