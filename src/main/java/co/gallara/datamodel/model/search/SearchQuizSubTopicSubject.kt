/*
 * Holds a subject's id and description and parcels them as an int, then a string. A sub-topic
 * writes this record inline, so this field order is also part of the sub-topic's layout.
 */
package co.gallara.datamodel.model.search

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SearchQuizSubTopicSubject(
    @SerializedName("id") val id: Int, @SerializedName("description") val description: String
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeInt(id)
        p.writeString(description)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SearchQuizSubTopicSubject> {
            override fun createFromParcel(p: Parcel) = SearchQuizSubTopicSubject(
                p.readInt(), p.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<SearchQuizSubTopicSubject?>(size)
        }
    }
}
