/*
 * Stores one syllabus lesson with optional HTML key points and summary. It parcels its four fields
 * in declaration order (id, name, keyPointHtml, summaryHtml), and createFromParcel reads them back
 * in that same order.
 */
package co.gallara.datamodel.model.live

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SyllabusLesson(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("key_point_html")
    val keyPointHtml: String?,
    @SerializedName("summary_html")
    val summaryHtml: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
        // Nullable HTML strings are written directly; Parcel.writeString records null, so
        // readString returns null for them without a separate flag.
        out.writeString(keyPointHtml)
        out.writeString(summaryHtml)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SyllabusLesson> = object : Parcelable.Creator<SyllabusLesson> {
            override fun createFromParcel(parcel: Parcel): SyllabusLesson {
                val id = parcel.readInt()
                // Only name is asserted non-null, matching its non-null property.
                val name = parcel.readString()!!
                val keyPointHtml = parcel.readString()
                val summaryHtml = parcel.readString()
                return SyllabusLesson(
                    id,
                    name,
                    keyPointHtml,
                    summaryHtml
                )
            }

            override fun newArray(size: Int): Array<SyllabusLesson?> = arrayOfNulls(size)
        }
    }
}
