/*
 * Holds a single answer option inside a CancelReasonCategory: its id and its text from the JSON
 * key content. It parcels as an int followed by a string, and CREATOR reads them in that order; a
 * null string read back trips the !! check and throws.
 */
package co.gallara.datamodel.model.transaction.student

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CancelReasonChoice(
    @SerializedName("questionnaire_choice_id") val questionnaireChoiceId: Int,
    @SerializedName("content") val description: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(questionnaireChoiceId)
        parcel.writeString(description)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CancelReasonChoice> {
            override fun createFromParcel(parcel: Parcel): CancelReasonChoice {
                return CancelReasonChoice(
                    questionnaireChoiceId = parcel.readInt(),
                    description = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<CancelReasonChoice?> {
                return arrayOfNulls(size)
            }
        }
    }
}
