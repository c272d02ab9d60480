/*
 * Wraps the single PaymentModel that Gson reads from the "subscription" key. Parceling delegates
 * to that model's own writeToParcel, and CREATOR rebuilds it with PaymentModel.CREATOR, so the
 * parcel holds nothing beyond that model's data.
 */
package co.gallara.datamodel.model.transaction.student.googleIAP

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as ApiField

data class CancelSubscriptionModel(@ApiField("subscription") val subscription: PaymentModel) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        subscription.writeToParcel(this, flags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CancelSubscriptionModel> {
        override fun createFromParcel(parcel: Parcel) = CancelSubscriptionModel(PaymentModel.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int): Array<CancelSubscriptionModel?> = arrayOfNulls(size)
    }
}
