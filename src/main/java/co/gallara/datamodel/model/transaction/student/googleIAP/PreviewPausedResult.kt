/*
 * Holds the month count and continue-at string that Gson reads from "per_months" and
 * "continue_at". They are parcelled as an Int and then a String, and read back in that order.
 */
package co.gallara.datamodel.model.transaction.student.googleIAP

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as ApiField

data class PreviewPausedResult(
    @ApiField("per_months") val perMonths: Int,
    @ApiField("continue_at") val continueAt: String
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(perMonths)
        writeString(continueAt)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PreviewPausedResult> {
        /**
         * The !! turns a null string read into a NullPointerException, since continueAt is
         * non-null.
         */
        override fun createFromParcel(parcel: Parcel) = PreviewPausedResult(
            parcel.readInt(),
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<PreviewPausedResult?> = arrayOfNulls(size)
    }
}
