/*
 * A subject category with an id, a name and a changeable question count, read from JSON and
 * carried as a Parcelable. The id, the name and the count are written and read in the same order.
 */
package co.gallara.datamodel.model.account

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SubjectCategory(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,

    @SerializedName("question_count")
    var questionCount: Int
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(id)
            writeString(name)
            writeInt(questionCount)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubjectCategory> =
            object : Parcelable.Creator<SubjectCategory> {
                override fun createFromParcel(parcel: Parcel) = SubjectCategory(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt()
                )

                override fun newArray(size: Int) = arrayOfNulls<SubjectCategory?>(size)
            }
    }
}
