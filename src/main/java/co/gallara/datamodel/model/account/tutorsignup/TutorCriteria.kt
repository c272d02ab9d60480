/*
 * Pairs an optional monthly mission with a list of per-month comparisons between a tutor and
 * regional averages, mapped by Gson and Parcelable.
 */
package co.gallara.datamodel.model.account.tutorsignup

import android.annotation.SuppressLint
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * monthlyMission may be null, and criteriaCompareList is a var, so the list can be replaced after
 * parsing.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class TutorCriteria(
    @SerializedName("monthly_mission")
    val monthlyMission: TutorMonthlyMission?,
    @SerializedName("criteria_materials_comparsion")
    var criteriaCompareList: List<TutorCriteriaComparision>
) : Parcelable
