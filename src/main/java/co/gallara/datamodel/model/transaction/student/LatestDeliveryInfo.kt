/*
 * Wraps the DeliveryInfo found under "delivery_info" and makes it Parcelable by delegating both
 * directions to DeliveryInfo. writeToParcel hands over the same parcel and flags, and CREATOR
 * rebuilds the object through DeliveryInfo.CREATOR.
 */
package co.gallara.datamodel.model.transaction.student

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LatestDeliveryInfo(
        @SerializedName("delivery_info") val deliveryInfo: DeliveryInfo
)
: Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // No wrapper header is written, so the parcel layout is exactly DeliveryInfo's own and
        // reading depends on its writer and CREATOR staying in step.
        deliveryInfo.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<LatestDeliveryInfo> = object : Parcelable.Creator<LatestDeliveryInfo> {
            override fun createFromParcel(source: Parcel): LatestDeliveryInfo = LatestDeliveryInfo(
                DeliveryInfo.CREATOR.createFromParcel(source)
            )
            override fun newArray(size: Int): Array<LatestDeliveryInfo?> = arrayOfNulls(size)
        }
    }
}
