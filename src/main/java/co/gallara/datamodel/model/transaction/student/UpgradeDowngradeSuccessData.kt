/*
 * Wraps one Subscription under the Gson key subscription and makes it Parcelable by handing all
 * parcel content to that Subscription.
 */
package co.gallara.datamodel.model.transaction.student

import android.os.Parcel
import android.os.Parcelable
import co.gallara.datamodel.model.transaction.student.googleIAP.Subscription
import com.google.gson.annotations.SerializedName

data class UpgradeDowngradeSuccessData(@SerializedName("subscription") val subscription: Subscription) :
    Parcelable {

    companion object CREATOR : Parcelable.Creator<UpgradeDowngradeSuccessData> {
        override fun createFromParcel(parcel: Parcel): UpgradeDowngradeSuccessData {
            // The parcel holds only the subscription's own data, so this reads back exactly what
            // writeToParcel wrote. Android's Parcelable lookup expects the companion to be named
            // CREATOR.
            return UpgradeDowngradeSuccessData(Subscription.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<UpgradeDowngradeSuccessData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        subscription.writeToParcel(out, flags)
    }
}
