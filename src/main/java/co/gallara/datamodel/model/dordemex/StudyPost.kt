/*
 * Carries one post's id, title, category, author, creation time, dialogs and publish time, which
 * Gson fills from the annotated keys and Android sends through Parcels. The parcel holds the
 * scalar fields, then a dialog count followed by each StudyDialog written in place, then
 * publishTime. CREATOR reads them back in exactly that order and hands each dialog to
 * StudyDialog.CREATOR.
 */
package co.gallara.datamodel.model.dordemex

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class StudyPost(
        @SerializedName("id") val postId: Int,
        @SerializedName("title") val postTitle: String,
        @SerializedName("category_name") val postCategory: String?,
        @SerializedName("author_name") val postAuthor: String?,
        @SerializedName("created_at") val postCreatedAt: String?,
        @SerializedName("study_dialogs") val studyDialogs: List<StudyDialog>,
        @SerializedName("publish_time") val publishTime: String?
) : Parcelable {
        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<StudyPost> = object : Parcelable.Creator<StudyPost> {
                        override fun createFromParcel(source: Parcel): StudyPost {
                                return StudyPost(
                                        source.readInt(),
                                        source.readString()!!,
                                        source.readString(),
                                        source.readString(),
                                        source.readString(),
                                        mutableListOf<StudyDialog>().apply {
                                                // The count written by writeToParcel says how many
                                                // dialog records follow; for example, a count of 2
                                                // makes the loop below read two StudyDialog entries
                                                // before publishTime.
                                                val size = source.readInt()

                                                for (i in 0 until size) {
                                                        // Each dialog is read straight from the shared
                                                        // parcel, so its creator must consume exactly the
                                                        // bytes its writeToParcel wrote, or every later
                                                        // field shifts.
                                                        add(StudyDialog.CREATOR.createFromParcel(source))
                                                }
                                        },
                                        source.readString()
                                )
                        }

                        override fun newArray(size: Int): Array<StudyPost?> {
                                return arrayOfNulls(size)
                        }
                }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
                writeInt(postId)
                writeString(postTitle)
                writeString(postCategory)
                writeString(postAuthor)
                writeString(postCreatedAt)

                writeInt(studyDialogs.size)
                studyDialogs.forEach {
                        it.writeToParcel(dest, flags)
                }

                // This is written after the dialogs to match the last readString in CREATOR.
                writeString(publishTime)

                // Ends the with block with Unit, so the inferred return type of writeToParcel is
                // Unit.
                return@with
        }
}
