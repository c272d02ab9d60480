/*
 * Holds a tutor's monthly mission figures, pairing each measured value with its target (rating,
 * answered count, favorited count) plus a progress text already supplied as a string; Gson fills
 * it from JSON keys and Parcelable lets it be passed between Android components.
 */
package co.gallara.datamodel.model.account.tutorsignup

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class TutorMonthlyMission(
    @SerializedName("tutor_rating_criteria")
    val ratingCriteria: Float,

    @SerializedName("tutor_monthly_rating")
    val tutorRating: Float,

    @SerializedName("tutor_answered_criteria")
    val answersCriteria: Int,

    @SerializedName("tutor_monthly_answered")
    val tutorAnswer: Int,

    @SerializedName("tutor_favorited_criteria")
    val favoriteCriteria: Int,

    @SerializedName("tutor_monthly_favorited")
    val tutorFavorite: Int,

    @SerializedName("criteria_progress")
    val monthlyMissionProgressText: String
) : Parcelable
