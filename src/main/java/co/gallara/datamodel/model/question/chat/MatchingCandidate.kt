/*
 * Holds one matching candidate's id and profile picture URL as read from JSON. It parcels them as
 * an int and then a string, which is the order createFromParcel reads them back in.
 */
package co.gallara.datamodel.model.question.chat

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MatchingCandidate(

    @SerializedName("id")
    val id: Int,

    @SerializedName("profile_pic_url")
    val profilePicUrl: String

) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(profilePicUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MatchingCandidate> =
            object : Parcelable.Creator<MatchingCandidate> {
                override fun createFromParcel(source: Parcel) = MatchingCandidate(
                    source.readInt(),
                    source.readString()!!
                )

                override fun newArray(size: Int): Array<MatchingCandidate?> = arrayOfNulls(size)
            }
    }

}
