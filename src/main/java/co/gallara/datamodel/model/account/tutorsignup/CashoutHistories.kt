/*
 * Holds a tutor's cashout history list, filled from JSON by Gson, and writes it to a Parcel by
 * hand as an item count followed by each entry.
 */
package co.gallara.datamodel.model.account.tutorsignup

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName

data class CashoutHistories(
    @SerializedName("cashout_histories") var cashoutHistoryList: List<CashoutHistoryData>
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Items follow one another with no end marker, so the creator reads this count first and
        // repeats exactly that many reads; zero gives an empty list.
        dest.writeInt(cashoutHistoryList.size)
        cashoutHistoryList.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CashoutHistories> {
            override fun createFromParcel(parcel: Parcel): CashoutHistories {
                val cashoutHistoryDataSize = parcel.readInt()
                val cashoutHistoryListIn = mutableListOf<CashoutHistoryData>()
                repeat(cashoutHistoryDataSize) { cashoutHistoryListIn.add(parcelableCreator<CashoutHistoryData>().createFromParcel(parcel)) }
                return CashoutHistories(cashoutHistoryListIn)
            }
            override fun newArray(size: Int): Array<CashoutHistories?> = arrayOfNulls(size)
        }
    }
}
