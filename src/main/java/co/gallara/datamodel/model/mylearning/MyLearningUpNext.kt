/*
 * Groups up to three optional next items, an ongoing question session, a live lesson and a course
 * lesson, for Gson decoding and Parcelable transfer. Each is written as an int flag followed, when
 * present, by its own parcel data, in the order ongoingSession, liveLesson, courseLesson.
 * createFromParcel must read them in that same order.
 */
package co.gallara.datamodel.model.mylearning

import android.os.Parcel
import android.os.Parcelable
import co.gallara.datamodel.model.course.Lesson
import co.gallara.datamodel.model.live.LiveLesson
import co.gallara.datamodel.model.question.chat.Question
import com.google.gson.annotations.SerializedName

data class MyLearningUpNext(
    @SerializedName("ongoing_session")
    val ongoingSession: Question? = null,
    @SerializedName("live_lesson")
    val liveLesson: LiveLesson? = null,
    @SerializedName("course_lesson")
    val courseLesson: Lesson? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MyLearningUpNext> {
            override fun createFromParcel(parcel: Parcel): MyLearningUpNext {
                // Any nonzero flag counts as present, though writeToParcel only ever writes 0 or
                // 1.
                return MyLearningUpNext(
                    if (parcel.readInt() != 0) Question.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) LiveLesson.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) Lesson.CREATOR.createFromParcel(parcel) else null
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<MyLearningUpNext>(size)
        }
    }

    override fun describeContents() = 0

    /**
     * Keep this order aligned with createFromParcel; swapping two blocks would hand one type's
     * data to another type's creator.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (ongoingSession == null) out.writeInt(0) else {
            out.writeInt(1)
            ongoingSession.writeToParcel(out, flags)
        }
        if (liveLesson == null) out.writeInt(0) else {
            out.writeInt(1)
            liveLesson.writeToParcel(out, flags)
        }
        if (courseLesson == null) out.writeInt(0) else {
            out.writeInt(1)
            courseLesson.writeToParcel(out, flags)
        }
    }
}
