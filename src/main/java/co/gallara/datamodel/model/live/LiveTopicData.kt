/*
 * Carries one live topic's payload and moves it across Android Parcels by hand, with Gson
 * annotations naming the JSON keys. writeToParcel emits the topic, then each of the three lesson
 * lists and the materials as a count followed by that many items. It then writes a 0/1 presence
 * flag for the pop-up rating lesson, then the subject. CREATOR reads everything back in exactly
 * that order. finishedLessonsWithVideo is derived from finishedLessons on demand and cached in a
 * private field.
 */
package co.gallara.datamodel.model.live

import android.os.Parcel
import android.os.Parcelable

import co.gallara.datamodel.model.course.Material
import co.gallara.datamodel.model.instructor.Subject

import com.google.gson.annotations.SerializedName

data class LiveTopicData(
    @SerializedName("live_topic")
    val liveTopic: LiveTopic,
    @SerializedName("scheduled_lessons")
    val scheduledLessons: List<LiveLesson>,
    @SerializedName("finished_lessons")
    val finishedLessons: List<LiveLesson>,
    @SerializedName("free_lessons")
    val freeLessons: List<LiveLesson>,
    @SerializedName("all_materials")
    val liveMaterials: List<Material>,
    @SerializedName("pop_up_rating_lesson")
    val popupRatingLesson: LiveLesson? = null,
    @SerializedName("subject")
    val subject: Subject
) : Parcelable {

    /**
     * Declared in the body rather than the constructor, so the cache is left out of equals,
     * hashCode, copy and the parcel; a rebuilt instance filters again on first access.
     */
    private lateinit var _finishedLessonsWithVideo: List<LiveLesson>

    // Filtered once on first access, then served from the cache.
    val finishedLessonsWithVideo: List<LiveLesson>
        get() {
            if (::_finishedLessonsWithVideo.isInitialized) {
                return _finishedLessonsWithVideo
            }
            // Keeps a lesson when it has a non-blank videoId or its chatRoomType is zoom or
            // google_meet; e.g. a blank videoId with type zoom is kept, while a null videoId with
            // any other type is dropped.
            val lessons = finishedLessons.filter {
                (!it.videoId.isNullOrBlank()) || (it.chatRoomType == "zoom") || (it.chatRoomType == "google_meet")
            }
            _finishedLessonsWithVideo = lessons
            return lessons
        }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The write order here is the wire format: createFromParcel must read the same sequence,
        // or every later value is read from the wrong position.
        liveTopic.writeToParcel(out, flags)

        // Each list is prefixed by its size so the reader knows how many items to consume; an
        // empty list writes just 0.
        out.writeInt(scheduledLessons.size)
        scheduledLessons.forEach {
            it.writeToParcel(out, flags)
        }

        out.writeInt(finishedLessons.size)
        finishedLessons.forEach {
            it.writeToParcel(out, flags)
        }

        out.writeInt(freeLessons.size)
        freeLessons.forEach {
            it.writeToParcel(out, flags)
        }

        out.writeInt(liveMaterials.size)
        liveMaterials.forEach {
            it.writeToParcel(out, flags)
        }

        // The nullable lesson gets a marker int; the reader treats 0 as absent and any other value
        // as present.
        if (popupRatingLesson == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            popupRatingLesson.writeToParcel(out, flags)
        }

        subject.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveTopicData> = object : Parcelable.Creator<LiveTopicData> {
            override fun createFromParcel(parcel: Parcel): LiveTopicData {
                val topic = LiveTopic.CREATOR.createFromParcel(parcel)
                val scheduledSize = parcel.readInt()
                val scheduledLessons = ArrayList<LiveLesson>(scheduledSize)
                for (i in 0 until scheduledSize) {
                    scheduledLessons.add(LiveLesson.CREATOR.createFromParcel(parcel))
                }

                val finishedSize = parcel.readInt()
                val finishedLessons = ArrayList<LiveLesson>(finishedSize)
                for (i in 0 until finishedSize) {
                    finishedLessons.add(LiveLesson.CREATOR.createFromParcel(parcel))
                }

                val freeLessonSize = parcel.readInt()
                val freeLessons = ArrayList<LiveLesson>(freeLessonSize)
                for (i in 0 until freeLessonSize) {
                    freeLessons.add(LiveLesson.CREATOR.createFromParcel(parcel))
                }

                val liveMaterialSize = parcel.readInt()
                val liveMaterials = ArrayList<Material>(liveMaterialSize)
                for (i in 0 until liveMaterialSize) {
                    liveMaterials.add(Material.CREATOR.createFromParcel(parcel))
                }

                val hasPopup = parcel.readInt()
                val popup = if (hasPopup == 0) null else LiveLesson.CREATOR.createFromParcel(parcel)

                val subject = Subject.CREATOR.createFromParcel(parcel)

                return LiveTopicData(topic, scheduledLessons, finishedLessons, freeLessons, liveMaterials, popup, subject)
            }

            override fun newArray(size: Int): Array<LiveTopicData?> = arrayOfNulls(size)
        }
    }
}
