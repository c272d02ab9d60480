/*
 * Wraps the list found under the introductions JSON key and makes it Parcelable. writeToParcel
 * writes the list size and then hands each item to Introduction.writeToParcel. CREATOR reads the
 * size back and calls Introduction.CREATOR that many times, so both sides rely on the count coming
 * first and on Introduction's own field order.
 */
package co.gallara.datamodel.model.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class IntroductionsData(
        @field:SerializedName("introductions")
        val introductions: List<Introduction>
) : Parcelable {
        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<IntroductionsData> = object : Parcelable.Creator<IntroductionsData> {
                        override fun createFromParcel(parcel: Parcel): IntroductionsData {
                                // The introductions are written as a count followed by each item's own parcel data
                                val count = parcel.readInt()
                                // The list is sized up front to the stored count.
                                val introductions = ArrayList<Introduction>(count)
                                var index = 0
                                // A count of 0 yields an empty list, while a count of 3 reads
                                // three Introduction records back to back.
                                while (index != count) {
                                        introductions.add(Introduction.CREATOR.createFromParcel(parcel))
                                        index++
                                }
                                return IntroductionsData(introductions)
                        }
                        override fun newArray(size: Int): Array<IntroductionsData?> = arrayOfNulls(size)
                }
        }

        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(introductions.size)
                for (introduction in introductions) {
                        introduction.writeToParcel(out, flags)
                }
        }

}
