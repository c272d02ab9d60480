/*
 * Models one chat message received over PubNub, filled by Gson from the annotated keys, with an
 * optional nested message it replies to, and makes it Parcelable. The constructor fields and the
 * body fields aasmState and status are parceled. Nullable non-string values are written behind a
 * 0/1 presence flag, and CREATOR must read every value in the same order writeToParcel writes it.
 */
package co.gallara.datamodel.model.question.chat

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PubnubMessage(
        @SerializedName("mType")
        val type: String? = null,
        @SerializedName("message_action")
        val action: String? = null,
        @SerializedName("system_message_for_tutor")
        val systemMsgForTutor: String? = null,
        @SerializedName("system_message_for_student")
        val systemMsgForStudent: String? = null,
        @SerializedName("buttons")
        val buttons: Map<String, String>? = null,
        @SerializedName("ms_timestamp")
        val timestampMillisecond: Long? = null,

        @SerializedName("id")
        val id: Int = 0,
        @SerializedName("reply_to")
        val replyMessage: PubnubMessage? = null,
        @SerializedName("from")
        val from: String? = null,
        @SerializedName("timestamp")
        val timestamp: String? = null,
        @SerializedName("username")
        private val username: String? = null,
        @SerializedName("text")
        val text: String? = null,
        @SerializedName("fullImage")
        val fullImage: String? = null,
        @SerializedName("profilePicUrl")
        private val profilePicUrl: String? = null
) : BasePubnubMessage() {
    /**
     * Not parceled, so a copy rebuilt from a Parcel reads 0 here.
     */
    var questionId : Int = 0

    /** Unread count the channel listener starts at 1; body property, not parceled. */
    var newMessageCount: Int = 0

    /**
     * Kept as the raw wire string; state converts it through AasmState.fromValue on every read and
     * is null when aasm_state was absent.
     */
    @SerializedName("aasm_state")
    private var aasmState: String? = null

    /**
     * Outside callers cannot change it; Gson fills it by reflection, and CREATOR sets it inside
     * apply.
     */
    @SerializedName("status")
    var status: Question.Status? = null
        private set

    /** The question state the message carries, parsed from its wire string. */
    val state: AasmState?
        get() = aasmState?.let { AasmState.fromValue(it) }

    /** The length of an audio message, as the server sends it; not parceled either. */
    @SerializedName("audioLength")
    val audioLength: String? = null

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeString(action)
        out.writeString(systemMsgForTutor)
        out.writeString(systemMsgForStudent)
        // Map layout is flag 1, entry count, then alternating key and value strings, so {"a": "x"}
        // writes 1, 1, "a", "x"; the LinkedHashMap on the read side keeps that order.
        if (buttons == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(buttons.size)
            for ((key, value) in buttons) {
                out.writeString(key)
                out.writeString(value)
            }
        }
        // writeLong cannot take a null Long, hence the flag.
        if (timestampMillisecond == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(timestampMillisecond)
        }
        out.writeInt(id)
        // The reply is written inline by this same method, so a chain of replies nests
        // recursively; CREATOR mirrors this by calling its own createFromParcel.
        if (replyMessage == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            replyMessage.writeToParcel(out, flags)
        }
        out.writeString(from)
        out.writeString(timestamp)
        out.writeString(username)
        out.writeString(text)
        out.writeString(fullImage)
        out.writeString(profilePicUrl)
        // These body fields come last because CREATOR sets them in apply, after the constructor
        // call has already read all its arguments.
        out.writeString(aasmState)
        // writeValue tags the value with its kind, so readValue can rebuild it with
        // Question.Status's class loader.
        out.writeValue(status)
    }

    companion object {
        const val ACTION_TAGGING = "tagging"
        const val ACTION_CONTENT = "content"
        const val ACTION_CANCEL = "cancel"
        const val ACTION_ACCEPT = "accept"
        const val ACTION_END_SESSION = "end_session"
        const val ACTION_RATE = "rate"
        const val ACTION_PICKUP = "pick"
        const val ACTION_REJECT = "reject"
        const val ACTION_SYSTEM_MESSAGE = "system_message"
        const val ACTION_AI_MESSAGE = "ai_message"

        const val TYPE_IMAGE = "image"
        const val TYPE_TEXT = "text"
        const val TYPE_AUDIO = "audio"

        @JvmField
        val CREATOR: Parcelable.Creator<PubnubMessage> = object : Parcelable.Creator<PubnubMessage> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): PubnubMessage {
                // Kotlin evaluates arguments left to right, which is what makes the reads inside
                // this argument list follow the write order.
                return PubnubMessage(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else {
                        // entry count followed by key/value pairs
                        val count = parcel.readInt()
                        val map = LinkedHashMap<String?, String?>(count)
                        for (i in 0 until count) {
                            // put's arguments are evaluated left to right, so each key string is
                            // read before its value.
                            map.put(parcel.readString(), parcel.readString())
                        }
                        map as Map<String, String>
                    },
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readInt(),
                    if (parcel.readInt() != 0) createFromParcel(parcel) else null,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                ).apply {
                    aasmState = parcel.readString()
                    status = parcel.readValue(Question.Status::class.java.classLoader) as Question.Status?
                }
            }

            override fun newArray(size: Int): Array<PubnubMessage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
