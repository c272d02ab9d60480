/*
 * Represents one notification setting parsed by Gson from "setting_type", "active", "title" and
 * "description". It is also Parcelable by hand: writeToParcel and createFromParcel must handle the
 * fields in the same order (type, isActive, title, desc), or the values will be read back into the
 * wrong fields.
 */
package co.gallara.datamodel.model.account

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NotificationSetting(
    @SerializedName("setting_type")
    val type: String,

    @SerializedName("active")
    var isActive: Boolean,

    @SerializedName("title")
    val title: String = "",

    @SerializedName("description")
    val desc: String = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        // Parcel has no boolean writer here, so true becomes 1 and false becomes 0;
        // createFromParcel turns any nonzero value back into true.
        out.writeInt(if (isActive) 1 else 0)
        out.writeString(title)
        out.writeString(desc)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationSetting> = object : Parcelable.Creator<NotificationSetting> {
            override fun createFromParcel(parcel: Parcel): NotificationSetting {
                return NotificationSetting(
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<NotificationSetting?> {
                return arrayOfNulls(size)
            }
        }
    }
}
