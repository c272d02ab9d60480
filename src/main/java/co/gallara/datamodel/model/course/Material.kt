/*
 * Material holds one course material as Gson maps it from JSON keys, and converts it to and from
 * an Android Parcel. A Parcel stores no field names, so writeToParcel and CREATOR.createFromParcel
 * must handle the same eight fields in the same order. Adding or reordering a field means making
 * the same change in both.
 */
package co.gallara.datamodel.model.course

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Material(
        @SerializedName("id")
        val id: Int,
        @SerializedName("title")
        val title: String?,
        @SerializedName("description")
        val fileName: String?,
        @SerializedName("file")
        val fileUrl: String?,
        @SerializedName("material_types")
        val materialTypes: List<String>,
        @SerializedName("physical_resource_url")
        val physicalResource: String?,
        @SerializedName("picture_url")
        val pictureUrl: String?,
        @SerializedName("downloadable")
        val isDownloadAble: Boolean? = false) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(title)
        out.writeString(fileName)
        out.writeString(fileUrl)
        // materialTypes cannot be null, so the list is always written here, and
        // createStringArrayList reads it back at the same position.
        out.writeStringList(materialTypes)
        out.writeString(physicalResource)
        out.writeString(pictureUrl)
        // A presence flag, followed by the value only when it is not null
        if (isDownloadAble == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isDownloadAble) 1 else 0)
        }
    }

    companion object {

        const val MATERIAL_TYPE_DIGITAL = "digital"
        const val MATERIAL_TYPE_PHYSICAL = "physical"

        @JvmField
        val CREATOR: Parcelable.Creator<Material> = object : Parcelable.Creator<Material> {
            override fun createFromParcel(parcel: Parcel) = Material(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() != 0 }
            )

            override fun newArray(size: Int) = arrayOfNulls<Material>(size)
        }
    }
}
