/*
 * Holds the details of one payment action and moves them through an Android Parcel, writing fields
 * in a fixed order that the Parcel constructor reads back in the same order.
 */
package co.gallara.datamodel.model.transaction.student

import android.os.Parcel
import android.os.Parcelable

data class Action(
    val expiresAt: String,
    val initialAmount: InitialAmount,
    val instructionsUrl: String,
    val merchantName: String,
    val paymentMethodType: String,
    val reference: String,
    val shopperEmail: String,
    val shopperName: String,
    val totalAmount: TotalAmount,
    val type: String
) : Parcelable {
    /**
     * The read order must match writeToParcel. The amounts are read inline by their own creators,
     * and a null string throws through !!.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        InitialAmount.CREATOR.createFromParcel(source),
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        TotalAmount.CREATOR.createFromParcel(source),
        source.readString()!!
    )

    override fun describeContents() = 0

    /**
     * The amounts are written inline, so no class name is stored and readers must call their
     * creators directly.
     */
    override fun writeToParcel(source: Parcel, flags: Int) = source.run {
        writeString(expiresAt)
        initialAmount.writeToParcel(source, flags)
        writeString(instructionsUrl)
        writeString(merchantName)
        writeString(paymentMethodType)
        writeString(reference)
        writeString(shopperEmail)
        writeString(shopperName)
        totalAmount.writeToParcel(source, flags)
        writeString(type)
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, which is where Android looks it up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Action> = object : Parcelable.Creator<Action> {
            override fun createFromParcel(source: Parcel): Action = Action(source)
            override fun newArray(size: Int): Array<Action?> = arrayOfNulls(size)
        }
    }
}
