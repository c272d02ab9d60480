package co.gallara.datamodel.model.course

import com.google.gson.annotations.SerializedName as ApiField

/**
 * This class is not Parcelable. Every field may be null, and lessonId defaults to null.
 */
data class RatingData(
        @ApiField("lang")
        val lang: String?,
        @ApiField("stars")
        val ratingNum: Int?,
        @ApiField("comment")
        val ratingComment: String?,
        @ApiField("lesson_id")
        val lessonId: Int? = null)
