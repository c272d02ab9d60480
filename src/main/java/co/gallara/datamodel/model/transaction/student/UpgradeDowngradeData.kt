/*
 * Holds the current plan and the list of plans, parsed from JSON through the Gson keys and passed
 * between Android components as a Parcelable. writeToParcel and createFromParcel use the same
 * field order, so the two must change together.
 */
package co.gallara.datamodel.model.transaction.student

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UpgradeDowngradeData(
    @SerializedName("current_plan") val currentPlan: Plan,
    @SerializedName("plans") val planList: List<Plan>
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<UpgradeDowngradeData> {
        override fun createFromParcel(parcel: Parcel): UpgradeDowngradeData {
            val currentPlan = Plan.CREATOR.createFromParcel(parcel)
            // The count comes right after the current plan. For a list of 2 plans, reading takes
            // the current plan, then 2, then two plans. An empty list reads 0 and gives an empty
            // list.
            val planListSize = parcel.readInt()
            val planList = ArrayList<Plan>(planListSize)
            repeat(planListSize) {
                val plan = Plan.CREATOR.createFromParcel(parcel)
                planList.add(plan)
            }

            return UpgradeDowngradeData(currentPlan, planList)
        }

        override fun newArray(size: Int): Array<UpgradeDowngradeData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        currentPlan.writeToParcel(out, flags)
        out.writeInt(planList.size)
        planList.forEach { it.writeToParcel(out, flags) }
    }

}
