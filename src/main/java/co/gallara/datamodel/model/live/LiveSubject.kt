/*
 * A live subject record that Gson fills from JSON and that Android can pass between components as
 * a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the fields in the same
 * order: id, name, picUrl, then isSubscribed. Changing the order on one side only would shift
 * every later field.
 */
package co.gallara.datamodel.model.live

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class LiveSubject(

    @field:SerializedName("id") val id: Int,
    @field:SerializedName("name") val name: String,
    @field:SerializedName("picture_url") val picUrl: String? = null,
    @field:SerializedName("is_subscribed") var isSubscribed: Boolean = false

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.id)
        dest.writeString(this.name)
        dest.writeString(this.picUrl)
        // The Boolean is stored as an int, 1 for true and 0 for false. Reading treats any nonzero
        // value as true.
        dest.writeInt(if (isSubscribed) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LiveSubject> = object : Parcelable.Creator<LiveSubject> {

            override fun createFromParcel(source: Parcel): LiveSubject {
                return LiveSubject(
                    id = source.readInt(),
                    name = source.readString(),
                    picUrl = source.readString(),
                    isSubscribed = source.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<LiveSubject?> {
                return arrayOfNulls(size)
            }
        }
    }
}
