/*
 * Holds a list of StudyPost items and the has_more_posts flag, which Gson parses and Android
 * carries through Parcels. The parcel holds a post count, then each post written in place by
 * StudyPost itself, then the flag as an int. CREATOR reads them back in that order.
 */
package co.gallara.datamodel.model.dordemex

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class StudyPostsData(
        @SerializedName("study_posts") val studyPosts: List<StudyPost>,
        @SerializedName("has_more_posts") val hasMorePost: Boolean
) : Parcelable {
        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<StudyPostsData> = object : Parcelable.Creator<StudyPostsData> {
                        override fun createFromParcel(source: Parcel): StudyPostsData {
                                return StudyPostsData(
                                        mutableListOf<StudyPost>().apply {
                                                // The post count comes first; a count of 0 yields an
                                                // empty list, and the next int read is the flag.
                                                val size = source.readInt()
                                                for (i in 0 until size) {
                                                        add(StudyPost.CREATOR.createFromParcel(source))
                                                }
                                        },
                                        source.readInt() != 0
                                )
                        }

                        override fun newArray(size: Int): Array<StudyPostsData?> {
                                return arrayOfNulls(size)
                        }
                }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
                writeInt(studyPosts.size)
                studyPosts.forEach {
                        it.writeToParcel(dest, flags)
                }

                // The flag is stored as 1 or 0, and CREATOR maps any nonzero int back to true.
                writeInt(if (hasMorePost) 1 else 0)

                return@with
        }
}
