/*
 * Models a demo session between a student and a tutor. Gson fills it from JSON, and it is passed
 * between Android components as a Parcelable. The Parcel constructor reads fields in exactly the
 * order writeToParcel writes them, so adding or moving a field means changing both together.
 * Messages travel as a count followed by each message.
 */
package co.gallara.datamodel.model.question

import android.os.Parcel
import android.os.Parcelable
import co.gallara.datamodel.model.question.chat.Message
import com.google.gson.annotations.SerializedName

data class DemoSession(
    @SerializedName("id")
    val sessionId: Int,
    @SerializedName("student_name")
    val studentName: String,
    @SerializedName("tutor_name")
    val tutorName: String,
    @SerializedName("asked_by_id")
    val askedById: Int,
    @SerializedName("answered_by_id")
    val answeredById: Int,
    @SerializedName("subject_name")
    val subjectName: String,
    @SerializedName("description")
    val description: String?,
    @SerializedName("picture_url")
    val pictureUrl: String?,
    @SerializedName("messages")
    val messages: List<Message>,
    @SerializedName("updated_at")
    val updatedAt: String?,
    @SerializedName("created_at")
    val createdAt: String?
) : Parcelable {
    // Null entries read from the parcel are kept as they are.
    @Suppress("UNCHECKED_CAST")
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString()!!,
        source.readString()!!,
        source.readInt(),
        source.readInt(),
        source.readString()!!,
        source.readString(),
        source.readString(),
        ArrayList<Message?>().apply {
            // The count written by writeToParcel says how many messages follow, and each message
            // is read with this class's class loader, which must be able to load Message.
            val count = source.readInt()
            for (i in 0 until count) {
                this.add(source.readParcelable(DemoSession::class.java.classLoader))
            }
        } as List<Message>,
        source.readString(),
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(sessionId)
            writeString(studentName)
            writeString(tutorName)
            writeInt(askedById)
            writeInt(answeredById)
            writeString(subjectName)
            writeString(description)
            writeString(pictureUrl)
            writeInt(messages.size)
            messages.forEach {
                // writeParcelable puts the concrete class name before each message's fields, which
                // is what lets readParcelable in the constructor rebuild it.
                writeParcelable(it, flags)
            }
            writeString(updatedAt)
            writeString(createdAt)
        }
    }


    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android framework looks
         * for it when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DemoSession> = object : Parcelable.Creator<DemoSession> {
            override fun createFromParcel(source: Parcel): DemoSession = DemoSession(source)
            override fun newArray(size: Int): Array<DemoSession?> = arrayOfNulls(size)
        }
    }
}
