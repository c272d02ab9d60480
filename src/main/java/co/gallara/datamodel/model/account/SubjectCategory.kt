package co.gallara.datamodel.model.account

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as ApiField

data class SubjectCategory(
    @ApiField("id")
    val id: Int,
    @ApiField("name")
    val name: String,

    @ApiField("question_count")
    var questionCount: Int
) : Parcelable {

    /**
     * The order id, name, questionCount must mirror the reads in createFromParcel.
     */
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
