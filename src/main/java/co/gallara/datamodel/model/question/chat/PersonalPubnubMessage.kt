/*
 * Wraps a personal PubNub notice, made of a type string and an optional PersonalPubnubData
 * payload, and exposes the payload's ids and status with fallbacks when there is no payload.
 * Parceling writes the type, then a presence flag, then hands the payload to PersonalPubnubData,
 * and CREATOR reads that same sequence back.
 */
package co.gallara.datamodel.model.question.chat

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PersonalPubnubMessage(
        @SerializedName("type")
        val type: String? = null,
        @SerializedName("data")
        val data: PersonalPubnubData? = null
) : BasePubnubMessage() {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        // The 0/1 flag tells the reader whether to call PersonalPubnubData.CREATOR at all; without
        // it a missing payload could not be told apart from one whose fields follow.
        if (data == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            data.writeToParcel(out, flags)
        }
    }

    /**
     * -1 only means there is no payload; a payload built without message_id gives its own default,
     * 0.
     */
    fun getMessageId(): Int {
        return data?.messageId ?: -1
    }

    fun getQuestionId(): Int {
        return data?.questionId ?: -1
    }

    fun getStatus(): String? = data?.status

    companion object {
        const val STATUS_ACCEPTED = "accepted"
        const val STATUS_RATE = "rate"
        const val STATUS_HAS_TUTOR = "tutor_has_read"
        const val STATUS_REJECT_DESIGNATE = "tutor_reject_designate"
        const val STATUS_ENDORSE = "endorse"
        const val STATUS_ACHIEVE = "achieve"
        const val STATUS_ACCEPT_DESIGNATE = "accept_designate"
        const val STATUS_UNBANNED_LIVE_CHAT = "unbanned_live_chat"
        const val STATUS_BANNED_LIVE_CHAT = "banned_live_chat"

        const val TYPE_PRUCHASE = "purchase"

        @JvmField
        val CREATOR: Parcelable.Creator<PersonalPubnubMessage> = object : Parcelable.Creator<PersonalPubnubMessage> {
            override fun createFromParcel(parcel: Parcel): PersonalPubnubMessage {
                return PersonalPubnubMessage(
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else PersonalPubnubData.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<PersonalPubnubMessage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
