/*
 * Holds one optional single checkout collection and an optional list of bundles, each bundle
 * itself a list of collections, mapped from JSON by Gson and parceled for Android. Writing and
 * reading must walk the fields in the same order, single then bundles, since the parcel is read by
 * position only.
 */
package co.gallara.datamodel.model.transaction.student

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class CheckoutCollectionTypeData(
    @SerializedName("single")
    val single: CheckoutCollection?,
    @SerializedName("bundles")
    val bundles: List<List<CheckoutCollection>>?
) : Parcelable {

    // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (single == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            single.writeToParcel(parcel, flags)
        }
        if (bundles == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(bundles.size)
            for (bundle in bundles) {
                // Each inner list carries its own count, so bundles [[a, b], [c]] is written as 1,
                // 2, 2, a, b, 1, c and the reader can split the flat stream back into two bundles.
                parcel.writeInt(bundle.size)
                for (single in bundle) {
                    single.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CheckoutCollectionTypeData> {
            override fun createFromParcel(parcel: Parcel): CheckoutCollectionTypeData {
                val single = if (parcel.readInt() == 0) null
                else CheckoutCollection.CREATOR.createFromParcel(parcel)
                var bundles: ArrayList<List<CheckoutCollection>>? = null
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    bundles = ArrayList(size)
                    for (i in 0 until size) {
                        val childSize = parcel.readInt()
                        val bundle = ArrayList<CheckoutCollection>(childSize)
                        for (j in 0 until childSize) {
                            bundle.add(CheckoutCollection.CREATOR.createFromParcel(parcel))
                        }
                        bundles.add(bundle)
                    }
                }
                return CheckoutCollectionTypeData(single, bundles)
            }

            override fun newArray(size: Int): Array<CheckoutCollectionTypeData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
