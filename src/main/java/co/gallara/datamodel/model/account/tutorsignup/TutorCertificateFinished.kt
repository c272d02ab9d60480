/*
 * Holds an uploaded tutor certificate, read from JSON by Gson and passable between Android
 * components as a Parcelable.
 */
package co.gallara.datamodel.model.account.tutorsignup

import android.annotation.SuppressLint
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class TutorCertificateFinished(
    @SerializedName("id")
    val id: Int,
    @SerializedName("description")
    val description: String,
    @SerializedName("tutor_id")
    val tutorId: String,
    @SerializedName("certificate_url")
    val imageUrl: String,
    @SerializedName("tutor_certificate_type_id")
    val typeId: Int
) : Parcelable
