/*
 * Wraps an optional Plan, read from the JSON key plan, so it can travel in an Android Parcel.
 */
package co.gallara.datamodel.model.transaction.student

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PlansData(
    @SerializedName("plan")
    val plan: Plan?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading flag (0 for null, 1 before the plan's own fields) lets createFromParcel
        // rebuild null, so both sides must keep this order.
        if (plan == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            plan.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlansData> {
        override fun createFromParcel(parcel: Parcel): PlansData {
            return PlansData(
                if (parcel.readInt() == 0) null else Plan.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PlansData?> {
            return arrayOfNulls(size)
        }
    }
}
