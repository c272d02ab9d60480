/*
 * Groups purchasable plans under a designated question, a question quota and a popularity flag,
 * which Gson builds from JSON and a Parcel carries between components. writeToParcel and
 * createFromParcel must keep the same order: three ints, then a plan count, then each Plan written
 * by its own writeToParcel and read back by Plan.CREATOR.
 */
package co.gallara.datamodel.model.plan

import android.os.Parcel
import android.os.Parcelable
import co.gallara.datamodel.model.transaction.student.Plan
import com.google.gson.annotations.SerializedName

data class SubscriptionGroup(
    @field:SerializedName("designated_question") val designatedQuestion: Int,
    @field:SerializedName("question_quota") val questionQuota: Int,
    @field:SerializedName("is_popular") val isPopular: Boolean,
    @field:SerializedName("plans") var plans: List<Plan>
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(designatedQuestion)
        out.writeInt(questionQuota)
        // The flag is stored as an int, 1 for true and 0 for false, and reading treats any nonzero
        // value as true.
        out.writeInt(if (isPopular) 1 else 0)
        out.writeInt(plans.size)
        plans.forEach {
            it.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubscriptionGroup> {
        override fun newArray(size: Int): Array<SubscriptionGroup?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): SubscriptionGroup {
            val designatedQuestion = parcel.readInt()
            val questionQuota = parcel.readInt()
            val isPopular = parcel.readInt() != 0
            val numOfPlans = parcel.readInt()
            val plans = mutableListOf<Plan>()
            // The count read just before tells how many Plan blocks follow, so two plans give a
            // count of 2 and then two Plan reads.
            repeat(numOfPlans) {
                plans.add(Plan.CREATOR.createFromParcel(parcel))
            }
            return SubscriptionGroup(designatedQuestion, questionQuota, isPopular, plans)
        }
    }
}
