/*
 * Carries the consumable, non-renewable and renewable groupings of checkout collections plus an
 * optional prepack list, mapped from JSON by Gson names and passed between Android components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must handle the four fields in the same
 * order (consumable, nonRenewable, renewable, prepack), because the parcel holds no field names
 * and is read strictly by position.
 */
package co.gallara.datamodel.model.transaction.student

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class CheckoutCollectionData(
    @SerializedName("consumable") val consumable: CheckoutCollectionTypeData?,
    @SerializedName("non_renewable") val nonRenewable: CheckoutCollectionTypeData?,
    @SerializedName("renewable") val renewable: CheckoutCollectionTypeData?,
    @SerializedName("prepack") val prepack: List<CheckoutCollection>?
) : Parcelable {

    // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (consumable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested object appends its own fields right after the flag, so the reader hands
            // the same parcel to CheckoutCollectionTypeData.CREATOR at this point.
            consumable.writeToParcel(parcel, flags)
        }
        if (nonRenewable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            nonRenewable.writeToParcel(parcel, flags)
        }
        if (renewable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            renewable.writeToParcel(parcel, flags)
        }
        if (prepack == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count goes before the elements so the reader knows how many entries to read; a
            // present but empty list writes 1 then 0 and comes back as an empty list, not null.
            parcel.writeInt(prepack.size)
            for (collection in prepack) {
                collection.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int = 0


    companion object CREATOR : Parcelable.Creator<CheckoutCollectionData> {
        override fun createFromParcel(parcel: Parcel): CheckoutCollectionData {
            val consumable = if (parcel.readInt() == 0) null
            else CheckoutCollectionTypeData.CREATOR.createFromParcel(parcel)
            val nonRenewable = if (parcel.readInt() == 0) null
            else CheckoutCollectionTypeData.CREATOR.createFromParcel(parcel)
            val renewable = if (parcel.readInt() == 0) null
            else CheckoutCollectionTypeData.CREATOR.createFromParcel(parcel)
            var prepack: ArrayList<CheckoutCollection>? = null
            // Mirrors the writer: a prepack of two collections reads as flag 1, count 2, then two
            // collections in order.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                prepack = ArrayList(size)
                for (i in 0 until size) {
                    prepack.add(CheckoutCollection.CREATOR.createFromParcel(parcel))
                }
            }
            return CheckoutCollectionData(consumable, nonRenewable, renewable, prepack)
        }

        override fun newArray(size: Int): Array<CheckoutCollectionData?> {
            return arrayOfNulls(size)
        }
    }
}
