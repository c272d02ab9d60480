/*
 * Describes a tutor parsed by Gson and flattens it into an Android Parcel so it can be passed
 * between components. writeToParcel writes the id, three strings and three flags in a fixed order.
 * CREATOR reads them back in that same order, so adding or reordering a field means changing both
 * methods together.
 */
package co.gallara.datamodel.model.instructor

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InhouseTutor(
        @SerializedName("id")
        val id: Int,
        @SerializedName("username")
        val username: String,
        @SerializedName("display_name")
        val displayName: String,
        @SerializedName("profile_pic_url")
        val profilePicUrl: String,
        @SerializedName("active")
        val isActive: Boolean,
        @SerializedName("is_followed")
        val isFollowed: Boolean,
        @SerializedName("is_recent_answered")
        val isRecentAnswered: Boolean
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(id)
            writeString(username)
            writeString(displayName)
            writeString(profilePicUrl)
            // Each Boolean is stored as an int, 1 for true and 0 for false; the reader treats any
            // nonzero value as true.
            writeInt(if(isActive) 1 else 0)
            writeInt(if(isFollowed) 1 else 0)
            writeInt(if(isRecentAnswered) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InhouseTutor> = object : Parcelable.Creator<InhouseTutor > {
            // The fields are read in exactly the order writeToParcel wrote them. The !! makes this
            // throw NullPointerException if a null was written where one of the three strings is
            // expected.
            override fun createFromParcel(parcel: Parcel): InhouseTutor = parcel.run {
                InhouseTutor(
                        id = readInt(),
                        username = readString()!!,
                        displayName = readString()!!,
                        profilePicUrl = readString()!!,
                        isActive = readInt() != 0,
                        isFollowed = readInt() != 0,
                        isRecentAnswered = readInt() != 0
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<InhouseTutor>(size)
        }
    }
}
