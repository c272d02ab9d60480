/*
 * Gson and Parcelable model for a preset question entry with an id, description text, emoji image
 * address and action key.
 */
package co.gallara.datamodel.model.question.chat

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CannedQuestionDescription(
    @field:SerializedName("id") val id: Int,
    @field:SerializedName("description") var description: String,
    @field:SerializedName("emoji_url") val emoji: String,
    @field:SerializedName("action") val action: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order is id, description, emoji, action. createFromParcel reads in the same order, so
     * both must change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(description)
        out.writeString(emoji)
        out.writeString(action)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CannedQuestionDescription> = object : Parcelable.Creator<CannedQuestionDescription> {
            override fun createFromParcel(parcel: Parcel): CannedQuestionDescription {
                // Arguments are evaluated left to right, matching the write order. A null string
                // read here throws at the !! assertion.
                return CannedQuestionDescription(parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<CannedQuestionDescription?> {
                return arrayOfNulls(size)
            }
        }
    }
}
