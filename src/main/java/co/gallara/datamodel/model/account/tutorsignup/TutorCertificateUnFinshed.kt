/*
 * Holds a certificate entry with a name, a description and a required flag, mapped from JSON by
 * Gson and Parcelable for Android.
 */
package co.gallara.datamodel.model.account.tutorsignup

import android.annotation.SuppressLint
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * The JSON key required fills isRequired.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class TutorCertificateUnFinshed(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("required")
    val isRequired: Boolean
) : Parcelable
