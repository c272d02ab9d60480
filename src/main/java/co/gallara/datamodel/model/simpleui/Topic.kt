/*
 * Describes a topic with its optional subtopics and counts, read from JSON and carried between
 * Android components as a Parcelable. The nullable subtopic list is encoded with a presence flag:
 * 0 for null, or 1 followed by the size and each Subtopic. createFromParcel mirrors writeToParcel
 * field by field, so the two must change together.
 */
package co.gallara.datamodel.model.simpleui

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Topic(
    @field:SerializedName("id") val id: Int,
    @field:SerializedName("name") val name: String,
    @field:SerializedName("is_active") val isActive: Boolean,
    @field:SerializedName("subtopics") val subtopics: List<Subtopic>?,
    @field:SerializedName("subtopic_count") val subtopicCount: Int = 0,
    @field:SerializedName("concept_count") val conceptCount: Int = 0,
    @field:SerializedName("concept_checked_count") var conceptCheckedCount: Int = 0
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        // name is non-null, and createFromParcel applies !! to readString, so a null read at this
        // position throws.
        out.writeString(name)
        out.writeInt(if (isActive) 1 else 0)
        // Null and an empty list stay distinct: null writes only 0, while an empty list writes 1
        // then size 0.
        if (subtopics == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(subtopics.size)
            subtopics.forEach { item -> item.writeToParcel(out, flags) }
        }
        out.writeInt(subtopicCount)
        out.writeInt(conceptCount)
        out.writeInt(conceptCheckedCount)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Topic> {
        override fun createFromParcel(parcel: Parcel): Topic = Topic(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt() != 0,
            // presence flag, then the list size and its items
            parcel.readInt().run {
                // this is the presence flag. For 0, the size read is skipped, matching the writer,
                // which wrote no size for null.
                if (this == 0) null else parcel.readInt().let { size ->
                    mutableListOf<Subtopic>().apply {
                        for (item in 0 until size) {
                            add(Subtopic.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            },
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()
        )

        /**
         * Required by Parcelable.Creator for typed arrays, and every entry starts as null.
         */
        override fun newArray(size: Int): Array<Topic?> = arrayOfNulls(size)
    }
}
