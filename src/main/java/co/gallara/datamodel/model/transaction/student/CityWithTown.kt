/*
 * City id and name with its towns, parceled as id, name, town count, then each Town written by its
 * own writeToParcel and read back through Town.CREATOR in the same order.
 */
package co.gallara.datamodel.model.transaction.student

import android.os.Parcel
import android.os.Parcelable

data class CityWithTown(
    val id: Int,
    val name: String,
    val towns: List<Town>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        // No presence flag here since towns is non-null; an empty list writes only the count 0 and
        // reads back as an empty list.
        parcel.writeInt(towns.size)
        towns.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CityWithTown> {
        override fun createFromParcel(parcel: Parcel): CityWithTown {
            val id = parcel.readInt()
            val name = parcel.readString()!!
            val size = parcel.readInt()
            val towns = ArrayList<Town>(size)
            for (i in 0 until size) {
                towns.add(Town.CREATOR.createFromParcel(parcel))
            }
            return CityWithTown(id, name, towns)
        }

        override fun newArray(size: Int): Array<CityWithTown?> {
            return arrayOfNulls(size)
        }
    }
}
