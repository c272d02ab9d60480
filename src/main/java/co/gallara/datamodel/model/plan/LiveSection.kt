/*
 * Pairs a list of picture URL strings with a list of subscription groups and flattens both into a
 * Parcel. The string list goes first, then a count, then each group written by its own
 * writeToParcel. createFromParcel reads these back in the same order.
 */
package co.gallara.datamodel.model.plan

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LiveSection(
    @SerializedName("store_page_pictures") val livePictureList: List<String>,
    @SerializedName("plan_billing_cycle_groups") var subscriptionGroupList: List<SubscriptionGroup>
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(livePictureList)
        // The groups are written inline with no list wrapper, so this size prefix is what tells
        // createFromParcel how many groups to rebuild.
        dest.writeInt(subscriptionGroupList.size)
        subscriptionGroupList.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LiveSection> {
            override fun createFromParcel(`in`: Parcel): LiveSection {
                return LiveSection(
                    `in`.createStringArrayList()!!,
                    MutableList(`in`.readInt()) { SubscriptionGroup.CREATOR.createFromParcel(`in`) }
                )
            }

            override fun newArray(size: Int): Array<LiveSection?> {
                return arrayOfNulls(size)
            }
        }
    }
}
