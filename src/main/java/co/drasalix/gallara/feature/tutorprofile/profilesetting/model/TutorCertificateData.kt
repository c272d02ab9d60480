/*
 * Holds one tutor certificate's type id, title and image URL.
 */
package co.drasalix.gallara.feature.tutorprofile.profilesetting.model

data class TutorCertificateData(var typeId: Int, var title: String?, var imageUrl: String?)
