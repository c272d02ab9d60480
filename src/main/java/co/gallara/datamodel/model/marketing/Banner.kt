/*
 * Holds one marketing banner as parsed from JSON by Gson field names, and moves it between Android
 * components through a Parcel. writeToParcel and CREATOR.createFromParcel must handle the same
 * fields in the same order, or every later read picks up the wrong value. The nullable image and
 * planId each go behind an int flag: 1 means present and 0 means absent. category and style are
 * set outside the constructor, so they are written last and read back in an apply block after
 * construction.
 */
package co.gallara.datamodel.model.marketing

import android.os.Parcel
import android.os.Parcelable
import co.gallara.datamodel.model.picture.Pictures
import com.google.gson.annotations.SerializedName

data class Banner(
        @SerializedName("id") val id: Int = 0,
        @SerializedName("url") var url: String? = null,
        @SerializedName("image_url") val imageUrl: String? = null,
        @SerializedName("image") val image: Pictures? = null,
        @SerializedName("content_i18n") var content: String? = null,
        @SerializedName("content") val bannerContent: String? = null,
        @SerializedName("og_title") val metaDataTitle: String? = null,
        @SerializedName("og_description") val metaDataDescription: String? = null,
        @SerializedName("og_image") val metaDataImage: String? = null,
        @SerializedName("view_count") val viewCount: String? = null,
        @SerializedName("liked") var isLiked: Boolean = false,
        @SerializedName("plan_id") val planId: Int? = null) : Parcelable {

    /** The article's category, shown as the subtitle of home article rows. */
    @SerializedName("category") var category: String? = null
        private set

    /** How the banner shows on home: article, video, featured_video or featured_article. */
    @SerializedName("style") var style: String? = null
        private set

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(url)
        out.writeString(imageUrl)
        // Pictures is written inline after the flag, so the reader must call Pictures.CREATOR
        // directly once it sees a nonzero flag.
        if (image != null) {
            out.writeInt(1)
            image.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
        out.writeString(content)
        out.writeString(bannerContent)
        out.writeString(metaDataTitle)
        out.writeString(metaDataDescription)
        out.writeString(metaDataImage)
        out.writeString(viewCount)
        // The Boolean is stored as an int, and the reader treats any nonzero value as true.
        out.writeInt(if (isLiked) 1 else 0)
        // For example, planId 7 writes 1 and then 7, while null writes only 0, so the reader
        // consumes one int in that case.
        if (planId != null) {
            out.writeInt(1)
            out.writeInt(planId)
        } else {
            out.writeInt(0)
        }
        out.writeString(category)
        out.writeString(style)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val BANNER_SECTION_HOME: String = "home"
        const val BANNER_SECTION_COURSE: String = "course"
        const val BANNER_SECTION_RC: String = "regular_class"

        @JvmField
        val CREATOR = object : Parcelable.Creator<Banner> {
            override fun createFromParcel(parcel: Parcel): Banner {
                // Kotlin evaluates constructor arguments left to right, which keeps these reads in
                // the same order as the writes in writeToParcel.
                return Banner(parcel.readInt(), parcel.readString(), parcel.readString(), if (parcel.readInt() != 0) Pictures.CREATOR.createFromParcel(parcel) else null, parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0, if (parcel.readInt() != 0) parcel.readInt() else null).apply {
                    // These properties have private setters, which this block can reach because
                    // CREATOR lives in the class's own companion object.
                    category = parcel.readString()
                    style = parcel.readString()
                }
            }

            override fun newArray(size: Int): Array<Banner?> {
                return arrayOfNulls(size)
            }
        }
    }
}
