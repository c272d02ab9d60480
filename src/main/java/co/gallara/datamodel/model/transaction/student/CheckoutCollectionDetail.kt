/*
 * Bundles one checkout collection with its lists of courses, live topics and group passes, filled
 * from JSON by Gson names and moved between Android components as a Parcelable. writeToParcel
 * emits the collection and then the three lists, each behind a presence flag and each list as a
 * count followed by its elements. createFromParcel reads back in exactly that sequence, so adding,
 * removing or reordering a field needs the same change in both methods, or every later value is
 * read from the wrong position.
 */
package co.gallara.datamodel.model.transaction.student

import android.os.Parcel
import android.os.Parcelable
import co.gallara.datamodel.model.course.Course
import co.gallara.datamodel.model.grouppasses.GroupPass
import co.gallara.datamodel.model.live.LiveTopic
import com.google.gson.annotations.SerializedName

class CheckoutCollectionDetail(
    @SerializedName("checkout_collection") val checkoutCollection: CheckoutCollection?,
    @SerializedName("courses") val courses: List<Course>?,
    @SerializedName("live_topics") val liveTopics: List<LiveTopic>?,
    @SerializedName("group_passes") val groupPasses: List<GroupPass>?
) : Parcelable {

    // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (checkoutCollection == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // CheckoutCollection writes its fields inline with no length marker, so the following
            // courses flag is found only if CheckoutCollection.CREATOR consumes exactly what this
            // call wrote.
            checkoutCollection.writeToParcel(parcel, flags)
        }
        if (courses == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For courses [a, b] this writes 1, 2, then a and b; an empty list writes 1, 0 and
            // reads back as an empty list rather than null.
            parcel.writeInt(courses.size)
            for (course in courses) {
                course.writeToParcel(parcel, flags)
            }
        }
        if (liveTopics == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(liveTopics.size)
            for (topic in liveTopics) {
                topic.writeToParcel(parcel, flags)
            }
        }
        if (groupPasses == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(groupPasses.size)
            for (pass in groupPasses) {
                pass.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CheckoutCollectionDetail> {
        override fun createFromParcel(parcel: Parcel): CheckoutCollectionDetail {
            val checkoutCollection = if (parcel.readInt() == 0) null
            else CheckoutCollection.CREATOR.createFromParcel(parcel)
            var courses: ArrayList<Course>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                // The count read here sets the list's starting capacity; a negative count from a
                // misaligned parcel makes the ArrayList constructor throw
                // IllegalArgumentException.
                courses = ArrayList(size)
                for (i in 0 until size) {
                    courses.add(Course.CREATOR.createFromParcel(parcel))
                }
            }
            var liveTopics: ArrayList<LiveTopic>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                liveTopics = ArrayList(size)
                for (i in 0 until size) {
                    liveTopics.add(LiveTopic.CREATOR.createFromParcel(parcel))
                }
            }
            var groupPasses: ArrayList<GroupPass>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                groupPasses = ArrayList(size)
                for (i in 0 until size) {
                    groupPasses.add(GroupPass.CREATOR.createFromParcel(parcel))
                }
            }
            return CheckoutCollectionDetail(checkoutCollection, courses, liveTopics, groupPasses)
        }

        override fun newArray(size: Int): Array<CheckoutCollectionDetail?> {
            return arrayOfNulls(size)
        }
    }
}
