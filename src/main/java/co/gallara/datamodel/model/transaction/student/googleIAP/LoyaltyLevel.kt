/*
 * Holds the current tier number and the TierDetail list that Gson reads from "current_tier" and
 * "each_tier_detail". It parcels them as the tier, then the list size, then each detail.
 */
package co.gallara.datamodel.model.transaction.student.googleIAP

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as ApiField

data class LoyaltyLevel
(
    @ApiField("current_tier")
    val currentTier: Int,

    @ApiField("each_tier_detail")
    val eachTierDetail: List<TierDetail>
)
    : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int
    ) = with(parcel) {
        writeInt(currentTier)
        writeInt(eachTierDetail.size)

        eachTierDetail.forEach {
            it.writeToParcel(this, flags)
        }
    }



    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<LoyaltyLevel> {
        /**
         * Reads must follow the write order exactly: tier, then size, then that many TierDetails.
         * Swapping the first two reads would treat the tier as the count.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            val current = readInt()
            val size = readInt()
            val tierDetailList = ArrayList<TierDetail>(size)

            repeat(size) {
                tierDetailList.add(TierDetail.CREATOR.createFromParcel(parcel))
            }

            LoyaltyLevel(current, tierDetailList)
        }

        override fun newArray(size: Int): Array<LoyaltyLevel?> = arrayOfNulls(size)
    }

}
