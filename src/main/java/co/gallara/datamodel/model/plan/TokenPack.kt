/*
 * Describes a pack of token plans with optional title, description and highlight text and the
 * lowest plan price, built by Gson from JSON and passed between components as a Parcelable.
 * writeToParcel writes the scalar fields, then a plan count, then each Plan. createFromParcel
 * reads them back in that same order, so a new field must be added to both methods at the same
 * position.
 */
package co.gallara.datamodel.model.plan

import android.os.Parcel
import android.os.Parcelable
import co.gallara.datamodel.model.transaction.student.Plan
import com.google.gson.annotations.SerializedName

data class TokenPack(
    @field:SerializedName("id") val id: Int,
    @field:SerializedName("title") val title: String?,
    @field:SerializedName("description") val description: String?,
    @field:SerializedName("highlight") val highlight: String?,
    @field:SerializedName("lowest_plan_price") val lowestPrice: Float = 0f,
    @field:SerializedName("plans") var tokenPlans: List<Plan>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(title)
        out.writeString(description)
        out.writeString(highlight)
        out.writeFloat(lowestPrice)
        out.writeInt(tokenPlans.size)
        tokenPlans.forEach {
            it.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<TokenPack> {
        override fun newArray(size: Int): Array<TokenPack?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): TokenPack {
            val id = parcel.readInt()
            // The three text fields may be null, and writeString and readString keep a null as
            // null, so no non-null assertion is needed here.
            val title = parcel.readString()
            val description = parcel.readString()
            val highlight = parcel.readString()
            val lowestPrice = parcel.readFloat()
            val numOfPlans = parcel.readInt()
            val plans = mutableListOf<Plan>()
            repeat(numOfPlans) {
                plans.add(Plan.CREATOR.createFromParcel(parcel))
            }
            return TokenPack(id, title, description, highlight, lowestPrice, plans)
        }
    }
}
