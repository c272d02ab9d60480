/*
 * Details that every question post carries; the image, tutor and expired-question ids are
 * optional.
 */
package co.gallara.datamodel.model.api

import android.net.Uri

data class QuestionPostInfo(
    val subjectId: Int,
    val description: String,
    val imageUri: Uri?,
    val tutorId: Int?,
    val expiredQuestionId: Int?,
    val isAutoPublish: Boolean = false
)
