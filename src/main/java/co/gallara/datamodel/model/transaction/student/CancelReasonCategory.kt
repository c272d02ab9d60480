/*
 * Describes one questionnaire item: its id, an item type, the text shown (JSON key content) and
 * the choices under it, as a Parcelable. writeToParcel emits the id, type, description and choice
 * count, then each CancelReasonChoice in turn. CREATOR reads them back in exactly this sequence
 * and hands each choice to CancelReasonChoice.CREATOR. A category is nested inside
 * CancelMethodQuestionnaire's parcel, so any field added here must be written and read at the same
 * position.
 */
package co.gallara.datamodel.model.transaction.student

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CancelReasonCategory(
    @SerializedName("questionnaire_item_id") val questionnaireItemId: Int,
    @SerializedName("item_type") val itemType: String,
    @SerializedName("content") val description: String,
    @SerializedName("choices") val choices: List<CancelReasonChoice>
) : Parcelable {

    companion object {
        /**
         * These are the values compared against itemType; the parcel format is the same for both.
         */
        const val CHOICE_ITEM_TYPE = "choice"
        const val TEXT_ITEM_TYPE = "text"

        @JvmField
        val CREATOR = object : Parcelable.Creator<CancelReasonCategory> {
            override fun createFromParcel(parcel: Parcel): CancelReasonCategory {
                return CancelReasonCategory(
                    questionnaireItemId = parcel.readInt(),
                    itemType = parcel.readString()!!,
                    description = parcel.readString()!!,
                    choices = parcel.readInt().let { count ->
                        ArrayList<CancelReasonChoice>(count).apply {
                            repeat(count) { add(CancelReasonChoice.CREATOR.createFromParcel(parcel)) }
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<CancelReasonCategory?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(questionnaireItemId)
        parcel.writeString(itemType)
        parcel.writeString(description)
        parcel.writeInt(choices.size)
        choices.forEach { it.writeToParcel(parcel, flags) }
    }
}
