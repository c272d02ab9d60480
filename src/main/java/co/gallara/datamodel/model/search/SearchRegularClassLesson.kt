/*
 * Carries one lesson's name, optional start time and status as Gson reads them from the keys name,
 * start_at and status, and moves that lesson through an Android Parcel.
 */
package co.gallara.datamodel.model.search

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SearchRegularClassLesson(
    @field:SerializedName("name") val name: String,
    @field:SerializedName("start_at") val startAt: String?,
    @field:SerializedName("status") val status: String
) : Parcelable {

    /**
     * Field order here must match createFromParcel; swapping one side alone shifts every later
     * string.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(startAt)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

	companion object {

		const val STATUS_TODAY_UPCOMING = "today_upcoming"
		const val STATUS_UPCOMING = "upcoming"
		const val STATUS_LIVE = "live"
		const val STATUS_FREE = "free"
		const val STATUS_FINISHED = "finished"

		@JvmField
		val CREATOR = object : Parcelable.Creator<SearchRegularClassLesson> {
			override fun createFromParcel(parcel: Parcel): SearchRegularClassLesson {
				// name and status are written from non-null properties, so the !! reads hold for
				// parcels made by writeToParcel; startAt can come back null.
				return SearchRegularClassLesson(
					parcel.readString()!!,
					parcel.readString(),
					parcel.readString()!!
				)
			}

			override fun newArray(size: Int): Array<SearchRegularClassLesson?> {
				return arrayOfNulls(size)
			}
		}
	}


}
