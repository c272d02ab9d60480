/*
 * Holds the payload of a personal PubNub message (status, question, badge and message ids, unban
 * time), filled by Gson from the snake_case keys, and lets it be written to and rebuilt from an
 * Android Parcel; writeToParcel and CREATOR must handle the fields in the same order.
 */
package co.gallara.datamodel.model.question.chat

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PersonalPubnubData(
        @SerializedName("status")
        val status: String? = null,
        @SerializedName("question_id")
        val questionId: Int = 0,
        @SerializedName("badge_id")
        val badgeId: Int = 0,
        @SerializedName("message_id")
        val messageId: Int = 0,
        @SerializedName("unbanned_at")
        val unbannedTime: String? = null
) : Parcelable {

    /**
     * The ints are non-null, so they need no presence flag, while writeString accepts null strings
     * directly; reordering these writes without changing createFromParcel shifts every later
     * value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(status)
        out.writeInt(questionId)
        out.writeInt(badgeId)
        out.writeInt(messageId)
        out.writeString(unbannedTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PersonalPubnubData> = object : Parcelable.Creator<PersonalPubnubData> {
            override fun createFromParcel(parcel: Parcel): PersonalPubnubData {
                return PersonalPubnubData(
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<PersonalPubnubData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
