/*
 * Holds one discount tier (its number, start date and discount percentage) as filled by Gson from
 * the API. It is Parcelable by hand: writeToParcel writes an int, a string and a float in that
 * order.
 */
package co.gallara.datamodel.model.transaction.student.googleIAP

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as ApiField

/**
 * @param tier tier number
 * @param startDate tier start date
 * @param discountPercentage tier discount percentage
 */
@Suppress("EXPERIMENTAL_FEATURE_WARNING")
data class TierDetail(
        @ApiField("tier") val tier: Int,
        @ApiField("start_date") val startDate: String,
        @ApiField("discount_percentage") val discountPercentage: Float
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TierDetail> {
            // Reads tier, startDate and discountPercentage in the exact order writeToParcel wrote
            // them, so the two must change together.
            override fun createFromParcel(parcel: Parcel) = TierDetail(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readFloat()
            )

            override fun newArray(size: Int) = arrayOfNulls<TierDetail>(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(tier)
        writeString(startDate)
        writeFloat(discountPercentage)
    }
}
