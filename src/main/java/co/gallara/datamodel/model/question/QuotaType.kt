/*
 * Describes one quota type with its available count and unlimited flag, mapped from JSON by Gson,
 * and carries it through an Android Parcel as three integers and two strings in a fixed order.
 */
package co.gallara.datamodel.model.question

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class QuotaType(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("teaching_method") val teachingMethod: String,
    @SerializedName("available_quotas") val quotaCount: Int,
    @SerializedName("has_unlimited") val hasUnlimited: Boolean
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuotaType> = object : Parcelable.Creator<QuotaType> {
            override fun createFromParcel(source: Parcel): QuotaType {
                // Order must match writeToParcel: id, name, teaching method, count, then the
                // unlimited flag; a null string from the parcel throws here.
                return QuotaType(
                    source.readInt(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt(),
                    source.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<QuotaType?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(teachingMethod)
        dest.writeInt(quotaCount)
        // Booleans travel as 1 or 0, and any nonzero value reads back as true.
        dest.writeInt(if (hasUnlimited) 1 else 0)
    }
}
