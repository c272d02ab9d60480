/*
 * Holds one tutor test's title, completion state and URL.
 */
package co.drasalix.gallara.feature.tutorprofile.profilesetting.model

data class TutorTestData(var title: String?, var isCompleted: Boolean?, var url: String?)
