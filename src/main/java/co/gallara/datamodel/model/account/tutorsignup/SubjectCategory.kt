/*
 * Represents a subject category with its question count. Gson parses it from JSON, and it travels
 * between Android components as a Parcelable.
 */
package co.gallara.datamodel.model.account.tutorsignup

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

    /**
     * Writes id, name and questionCount in that order, which createFromParcel reads back in the
     * same order, so the two must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(questionCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SubjectCategory> {
            override fun createFromParcel(parcel: Parcel): SubjectCategory {
                // The !! on name throws NullPointerException if the parcel holds a null string
                // there.
                return SubjectCategory(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<SubjectCategory?> {
                return arrayOfNulls(size)
            }
        }
    }
}
