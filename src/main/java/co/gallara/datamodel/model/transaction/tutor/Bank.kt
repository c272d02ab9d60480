package co.gallara.datamodel.model.transaction.tutor

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import com.google.gson.annotations.SerializedName as ApiField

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
    @ApiField("id") var id: Int?,
    @ApiField("bank_name") var bankName: String,
    @ApiField("is_active") var isActive: Boolean = true
) : Parcelable
