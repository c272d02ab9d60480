/*
 * Holds one item of content a user can resume, decoded from JSON through the Gson field names and
 * passed between Android components as a Parcelable. writeToParcel writes the four scalar fields,
 * then three nested objects, each behind an int presence flag. CREATOR.createFromParcel reads them
 * back in exactly that order, so any field that is added or moved must change both sides together.
 */
package co.gallara.datamodel.model.mylearning

import android.os.Parcel
import android.os.Parcelable
import co.gallara.datamodel.model.course.Lesson
import co.gallara.datamodel.model.live.LiveLesson
import co.gallara.datamodel.model.picture.Pictures
import com.google.gson.annotations.SerializedName

data class ContinueWatch(
    @SerializedName("content_id") val contentId: Int,
    @SerializedName("content_type") val contentType: String,
    @SerializedName("content_name") val contentName: String,
    @SerializedName("content_picture") val contentPicUrl: String? = null,

    @SerializedName("picture") val pictures: Pictures? = null,
    @SerializedName("course_lesson") val courseLesson: Lesson? = null,
    @SerializedName("live_lesson") val liveLesson: LiveLesson? = null
) : Parcelable {

    companion object {
        /**
         * Plain string constants; nothing in this class checks contentType against them.
         */
        const val CONTENT_TYPE_COURSE = "course"
        const val CONTENT_TYPE_LIVE_TOPIC = "live_topic"

        @JvmField
        val CREATOR = object : Parcelable.Creator<ContinueWatch> {
            // Reads mirror writeToParcel position by position. contentType and contentName use !!
            // because the writer stores those non-null properties, while contentPicUrl may come
            // back null.
            override fun createFromParcel(parcel: Parcel): ContinueWatch {
                return ContinueWatch(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Pictures.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Lesson.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else LiveLesson.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<ContinueWatch?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(contentId)
        out.writeString(contentType)
        out.writeString(contentName)
        out.writeString(contentPicUrl)

        // A 0 flag means nothing follows for this object: a null pictures writes only 0, and the
        // reader then skips Pictures.CREATOR. A 1 means the nested object's own fields come next.
        if (pictures == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            pictures.writeToParcel(out, flags)
        }

        if (courseLesson == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            courseLesson.writeToParcel(out, flags)
        }

        if (liveLesson == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            liveLesson.writeToParcel(out, flags)
        }
    }
}
