/*
 * Holds a search sub-topic with its subject and concepts. Each child is parcelled inline through
 * its own writeToParcel, with no class name written. Reading therefore calls each child's CREATOR
 * directly, in this order: id, name, subject, concept count, concepts.
 */
package co.gallara.datamodel.model.search

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SearchQuizSubTopic(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("subject") val subject: SearchQuizSubTopicSubject,
    @SerializedName("concepts") val concepts: List<SearchQuizConcept>
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeInt(id)
        p.writeString(name)
        subject.writeToParcel(p, flags)
        p.writeInt(concepts.size)
        // For two concepts, the Parcel gets the int 2 followed by two concept records back to
        // back, and List(2) reads them in that order.
        concepts.forEach { it.writeToParcel(p, flags) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SearchQuizSubTopic> {
            override fun createFromParcel(p: Parcel) = SearchQuizSubTopic(
                p.readInt(),
                p.readString()!!,
                SearchQuizSubTopicSubject.CREATOR.createFromParcel(p),
                List(p.readInt()) { SearchQuizConcept.CREATOR.createFromParcel(p) }
            )

            override fun newArray(size: Int) = arrayOfNulls<SearchQuizSubTopic?>(size)
        }
    }
}
