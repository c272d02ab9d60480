/*
 * Wraps one suggestion name from Gson's name key and passes it through a Parcel as a single
 * string.
 */
package co.gallara.datamodel.model.search

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class SearchSuggestion(
    @field:SerializedName("name") val name: String
) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(name)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<SearchSuggestion> {
			override fun createFromParcel(parcel: Parcel): SearchSuggestion {
				// The !! holds because writeToParcel writes the non-null name; a parcel holding
				// null there would throw.
				return SearchSuggestion(parcel.readString()!!)
			}

			override fun newArray(size: Int): Array<SearchSuggestion?> {
				return arrayOfNulls(size)
			}
		}
	}


}
