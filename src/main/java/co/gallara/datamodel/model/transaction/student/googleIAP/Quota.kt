/*
 * Parcelable quota record; Gson fills quotas, startAt and expireAt from the JSON keys quotas,
 * start_at and expire_at.
 */
package co.gallara.datamodel.model.transaction.student.googleIAP

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class Quota(val id: Int, @SerializedName("quotas") val quotas: Int, @SerializedName("start_at") val startAt: String, @SerializedName("expire_at") val expireAt: String) : Parcelable
