/*
 * Holds one study tip as received in JSON (keys mapped through Gson's SerializedName) so it can be
 * passed between Android components as a Parcelable. writeToParcel and createFromParcel are a
 * pair: the reader takes values back in the same order the writer put them, so the two must change
 * together.
 */
package co.gallara.datamodel.model.dordemex

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class StudyTip(
    @SerializedName("id")
    val id: Int,
    @SerializedName("content")
    val content: String,
    @SerializedName("cta_type")
    val ctaType: String?,
    @SerializedName("cta_link")
    val ctaLink: String?,
    @SerializedName("cta_file")
    val ctaFileUrl: String?,
    @SerializedName("enabled")
    var enabled: Boolean? = true,
    @SerializedName("paywalled")
    var isPremium: Boolean = false
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<StudyTip> {
        override fun createFromParcel(parcel: Parcel): StudyTip {
            // Reads fields in writeToParcel's order. content is asserted non-null, and enabled
            // reads a presence flag before its value.
            return StudyTip(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<StudyTip?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(content)
        out.writeString(ctaType)
        out.writeString(ctaLink)
        out.writeString(ctaFileUrl)
        // presence flag first; the value follows only when not null
        val enabled = enabled
        // For example, null writes just 0, false writes 1 then 0, and true writes 1 then 1.
        if (enabled == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (enabled) 1 else 0)
        }
        out.writeInt(if (isPremium) 1 else 0)
    }

    override fun describeContents(): Int = 0
}
