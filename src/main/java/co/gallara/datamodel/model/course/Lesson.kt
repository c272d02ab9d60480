/*
 * Holds one course lesson as Gson decodes it from the JSON keys named in @SerializedName, and
 * carries it between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same sequence. Each nullable number or
 * flag is preceded by a presence int, and each list by a presence int and a size; Material and
 * VideoTimeStamp items are nested through their own parcel code. equals, hashCode and toString are
 * written out by hand over every constructor property, including the private raw video id and the
 * mutable progress fields. Helper members derive a non-null video id, whether chapters exist,
 * completion, and a resume position.
 */
package co.gallara.datamodel.model.course

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The var properties (progress, status, materials, timestamps, order) can be changed in place
 * after decoding. Because they take part in equals and hashCode, changing one while the lesson is
 * a key in a hash-based collection leaves it filed under its old hash.
 */
data class Lesson(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String = "",
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("video_id")
    private val rawVideoId: String? = null,
    @SerializedName("otp")
    val vdoOtp: String? = null,
    @SerializedName("playback_info")
    val vdoPlaybackInfo: String? = null,
    @SerializedName("video_source")
    val videoSource: String? = null,
    @SerializedName("duration")
    val duration: Long = 0L,
    @SerializedName("preview")
    val isFree: Boolean = false,
    @SerializedName("progress_duration")
    var progressDuration: Int = 0,
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("short_description")
    val shortDescription: String? = null,
    @SerializedName("materials")
    var materials: List<Material>? = null,
    @SerializedName("video_timestamps")
    var videoTimestamps: List<VideoTimeStamp>? = null,
    @SerializedName("order")
    var order: Int? = 0,
    @SerializedName("coming_soon")
    val isComingSoon: Boolean? = false,
    @SerializedName("estimated_upload_date")
    val comingDate: String? = null,
    @SerializedName("course_id")
    val courseId: Int? = null,
    @SerializedName("course_name")
    val courseName: String? = null,
    @SerializedName("course_picture_url")
    val picUrl: String? = null,
    @SerializedName("preview_end_seconds")
    val previewEndSeconds: Int? = null,
    @SerializedName("preview_start_seconds")
    val previewStartSeconds: Int? = null,
    @SerializedName("preview_image_url")
    val previewImageUrl: String? = null,
    @SerializedName("is_rated")
    val isRated: Boolean? = false
) : Parcelable {

    // Exposes the private video_id as a non-null string, substituting an empty string when the
    // value is null. The parcel code, equals and toString keep working on the raw nullable value.
    val videoId: String
        get() = rawVideoId ?: ""

    fun hasChapters(): Boolean {
        // True only when the timestamp list exists and has at least one entry; both null and an
        // empty list give false.
        return !(videoTimestamps.isNullOrEmpty())
    }

    // Within the last 3 seconds the lesson counts as watched, so playback restarts from 0
    fun getWatchProgressDuration(): Int {
        // progressDuration is widened to Long for the comparison. Example: with duration 600,
        // progress 598 gives 598 >= 597, so 0 is returned, while progress 500 is returned
        // unchanged. With duration 0, any progress of -3 or more yields 0.
        return if (progressDuration >= duration - 3) {
            0
        } else {
            progressDuration
        }
    }

    fun isCompleted(): Boolean {
        // Exact, case-sensitive match on the status string; null or any other value counts as not
        // completed.
        return status == "completed"
    }

    // Seconds watched (progress_duration); 0 means not started. Players resume from here.
    @get:JvmName("watchProgressDurationOf") val watchProgressDuration: Int
        get() = progressDuration

    // Returns 0 because the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Compares all 25 constructor properties in declaration order, with lists compared element by
    // element through List.equals. A property added to the constructor must also be added here, in
    // hashCode, in toString and in both parcel methods.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Lesson) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (url != other.url) return false
        if (rawVideoId != other.rawVideoId) return false
        if (vdoOtp != other.vdoOtp) return false
        if (vdoPlaybackInfo != other.vdoPlaybackInfo) return false
        if (videoSource != other.videoSource) return false
        if (duration != other.duration) return false
        if (isFree != other.isFree) return false
        if (progressDuration != other.progressDuration) return false
        if (status != other.status) return false
        if (shortDescription != other.shortDescription) return false
        if (materials != other.materials) return false
        if (videoTimestamps != other.videoTimestamps) return false
        if (order != other.order) return false
        if (isComingSoon != other.isComingSoon) return false
        if (comingDate != other.comingDate) return false
        if (courseId != other.courseId) return false
        if (courseName != other.courseName) return false
        if (picUrl != other.picUrl) return false
        if (previewEndSeconds != other.previewEndSeconds) return false
        if (previewStartSeconds != other.previewStartSeconds) return false
        if (previewImageUrl != other.previewImageUrl) return false
        if (isRated != other.isRated) return false

        return true
    }

    // Folds the same 25 properties as equals using the multiply-by-31 scheme, with null
    // contributing 0 and isFree contributing 1 or 0, so two lessons that are equal always hash
    // alike.
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (rawVideoId?.hashCode() ?: 0)
        result = 31 * result + (vdoOtp?.hashCode() ?: 0)
        result = 31 * result + (vdoPlaybackInfo?.hashCode() ?: 0)
        result = 31 * result + (videoSource?.hashCode() ?: 0)
        result = 31 * result + duration.hashCode()
        result = 31 * result + (if (isFree) 1 else 0)
        result = 31 * result + progressDuration.hashCode()
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (shortDescription?.hashCode() ?: 0)
        result = 31 * result + (materials?.hashCode() ?: 0)
        result = 31 * result + (videoTimestamps?.hashCode() ?: 0)
        result = 31 * result + (order?.hashCode() ?: 0)
        result = 31 * result + (isComingSoon?.hashCode() ?: 0)
        result = 31 * result + (comingDate?.hashCode() ?: 0)
        result = 31 * result + (courseId?.hashCode() ?: 0)
        result = 31 * result + (courseName?.hashCode() ?: 0)
        result = 31 * result + (picUrl?.hashCode() ?: 0)
        result = 31 * result + (previewEndSeconds?.hashCode() ?: 0)
        result = 31 * result + (previewStartSeconds?.hashCode() ?: 0)
        result = 31 * result + (previewImageUrl?.hashCode() ?: 0)
        result = 31 * result + (isRated?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The private rawVideoId is printed under the label videoId in its raw form, so a missing
        // id shows as null rather than empty.
        return "Lesson(id=$id, title=$title, description=$description, url=$url, videoId=$rawVideoId, " +
            "vdoOtp=$vdoOtp, vdoPlaybackInfo=$vdoPlaybackInfo, videoSource=$videoSource, duration=$duration, " +
            "isFree=$isFree, progressDuration=$progressDuration, status=$status, " +
            "shortDescription=$shortDescription, materials=$materials, videoTimestamps=$videoTimestamps, " +
            "order=$order, isComingSoon=$isComingSoon, comingDate=$comingDate, courseId=$courseId, " +
            "courseName=$courseName, picUrl=$picUrl, previewEndSeconds=$previewEndSeconds, " +
            "previewStartSeconds=$previewStartSeconds, previewImageUrl=$previewImageUrl, isRated=$isRated)"
    }

    // Strings go through writeString, which accepts null, and duration is written as a long. Every
    // other number or Boolean becomes an int, with true as 1 and false as 0.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(title)
        out.writeString(description)
        out.writeString(url)
        out.writeString(rawVideoId)
        out.writeString(vdoOtp)
        out.writeString(vdoPlaybackInfo)
        out.writeString(videoSource)
        out.writeLong(duration)
        out.writeInt(if (isFree) 1 else 0)
        out.writeInt(progressDuration)
        out.writeString(status)
        out.writeString(shortDescription)
        // A list goes out as a presence int (0 for null, 1 otherwise), then its element count,
        // then each element's own parcel data. An empty list writes 1 then 0, so it comes back as
        // an empty list rather than null.
        materials.also {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it.size)
                it.forEach { material ->
                    material.writeToParcel(out, flags)
                }
            }
        }
        videoTimestamps.also {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it.size)
                it.forEach { videoTimeStamp ->
                    videoTimeStamp.writeToParcel(out, flags)
                }
            }
        }
        // A nullable number takes a presence int followed by the value only when present. For
        // example, order 5 writes 1, 5, and a null order writes just 0; reading must consume the
        // same number of ints or every later field shifts.
        order.also {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it)
            }
        }
        // A nullable Boolean needs two ints when present: true writes 1, 1, false writes 1, 0, and
        // null writes only 0.
        isComingSoon.also {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if (it) 1 else 0)
            }
        }
        out.writeString(comingDate)
        courseId.also {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it)
            }
        }
        out.writeString(courseName)
        out.writeString(picUrl)
        previewEndSeconds.also {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it)
            }
        }
        previewStartSeconds.also {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it)
            }
        }
        out.writeString(previewImageUrl)
        isRated.also {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if (it) 1 else 0)
            }
        }
    }

    // Naming the companion CREATOR gives Lesson a static CREATOR field, which is where Android's
    // Parcel looks for the factory of a Parcelable type.
    companion object CREATOR : Parcelable.Creator<Lesson> {
        override fun createFromParcel(source: Parcel): Lesson {
            // Values are read in exactly the order writeToParcel wrote them. The local videoId
            // holds the raw value and fills the rawVideoId constructor slot.
            val id = source.readInt()
            val title = source.readString()
            val description = source.readString()
            val url = source.readString()
            val videoId = source.readString()
            val vdoOtp = source.readString()
            val vdoPlaybackInfo = source.readString()
            val videoSource = source.readString()
            val duration = source.readLong()
            val isFree = source.readInt() != 0
            val progressDuration = source.readInt()
            val status = source.readString()
            val shortDescription = source.readString()
            // The first readInt consumes the presence flag. List(size) then calls Material.CREATOR
            // once per element, in the order the elements were written.
            val materials: List<Material>? =
                if (source.readInt() == 0) {
                    null
                } else {
                    val size = source.readInt()
                    List(size) { Material.CREATOR.createFromParcel(source) }
                }
            val videoTimestamps: List<VideoTimeStamp>? =
                if (source.readInt() == 0) {
                    null
                } else {
                    val size = source.readInt()
                    List(size) { VideoTimeStamp.CREATOR.createFromParcel(source) }
                }
            // The readInt in the condition consumes the flag and the one in the else branch
            // consumes the value, so a null order uses one int and a present one uses two.
            val order = if (source.readInt() == 0) null else source.readInt()

            val isComingSoon = if (source.readInt() == 0) null else source.readInt() != 0
            val comingDate = source.readString()
            val courseId = if (source.readInt() == 0) null else source.readInt()
            val courseName = source.readString()
            val picUrl = source.readString()
            val previewEndSeconds = if (source.readInt() == 0) null else source.readInt()
            val previewStartSeconds = if (source.readInt() == 0) null else source.readInt()
            val previewImageUrl = source.readString()
            val isRated = if (source.readInt() == 0) null else source.readInt() != 0

            // The arguments are positional, so their sequence must match the constructor's
            // declaration order exactly.
            return Lesson(
                id, title, description, url, videoId, vdoOtp, vdoPlaybackInfo, videoSource,
                duration, isFree, progressDuration, status, shortDescription, materials, videoTimestamps, order, isComingSoon,
                comingDate, courseId, courseName, picUrl, previewEndSeconds, previewStartSeconds, previewImageUrl, isRated
            )
        }

        /**
         * Called by Parcel when unpacking arrays of lessons; every slot starts as null.
         */
        override fun newArray(size: Int): Array<Lesson?> {
            return arrayOfNulls(size)
        }
    }
}
