/*
 * Carries the PaymentModel list Gson reads from the "bill_histories" key and flattens it into a
 * Parcel as a count followed by each entry's own data. CREATOR reads the parcel back in that order
 * to rebuild the list.
 */
package co.gallara.datamodel.model.transaction.student.googleIAP

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as ApiField

data class BillHistoryModel(@ApiField("bill_histories") val billHistories: List<PaymentModel>) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The count goes first so the reader knows how many entries follow; an empty list writes
        // only 0.
        dest.writeInt(billHistories.size)
        billHistories.forEach {
            it.writeToParcel(this, flags)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<BillHistoryModel> {
        override fun createFromParcel(parcel: Parcel) : BillHistoryModel {
            val size = parcel.readInt()
            val billHistories = ArrayList<PaymentModel>(size)
            for (it in 0 until size) {
                billHistories.add(PaymentModel.CREATOR.createFromParcel(parcel))
            }
            return BillHistoryModel(billHistories)
        }

        override fun newArray(size: Int): Array<BillHistoryModel?> = arrayOfNulls(size)
    }
}
