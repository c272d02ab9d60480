/*
 * Models the three kinds of discount as a sealed hierarchy, each its own Parcelable with its own
 * CREATOR. A parent writing one with writeParcelable stores the class name first, so reading picks
 * the matching subtype's CREATOR; each subtype writes only its own data.
 */
package co.gallara.datamodel.model.transaction.student

import android.os.Parcel
import android.os.Parcelable

sealed class DiscountType : Parcelable {

    object Introductory : DiscountType(), Parcelable {

        override fun describeContents() = 0

        /**
         * A singleton has no state, so a single int 1 is written as a placeholder;
         * createFromParcel reads and discards it, keeping the stream aligned, and returns the same
         * object.
         */
        override fun writeToParcel(out: Parcel, i: Int) {
            out.run {
                writeInt(1)
            }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Introductory> {
            override fun createFromParcel(parcel: Parcel) = run {
                parcel.readInt()
                Introductory
            }

            override fun newArray(size: Int) = arrayOfNulls<Introductory>(size)
        }
    }

    data class PromotionCode(
            var code: String? = null
    ): DiscountType(), Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, i: Int) {
            out.run {
                // A null code round-trips: writeString accepts null and readString returns it,
                // matching the nullable property.
                writeString(code)
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<PromotionCode> {
                override fun createFromParcel(parcel: Parcel) = PromotionCode(parcel.readString())

                override fun newArray(size: Int) = arrayOfNulls<PromotionCode>(size)
            }
        }
    }

    data class TimeLimited(
            val expireDate: String
    ): DiscountType(), Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, i: Int) {
            out.run {
                writeString(expireDate)
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<TimeLimited> {
                override fun createFromParcel(parcel: Parcel) = TimeLimited(parcel.readString()!!)

                override fun newArray(size: Int) = arrayOfNulls<TimeLimited>(size)
            }
        }
    }
}
