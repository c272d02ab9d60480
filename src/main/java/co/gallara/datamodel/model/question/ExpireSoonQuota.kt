/*
 * Holds when quotas expire and how many are still active, parsed from JSON and parcelled as a
 * string followed by an int.
 */
package co.gallara.datamodel.model.question

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ExpireSoonQuota(
    @SerializedName("expire_at")
    val expireAt: String,
    @SerializedName("total_active_quotas")
    val totalActiveQuotas: Int
) : Parcelable {

    /**
     * Reads in the same order writeToParcel writes, and a null expireAt in the parcel makes the !!
     * throw a NullPointerException.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(expireAt)
        writeInt(totalActiveQuotas)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExpireSoonQuota> = object : Parcelable.Creator<ExpireSoonQuota> {
            override fun createFromParcel(source: Parcel): ExpireSoonQuota = ExpireSoonQuota(source)
            override fun newArray(size: Int): Array<ExpireSoonQuota?> = arrayOfNulls(size)
        }
    }
}
