/*
 * Holds a blocked tutor's id, username and profile picture URL, read from JSON by Gson and passed
 * between Android components as a Parcelable.
 */
package co.gallara.datamodel.model.account

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Blocked tutor basic information
 */
data class BlockedTutor(@SerializedName("id") val id: Int,
                        @SerializedName("username") val userName: String,
                        @SerializedName("profile_pic_url") val profilePic: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes id, userName and profilePic in this order, and createFromParcel reads them back in
     * the same order, so the two must change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(userName)
        out.writeString(profilePic)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BlockedTutor> = object : Parcelable.Creator<BlockedTutor> {
            override fun createFromParcel(parcel: Parcel): BlockedTutor {
                return BlockedTutor(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<BlockedTutor?> {
                return arrayOfNulls(size)
            }
        }
    }

}
