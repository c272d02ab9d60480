/*
 * Holds an author's name and avatar URL, read from JSON through Gson's serialized names, and
 * passes them between Android components as a Parcelable. writeToParcel and the nested Creator
 * must agree on field order.
 */
package co.gallara.datamodel.model.search

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SearchRegularClassAuthor(
    @SerializedName("name")
    val name: String,
    @SerializedName("avatar_url")
    val avatarUrl: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchRegularClassAuthor> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(avatarUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SearchRegularClassAuthor> {
        /**
         * Reads the two strings in the order writeToParcel wrote them; a null string fails the
         * non-null assertion and throws.
         */
        override fun createFromParcel(parcel: Parcel): SearchRegularClassAuthor {
            return SearchRegularClassAuthor(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SearchRegularClassAuthor?> {
            return arrayOfNulls(size)
        }
    }
}
