/*
 * StatisticsData holds four answer counters for a concept, and Concept uses totalCount from it to
 * compute progress. The counters go into a parcel as ints in declaration order, and CREATOR reads
 * them back by position alone. Concept writes one of these inline after a presence flag and reads
 * it back through this CREATOR, so the order here is also part of Concept's parcel layout.
 */
package co.gallara.datamodel.model.simpleui

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StatisticsData(
    @SerializedName("total_count") val totalCount: Int,
    @SerializedName("pass_count") val passCount: Int,
    @SerializedName("fail_count") val failCount: Int,
    @SerializedName("skipped_count") val skippedCount: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(totalCount)
        parcel.writeInt(passCount)
        parcel.writeInt(failCount)
        parcel.writeInt(skippedCount)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StatisticsData> {
            // The arguments are positional, so this read order must stay totalCount, passCount,
            // failCount, skippedCount to match writeToParcel.
            override fun createFromParcel(parcel: Parcel): StatisticsData {
                return StatisticsData(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<StatisticsData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
