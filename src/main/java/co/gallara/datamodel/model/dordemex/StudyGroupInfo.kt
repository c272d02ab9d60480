/*
 * Holds a study group's id, name, description and avatar URL, which Gson fills from the annotated
 * JSON keys and Android passes between components as a Parcelable. writeToParcel and CREATOR must
 * handle the same four fields in the same order: id, name, description, then avatarUrl.
 */
package co.gallara.datamodel.model.dordemex

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class StudyGroupInfo(
        @SerializedName("id") val id: Int,
        @SerializedName("name") val name: String,
        @SerializedName("description") val description: String?,
        @SerializedName("avatar_url") val avatarUrl: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StudyGroupInfo> = object : Parcelable.Creator<StudyGroupInfo> {
            override fun createFromParcel(source: Parcel): StudyGroupInfo {
                return StudyGroupInfo(
                        source.readInt(),
                        source.readString()!!,
                        source.readString(),
                        source.readString()
                )
            }

            override fun newArray(size: Int): Array<StudyGroupInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(name)
        writeString(description)
        writeString(avatarUrl)
    }
}
