/*
 * Carries the PaymentModel list Gson reads from the "current_plans" key. writeToParcel stores a
 * count and then each entry, and CREATOR reads the count and then that many PaymentModels in the
 * same order.
 */
package co.gallara.datamodel.model.transaction.student.googleIAP

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as ApiField

data class CurrentPlansModel(@ApiField("current_plans") val currentPlans: List<PaymentModel>) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        dest.writeInt(currentPlans.size)
        currentPlans.forEach {
            it.writeToParcel(this, flags)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CurrentPlansModel> {
        override fun createFromParcel(parcel: Parcel): CurrentPlansModel {
            val size = parcel.readInt()
            val currentPlans = ArrayList<PaymentModel>(size)
            for(it in 0 until size) {
                // Each call consumes one entry's data, so a count of 2 reads exactly two entries
                // back in their written order.
                currentPlans.add(PaymentModel.CREATOR.createFromParcel(parcel))
            }
            return CurrentPlansModel(currentPlans)
        }

        override fun newArray(size: Int): Array<CurrentPlansModel?> = arrayOfNulls(size)
    }
}
