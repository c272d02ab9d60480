/*
 * Models a dialog post that Gson fills from the JSON keys in @SerializedName, with a
 * call-to-action, a like state and a paywall flag, and makes it Parcelable. writeToParcel and
 * createFromParcel must handle the same fields in the same order, so a new field has to go at the
 * same position in both. htmlPreviews is declared outside the constructor, so it is left out of
 * equals, hashCode and copy and is never written to the parcel.
 */
package co.gallara.datamodel.model.dordemex

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class StudyDialog(
        @SerializedName("id") val dialogId: Int,
        @SerializedName("content_type") val contentType: String,
        @SerializedName("description") val description: String?,
        @SerializedName("picture_url") val picUrl: String?,
        @SerializedName("cta_type") val ctaType: String,
        @SerializedName("cta_link") val ctaLink: String?,
        @SerializedName("cta_file_url") val ctaFileUrl: String?,
        @SerializedName("cta_text") val ctaText: String?,
        @SerializedName("is_liked") var isLiked: Boolean,
        @SerializedName("enabled") var enabled: Boolean? = true,
        @SerializedName("paywalled") var isPremium: Boolean = false
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(dialogId)
        out.writeString(contentType)
        out.writeString(description)
        out.writeString(picUrl)
        out.writeString(ctaType)
        out.writeString(ctaLink)
        out.writeString(ctaFileUrl)
        out.writeString(ctaText)
        // Booleans are stored as ints, 1 for true and 0 for false, and the reader treats any
        // nonzero int as true.
        out.writeInt(if (isLiked) 1 else 0)
        // nullable flag: 0 for null, otherwise 1 followed by the value
        if (enabled == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(if (enabled == true) 1 else 0)
        }
        out.writeInt(if (isPremium) 1 else 0)
    }

    companion object {
        const val POST_TEXT_CONTENT = "text"
        const val POST_IMAGE_CONTENT = "image"
        @JvmField
        val CREATOR: Parcelable.Creator<StudyDialog> = object : Parcelable.Creator<StudyDialog> {
            override fun createFromParcel(parcel: Parcel) = StudyDialog(
                    dialogId = parcel.readInt(),
                    contentType = parcel.readString()!!,
                    description = parcel.readString(),
                    picUrl = parcel.readString(),
                    ctaType = parcel.readString()!!,
                    ctaLink = parcel.readString(),
                    ctaFileUrl = parcel.readString(),
                    ctaText = parcel.readString(),
                    isLiked = parcel.readInt() != 0,
                    enabled = parcel.readInt().let { if (it == 0) null
                    else parcel.readInt() != 0 },
                    isPremium = parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<StudyDialog>(size)
        }
    }

    private var _htmlPreviews: MutableList<HtmlPreviewMetadata>? = null
    /**
     * The getter creates and stores an empty list on first read if none was set, so callers never
     * get null and can add to the list directly.
     */
    var htmlPreviews: MutableList<HtmlPreviewMetadata>
        get() = _htmlPreviews ?: ArrayList<HtmlPreviewMetadata>().also { _htmlPreviews = it }
        set(value) {
            _htmlPreviews = value
        }
}
