/*
 * RatingData holds a rating's language, star count, comment and optional lesson id for Gson, and
 * any of these may be null.
 */
package co.gallara.datamodel.model.course

import com.google.gson.annotations.SerializedName

data class RatingData(
        @SerializedName("lang")
        val lang: String?,
        @SerializedName("stars")
        val ratingNum: Int?,
        @SerializedName("comment")
        val ratingComment: String?,
        @SerializedName("lesson_id")
        val lessonId: Int? = null)
