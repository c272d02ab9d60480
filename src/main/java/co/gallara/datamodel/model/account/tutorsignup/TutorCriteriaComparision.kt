/*
 * Holds one month's figures for a tutor beside the region's averages for rating, answered count
 * and favorited count, each given as a tutor value and a regional value.
 */
package co.gallara.datamodel.model.account.tutorsignup

import android.annotation.SuppressLint
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * Regional averages are Float, while tutorAnswer and tutorFavorite are Int counts; tutorRating
 * stays a Float.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class TutorCriteriaComparision(
    @SerializedName("id")
    val id: Int,
    @SerializedName("month")
    val month: Int,
    @SerializedName("year")
    val year: Int,
    @SerializedName("region_average_rating")
    val avgRating: Float,
    @SerializedName("average_rating")
    val tutorRating: Float,
    @SerializedName("region_average_answered")
    val avgAnswer: Float,
    @SerializedName("answered_amount")
    val tutorAnswer: Int,
    @SerializedName("region_average_favorited")
    val avgFavorite: Float,
    @SerializedName("favorited_amount")
    val tutorFavorite: Int
) : Parcelable
