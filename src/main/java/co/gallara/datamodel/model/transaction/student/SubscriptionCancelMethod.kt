/*
 * Wraps an optional cancellation questionnaire from the JSON key questionnaire and moves it
 * through an Android Parcel, writing a presence flag before the nested object.
 */
package co.gallara.datamodel.model.transaction.student

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SubscriptionCancelMethod(
    @SerializedName("questionnaire")
    val questionnaire: CancelMethodQuestionnaire?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // 0 marks a null questionnaire; 1 is followed by the questionnaire's own fields, written
        // with the same flags.
        if (questionnaire == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            questionnaire.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubscriptionCancelMethod> {
        override fun createFromParcel(parcel: Parcel): SubscriptionCancelMethod {
            // Reads the flag first and parses the nested questionnaire only when the flag is
            // nonzero, which mirrors writeToParcel.
            return SubscriptionCancelMethod(
                if (parcel.readInt() == 0) null else
                    CancelMethodQuestionnaire.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<SubscriptionCancelMethod?> {
            return arrayOfNulls(size)
        }
    }
}
