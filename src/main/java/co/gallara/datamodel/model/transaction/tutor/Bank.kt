package co.gallara.datamodel.model.transaction.tutor

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * Object for bank
 *
 * @property id The id of bank
 * @property bankName The name of the bank.
 * @property isActive Whether the bank is active.
 */
@Suppress("EXPERIMENTAL_FEATURE_WARNING")
@SuppressLint("ParcelCreator")
@Parcelize
data class Bank(
    @SerializedName("id") var id: Int?,
    @SerializedName("bank_name") var bankName: String,
    @SerializedName("is_active") var isActive: Boolean = true
) : Parcelable
