/*
 * Pairs a discount type with the original and sale price, derives the percentage saved once at
 * construction, and parcels the type followed by both prices.
 */
package co.gallara.datamodel.model.transaction.student

import android.os.Parcel
import android.os.Parcelable

class Discount(val discountType: DiscountType, val originalPrice: Float, val salePrice: Float) : Parcelable {

    /**
     * Truncated toward zero: original 200, sale 150 gives (50 * 100) / 200 = 25; original 30, sale
     * 20 gives 33.33, stored as 33.
     */
    val discountPercent: Int = (((originalPrice - salePrice) * 100) / originalPrice).toInt()

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, i: Int) {
        out.run {
            writeParcelable(discountType, i)
            writeFloat(originalPrice)
            writeFloat(salePrice)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Discount> {
            override fun createFromParcel(parcel: Parcel) = Discount(parcel.readParcelable<DiscountType>(Discount::class.java.classLoader) as DiscountType, parcel.readFloat(), parcel.readFloat())

            override fun newArray(size: Int) = arrayOfNulls<Discount>(size)
        }
    }
}
