/*
 * Bundles an instructor with four lists for the profile, read from JSON by Gson and passed through
 * an Android Parcel. writeToParcel writes the instructor, then each list as a count followed by
 * its items. The CREATOR reads that same sequence back using each element type's own CREATOR, so
 * the two methods must keep identical order.
 */
package co.gallara.datamodel.model.instructor

import android.os.Parcel
import android.os.Parcelable

import co.gallara.datamodel.model.course.Course
import co.gallara.datamodel.model.live.LiveTopic

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

data class InstructorProfileSectionData(
    @SerializedName("instructor") val instructor: Instructor,
    @SerializedName("about") val abouts: List<InstructorAbout>,
    @SerializedName("live_topics") val liveTopics: List<LiveTopic>,
    @SerializedName("courses") val courses: List<Course>,
    @SerializedName("inhouse_tutors") val inhouseTutors: List<InhouseTutor>
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Written inline with no class marker, so the reader must call Instructor.CREATOR directly
        // at this same position.
        instructor.writeToParcel(out, flags)
        with(abouts) {
            // The count prefix tells the reader how many records follow; for two abouts the parcel
            // holds 2, then two about records.
            out.writeInt(size)
            forEach { it.writeToParcel(out, flags) }
        }
        with(liveTopics) {
            out.writeInt(size)
            forEach { it.writeToParcel(out, flags) }
        }
        with(courses) {
            out.writeInt(size)
            forEach { it.writeToParcel(out, flags) }
        }
        with(inhouseTutors) {
            out.writeInt(size)
            forEach { it.writeToParcel(out, flags) }
        }
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<InstructorProfileSectionData> {
            override fun createFromParcel(parcel: Parcel): InstructorProfileSectionData {
                // Each read consumes the parcel in the exact order writeToParcel wrote it, so
                // swapping two blocks would misread every field after them.
                val instructor = Instructor.CREATOR.createFromParcel(parcel)
                val aboutCount = parcel.readInt()
                // Preallocates to the written count; a count of zero gives an empty list and no
                // element reads.
                val abouts = ArrayList<InstructorAbout>(aboutCount)
                repeat(aboutCount) {
                    abouts.add(InstructorAbout.CREATOR.createFromParcel(parcel))
                }
                val liveTopicCount = parcel.readInt()
                val liveTopics = ArrayList<LiveTopic>(liveTopicCount)
                repeat(liveTopicCount) {
                    liveTopics.add(LiveTopic.CREATOR.createFromParcel(parcel))
                }
                val courseCount = parcel.readInt()
                val courses = ArrayList<Course>(courseCount)
                repeat(courseCount) {
                    courses.add(Course.CREATOR.createFromParcel(parcel))
                }
                val inhouseTutorCount = parcel.readInt()
                val inhouseTutors = ArrayList<InhouseTutor>(inhouseTutorCount)
                repeat(inhouseTutorCount) {
                    inhouseTutors.add(InhouseTutor.CREATOR.createFromParcel(parcel))
                }
                return InstructorProfileSectionData(instructor, abouts, liveTopics, courses, inhouseTutors)
            }

            override fun newArray(size: Int) = arrayOfNulls<InstructorProfileSectionData>(size)
        }
    }
}
