/*
 * Describes a live lesson as it arrives from the API, with Gson mapping each JSON key onto a
 * property, and lets Android pass it between components as a Parcelable. The private Parcel
 * constructor must read values in exactly the order writeToParcel writes them, so any field added
 * or moved has to change in both places. Nullable numbers, Pictures and lists are written behind
 * an int flag, 1 when present and 0 when absent. Lists also write their size before their
 * elements. startAt and endAt stay private and are exposed through startTime and endTime.
 */
package co.gallara.datamodel.model.live

import android.os.Parcel
import android.os.Parcelable
import co.gallara.datamodel.model.course.Material
import co.gallara.datamodel.model.instructor.Instructor
import co.gallara.datamodel.model.picture.Pictures
import com.google.gson.annotations.SerializedName as ApiField

/**
 * Every parameter has a default, so a lesson can be built with only the fields a caller knows.
 * status starts as STATUS_LIVE and chatRoomType as CHAT_TYPE_GALLARA.
 */
data class LiveLesson(
    @ApiField("id") val id: Int = 0,
    @ApiField("name") val name: String = "",
    @ApiField("live_topic_id") val topicId: Int = 0,
    @ApiField("live_topic_name") val topic: String = "",
    @ApiField("live_topic_hashtag") val contentHashTag: String? = null,
    @ApiField("live_subject_id") val subjectId: Int = 0,
    @ApiField("live_subject_name") val subjectName: String = "",
    @ApiField("live_picture_url") val picUrl: String? = null,
    @ApiField("picture") val picture : Pictures? = null,
    @ApiField("url") val liveUrl: String? = null,
    @ApiField("video_source") val videoSource: String? = null,
    @ApiField("video_id") val videoId: String? = null,
    @ApiField("start_at") private val startAt: String? = "",
    @ApiField("end_at") private val endAt: String? = "",
    @ApiField("status") val status: String = STATUS_LIVE,
    @ApiField("is_saved") var isSaved: Boolean = false,
    @ApiField("chat_enabled") val isChatEnabled: Boolean = false,
    @ApiField("pubnub_channel_name") val pubnubChannelName: String = "",
    @ApiField("chat_room_type") val chatRoomType: String = CHAT_TYPE_GALLARA,
    @ApiField("chat_room_url") val chatRoomUrl: String? = null,
    @ApiField("watch_enabled") var isWatchEnabled: Boolean = false,
    @ApiField("watch_expired_at") val watchExpiredAt: String? = null,
    @ApiField("instructors") val instructors: List<Instructor>? = null,
    @ApiField("learning_progress") val learningProgress: Float? = null,
    @ApiField("progress_duration") var learningProgressDuration: Int? = null,
    @ApiField("offline_video_duration") val offlineVideoDuration: Int? = null,
    @ApiField("materials") val materials: List<Material>? = emptyList(),
    @ApiField("is_rateable") val isRateable: Boolean? = false,
    @ApiField("average_rate") val averageRate: Float? = null
) : Parcelable {

    // For each flagged value, the flag int is read first and the value only when the flag is
    // non-zero. name, topic, subjectName, status, pubnubChannelName and chatRoomType use !!, so a
    // null string in those slots throws. writeToParcel writes them from non-null properties, so a
    // matching parcel always has them.
    private constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        name = parcel.readString()!!,
        topicId = parcel.readInt(),
        topic = parcel.readString()!!,
        contentHashTag = parcel.readString(),
        subjectId = parcel.readInt(),
        subjectName = parcel.readString()!!,
        picUrl = parcel.readString(),
        picture = if (parcel.readInt() == 0) null else Pictures.CREATOR.createFromParcel(parcel),
        liveUrl = parcel.readString(),
        videoSource = parcel.readString(),
        videoId = parcel.readString(),
        startAt = parcel.readString(),
        endAt = parcel.readString(),
        status = parcel.readString()!!,
        isSaved = parcel.readInt() != 0,
        isChatEnabled = parcel.readInt() != 0,
        pubnubChannelName = parcel.readString()!!,
        chatRoomType = parcel.readString()!!,
        chatRoomUrl = parcel.readString(),
        isWatchEnabled = parcel.readInt() != 0,
        watchExpiredAt = parcel.readString(),
        instructors = if (parcel.readInt() == 0) null else mutableListOf<Instructor>().apply {
            (0 until parcel.readInt()).forEach { add(Instructor.CREATOR.createFromParcel(parcel)) }
        },
        learningProgress = if (parcel.readInt() == 0) null else parcel.readFloat(),
        learningProgressDuration = if (parcel.readInt() == 0) null else parcel.readInt(),
        offlineVideoDuration = if (parcel.readInt() == 0) null else parcel.readInt(),
        materials = if (parcel.readInt() == 0) null else mutableListOf<Material>().apply {
            (0 until parcel.readInt()).forEach { add(Material.CREATOR.createFromParcel(parcel)) }
        },
        isRateable = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        averageRate = if (parcel.readInt() == 0) null else parcel.readFloat()
    )

    // Wrapping the body in with(parcel) lets the write calls run without a receiver, and the
    // method still returns Unit.
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(id)
        writeString(name)
        writeInt(topicId)
        writeString(topic)
        writeString(contentHashTag)
        writeInt(subjectId)
        writeString(subjectName)
        writeString(picUrl)
        // A present picture writes 1 and then its own fields inline. The reader sees the 1 and
        // hands the same parcel to Pictures.CREATOR.
        picture?.let {
            writeInt(1)
            picture.writeToParcel(parcel, flags)
        } ?: writeInt(0)
        writeString(liveUrl)
        writeString(videoSource)
        writeString(videoId)
        writeString(startAt)
        writeString(endAt)
        writeString(status)
        // Booleans go out as 1 or 0 and are read back with != 0.
        writeInt(if (isSaved) 1 else 0)
        writeInt(if (isChatEnabled) 1 else 0)
        writeString(pubnubChannelName)
        writeString(chatRoomType)
        writeString(chatRoomUrl)
        writeInt(if (isWatchEnabled) 1 else 0)
        writeString(watchExpiredAt)
        // Two instructors write 1, then 2, then both instructor records in order. A null list
        // writes only 0, and the reader then returns null, not an empty list.
        instructors?.let {
            writeInt(1)
            writeInt(it.size)
            it.forEach { i -> i.writeToParcel(parcel, flags) }
        } ?: writeInt(0)
        learningProgress?.let {
            writeInt(1)
            writeFloat(learningProgress)
        } ?: writeInt(0)
        learningProgressDuration?.let {
            writeInt(1)
            // The !! is needed because learningProgressDuration is a var, so Kotlin cannot
            // smart-cast it to non-null inside let.
            writeInt(learningProgressDuration!!)
        } ?: writeInt(0)
        offlineVideoDuration?.let {
            writeInt(1)
            writeInt(offlineVideoDuration)
        } ?: writeInt(0)
        materials?.let {
            writeInt(1)
            writeInt(it.size)
            it.forEach { f -> f.writeToParcel(parcel, flags) }
        } ?: writeInt(0)
        // The nullable Boolean takes three states. Null writes 0. False writes 1 then 0. True
        // writes 1 then 1.
        isRateable?.let {
            writeInt(1)
            writeInt(if (isRateable) 1 else 0)
        } ?: writeInt(0)
        averageRate?.let {
            writeInt(1)
            writeFloat(averageRate)
        } ?: writeInt(0)
    }

    // Returning 0 declares that the parcel holds no file descriptors.
    override fun describeContents(): Int = 0

    // A null start_at from the API reads as an empty string, so callers never handle null here.
    // endTime does the same for end_at.
    val startTime: String
        get() = startAt ?: ""

    val endTime: String
        get() = endAt ?: ""

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveLesson> = object : Parcelable.Creator<LiveLesson> {
            override fun createFromParcel(parcel: Parcel): LiveLesson = LiveLesson(parcel)
            override fun newArray(size: Int): Array<LiveLesson?> = arrayOfNulls(size)
        }

        /**
         * These are the known values of the status field.
         */
        const val STATUS_LIVE = "live"
        const val STATUS_TODAY_UPCOMING = "today_upcoming"
        const val STATUS_UPCOMING = "upcoming"
        const val STATUS_FINISHED = "finished"
        const val STATUS_FREE = "free"
        /**
         * These are the known values of chatRoomType.
         */
        const val CHAT_TYPE_GALLARA = "gallara"
        const val CHAT_TYPE_ZOOM = "zoom"
        const val CHAT_TYPE_GOOGLE_MEET = "google_meet"
    }
}
