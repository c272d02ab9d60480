/*
 * Wraps the single PaymentModel that Gson reads from the "paused_subscriptions" key. The parcel
 * holds only that model's data, written by its own writeToParcel and read back by
 * PaymentModel.CREATOR.
 */
package co.gallara.datamodel.model.transaction.student.googleIAP

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as ApiField

data class PauseSubscriptionModel(@ApiField("paused_subscriptions") val pausedSubscription: PaymentModel): Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        pausedSubscription.writeToParcel(this, flags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PauseSubscriptionModel> {
        /**
         * No count or tag precedes the model's data.
         */
        override fun createFromParcel(parcel: Parcel) = PauseSubscriptionModel(PaymentModel.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int): Array<PauseSubscriptionModel?> = arrayOfNulls(size)
    }
}
