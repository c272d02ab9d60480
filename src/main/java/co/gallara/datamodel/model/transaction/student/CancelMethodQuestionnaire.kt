/*
 * Carries a cancellation questionnaire: an id plus its ordered list of reason categories, parsed
 * from JSON and passed between components as a Parcelable. writeToParcel writes the id, then the
 * list size, then each category through that category's own writeToParcel. CREATOR reads the id
 * and count and rebuilds each category with CancelReasonCategory.CREATOR, so both sides must keep
 * this order.
 */
package co.gallara.datamodel.model.transaction.student

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CancelMethodQuestionnaire(
    @SerializedName("questionnaire_id") val questionnaireId: Int,
    @SerializedName("items") val items: List<CancelReasonCategory>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(questionnaireId)

        // The count tells the reader how many nested categories follow; an empty list writes only
        // 0.
        parcel.writeInt(items.size)
        items.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CancelMethodQuestionnaire> {
            override fun createFromParcel(parcel: Parcel): CancelMethodQuestionnaire {
                return CancelMethodQuestionnaire(
                    questionnaireId = parcel.readInt(),
                    items = parcel.readInt().let { count ->
                        ArrayList<CancelReasonCategory>(count).apply {
                            repeat(count) { add(CancelReasonCategory.CREATOR.createFromParcel(parcel)) }
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<CancelMethodQuestionnaire?> {
                return arrayOfNulls(size)
            }
        }
    }
}
