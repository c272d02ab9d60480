/*
 * Holds one student rating and comment parsed from JSON by Gson, and writes its fields to a Parcel
 * by hand so TutorAppraise can embed it inline.
 */
package co.gallara.datamodel.model.account.tutorsignup

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StudentComplimentData(
    @SerializedName("id") val id: Int,
    @SerializedName("user_id") val userId: Int,
    @SerializedName("subject_description") val subjectName: String,
    @SerializedName("score") var rating: Int,
    @SerializedName("comment") val description: String,
    @SerializedName("rated_student") val studentName: String,
    @SerializedName("created_at") val date: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Write order is id, userId, subjectName, rating, description, studentName, date;
        // createFromParcel reads in this exact sequence, so reordering either side shifts every
        // later field.
        with(dest) {
            writeInt(id)
            writeInt(userId)
            writeString(subjectName)
            writeInt(rating)
            writeString(description)
            writeString(studentName)
            writeString(date)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StudentComplimentData> {
            override fun createFromParcel(parcel: Parcel): StudentComplimentData {
                return StudentComplimentData(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<StudentComplimentData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
