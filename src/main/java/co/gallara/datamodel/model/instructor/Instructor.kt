/*
 * Describes an instructor parsed by Gson, with nested subjects, an optional picture and an
 * optional tutor id, and carries it through an Android Parcel. writeToParcel writes every field in
 * a fixed sequence. Lists are prefixed by their size, and nullable objects and the nullable Int
 * are prefixed by a 0/1 presence flag. CREATOR mirrors that sequence field for field, so any
 * change to one method has to be made in the other too.
 */
package co.gallara.datamodel.model.instructor

import android.os.Parcel
import android.os.Parcelable
import co.gallara.datamodel.model.picture.Pictures
import com.google.gson.annotations.SerializedName

data class Instructor(
        @SerializedName("id")
        val id: Int,
        @SerializedName("name")
        val name: String,
        @SerializedName("active")
        val isActive: Boolean,
        @SerializedName("subjects")
        val subjects: List<Subject>,
        @SerializedName("avatar_url")
        val avatar: String?,
        @SerializedName("avatar")
        val picture: Pictures?,
        @SerializedName("url")
        val url: String? = null,
        @SerializedName("video_source")
        val videoSource: String? = null,
        @SerializedName("video_id")
        val videoId: String? = null,
        @SerializedName("instructor_hashtags")
        val hashTags: List<String>,
        @SerializedName("live_topic_count")
        val liveTopicCount: Int,
        @SerializedName("course_count")
        val courseCount: Int,
        @SerializedName("askable_tutor_id")
        val askableTutorId: Int? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * True only when askableTutorId is set.
     */
    fun hasTutorService() = askableTutorId != null

    /**
     * Descriptions are deduplicated in first-seen order and joined with a bullet. For example,
     * subjects described "Math", "Physics", "Math" give "Math • Physics", and an empty subject
     * list gives "".
     */
    val subjectDescription: String get() = subjects
            .map { it.description }
            .distinct()
            .joinToString(" \u2022 ")

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(id)
            writeString(name)
            writeInt(if (isActive) 1 else 0)
            // The size comes first so the reader knows how many Subject records follow.
            writeInt(subjects.size)
            for (subject in subjects)
                subject.writeToParcel(out, flags)
            // writeString accepts null, and the reader gets that null back from readString, so
            // avatar needs no presence flag.
            writeString(avatar)
            // Pictures is an object, not a string, so a 0/1 flag is written first. The reader
            // checks this flag before deciding whether to call Pictures.CREATOR.
            if (picture == null) {
                writeInt(0)
            } else {
                writeInt(1)
                picture.writeToParcel(out, flags)
            }
            writeString(url)
            writeString(videoSource)
            writeString(videoId)
            // This list is rebuilt on the read side with createStringArrayList.
            writeStringList(hashTags)
            writeInt(liveTopicCount)
            writeInt(courseCount)
            // A nullable Int cannot be written directly. For null only 0 is written; for 42 the
            // values 1 and then 42 are written.
            if(askableTutorId == null){
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(askableTutorId)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Instructor> = object : Parcelable.Creator<Instructor> {
            override fun createFromParcel(parcel: Parcel) =
                    parcel.run {
                        Instructor(
                                id = readInt(),
                                name = readString()!!,
                                isActive = readInt() != 0,
                                subjects = mutableListOf<Subject>().apply {
                                    // readInt() is evaluated once to fix the loop range, so the
                                    // subject count is consumed before any subject is read.
                                    for (i in 0 until readInt())
                                        add(Subject.CREATOR.createFromParcel(parcel))
                                },
                                avatar = readString(),
                                picture = if (readInt() == 0) {
                                    null
                                } else {
                                    Pictures.CREATOR.createFromParcel(parcel)
                                },
                                url = readString(),
                                videoSource = readString(),
                                videoId = readString(),
                                hashTags = createStringArrayList()!!,
                                liveTopicCount = readInt(),
                                courseCount = readInt(),
                                askableTutorId = if(readInt() == 0) {
                                    null
                                } else {
                                    readInt()
                                }
                        )
                    }

            override fun newArray(size: Int): Array<Instructor?> = arrayOfNulls(size)
        }
    }
}
