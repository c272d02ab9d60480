/*
 * Base Gson model for messages arriving on a PubNub channel, carrying the recipient, the channel
 * type and the ids of who asked and who answered; subclasses add payload fields.
 */
package co.gallara.datamodel.model.question.chat

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class BasePubnubMessage : Parcelable {
    /**
     * Setters are private and nothing here assigns these fields, so their values come from Gson
     * writing the annotated fields during parsing.
     */
    @field:SerializedName("recipient")
     var recipient: String? = null
     private set

    @field:SerializedName("pubnub_channel_type")
     val pubnubChannelType: String = ""

    @field:SerializedName("asked_by")
     var askedBy: Int? = null
     private set

    @field:SerializedName("answered_by")
     var answeredBy: Int? = null
     private set

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only a single marker int is written; none of the fields go into the parcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        const val PUBNUB_TYPE_QUESTION = "question"
        const val PUBNUB_TYPE_COMPETITION = "competition"
        const val PUBNUB_TYPE_MATCHING = "matching"
        const val PUBNUB_TYPE_PERSONAL = "personal"
        const val PUBNUB_TYPE_LIVE_CHAT = "live_chat"

        const val RECIPIENT_TUTOR = "to_tutor"
        const val RECIPIENT_STUDENT = "to_student"
        const val RECIPIENT_BOTH = "to_both"
        const val RECIPIENT_ALL = "to_all"
        const val RECIPIENT_SELF = "to_self" // to self

        @JvmField val CREATOR: Parcelable.Creator<BasePubnubMessage> = object : Parcelable.Creator<BasePubnubMessage> {
            override fun createFromParcel(parcel: Parcel): BasePubnubMessage {
                // Consumes the marker int so the parcel position stays aligned. The returned
                // instance has default field values, not the parsed ones.
                parcel.readInt()
                return BasePubnubMessage()
            }

            override fun newArray(size: Int): Array<BasePubnubMessage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
