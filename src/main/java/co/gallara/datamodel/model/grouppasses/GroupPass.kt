/*
 * Describes a group pass with an id, a name, a picture string, a nested Pictures value and an
 * optional course count, read from JSON by Gson and passed as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order, and the nested Pictures is
 * written and read inline by its own parcel methods.
 */
package co.gallara.datamodel.model.grouppasses

import android.os.Parcel
import android.os.Parcelable
import co.gallara.datamodel.model.picture.Pictures
import com.google.gson.annotations.SerializedName

data class GroupPass (
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("picture")
    val picture: String,
    @SerializedName("pictures")
    val pictures: Pictures,
    @SerializedName("course_amount")
    val courseAmount: Int?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(picture)
        // Pictures is written straight into the same parcel, so reading must call Pictures.CREATOR
        // directly at this same point.
        pictures.writeToParcel(parcel, flags)
        // A null amount is written as a single 0 marker; otherwise a 1 marker followed by the value
        if (courseAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(courseAmount)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GroupPass> {
            override fun createFromParcel(parcel: Parcel) =
                GroupPass(
                    id = parcel.readInt(),
                    name = parcel.readString()!!,
                    picture = parcel.readString()!!,
                    pictures = Pictures.CREATOR.createFromParcel(parcel),
                    courseAmount = if(parcel.readInt()==0) null else parcel.readInt()
                )

            override fun newArray(size: Int): Array<GroupPass?> {
                return arrayOfNulls(size)
            }
        }
    }
}
