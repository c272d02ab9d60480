/*
 * Holds a tutor parsed by Gson; Parcelize generates the Parcelable code, so the lint warning about
 * a missing creator is suppressed.
 */
package co.gallara.datamodel.model.course

import android.annotation.SuppressLint
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class Tutor(
        @SerializedName("id") val id: Int,
        @SerializedName("name") val name: String,
        @SerializedName("profile_pic") val profilePic: String
) : Parcelable
