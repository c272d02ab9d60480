/*
 * Carries a question's answer stage number and the expiry string of the current stage. Gson fills
 * both from JSON through the serialized names, and the object is passed between Android components
 * as a Parcelable.
 */
package co.gallara.datamodel.model.question.stage

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class QuestionStage(
    @field:SerializedName("answer_stage")
    val stageType: Int,
    @field:SerializedName("current_stage_expired_at")
    var expiredAt: String
) : Parcelable {
    /**
     * Fields go out int first, then string, and createFromParcel reads them back in this same
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(stageType)
        dest.writeString(expiredAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<QuestionStage> = object : Parcelable.Creator<QuestionStage> {
            override fun createFromParcel(parcel: Parcel): QuestionStage =
                QuestionStage(parcel.readInt(), parcel.readString()!!)

            override fun newArray(size: Int): Array<QuestionStage?> =
                arrayOfNulls(size)
        }
    }
}
