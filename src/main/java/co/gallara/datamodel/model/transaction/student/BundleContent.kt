/*
 * Holds one bundle item as a content type and numeric id, read from the JSON keys content_type and
 * content_id and passed between Android components as a Parcelable. writeToParcel writes the type
 * string and then the id int, and CREATOR reads them back in that same order.
 */
package co.gallara.datamodel.model.transaction.student

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class BundleContent(

    @SerializedName("content_type") val contentType: String,
    @SerializedName("content_id") val contentId: Int

) : Parcelable{

    companion object {
        const val TYPE_GROUP_PASS = "group_pass"
        const val TYPE_COURSE = "course"
        const val TYPE_LIVE_TOPIC = "live_topic"

        @JvmField
        val CREATOR = object : Parcelable.Creator<BundleContent> {

            // Fields are read in the order writeToParcel wrote them; a null string at the first
            // position fails the !! check and throws.
            override fun createFromParcel(source: Parcel): BundleContent {
                return BundleContent(
                    contentType = source.readString()!!,
                    contentId = source.readInt()
                )
            }

            override fun newArray(size: Int): Array<BundleContent?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(contentType)
        out.writeInt(contentId)
    }
}
