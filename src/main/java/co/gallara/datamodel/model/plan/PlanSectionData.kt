/*
 * Gathers the store's plan sections from a JSON response and moves them through a Parcel: filters,
 * section order, bundle, token, mini-class, subscription and live plans. writeToParcel writes a
 * presence flag for the optional filter id, then each list as a count followed by its items, then
 * the nested live section. createFromParcel must read the fields in exactly that order.
 * getAllPlans flattens every Plan into one list, whether it is held directly or inside token
 * packs, subscription groups or live groups.
 */
package co.gallara.datamodel.model.plan

import android.os.Parcel
import android.os.Parcelable
import co.gallara.datamodel.model.transaction.student.Plan
import com.google.gson.annotations.SerializedName

data class PlanSectionData(
    @SerializedName("current_filter_id") val currentFilterId: Int?,
    @SerializedName("available_filters") val availableFilters: List<StoreFilter>,
    @SerializedName("sections") val sectionsOrder: List<String>,
    @SerializedName("bundle_banners") var bundlePlans: List<Plan>,
    @SerializedName("token_packs") var tokenPacks: List<TokenPack>,
    @SerializedName("tokens") var tokenPlans: List<Plan>,
    @SerializedName("mini_classes") var miniClassPlans: List<Plan>,
    @SerializedName("subscription_groups") var subscriptionGroups: List<SubscriptionGroup>,
    @SerializedName("live_groups") val liveGroups: LiveSection
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlanSectionData> {
            override fun createFromParcel(`in`: Parcel): PlanSectionData {
                return PlanSectionData(
                    `in`.readInt().let { if (it == 0) null else `in`.readInt() },
                    MutableList(`in`.readInt()) { StoreFilter.CREATOR.createFromParcel(`in`) },
                    `in`.createStringArrayList()!!,
                    MutableList(`in`.readInt()) { Plan.CREATOR.createFromParcel(`in`) },
                    MutableList(`in`.readInt()) { TokenPack.CREATOR.createFromParcel(`in`) },
                    MutableList(`in`.readInt()) { Plan.CREATOR.createFromParcel(`in`) },
                    MutableList(`in`.readInt()) { Plan.CREATOR.createFromParcel(`in`) },
                    MutableList(`in`.readInt()) { SubscriptionGroup.CREATOR.createFromParcel(`in`) },
                    LiveSection.CREATOR.createFromParcel(`in`)
                )
            }

            override fun newArray(size: Int): Array<PlanSectionData?> {
                return arrayOfNulls(size)
            }
        }

        const val SECTION_BUNDLE_BANNERS = "bundle_banners"
        const val SECTION_TOKEN_PACKS = "token_packs"
        const val SECTION_TOKENS = "tokens"
        const val SECTION_MINI_CLASSED = "mini_classes"
        const val SECTION_SUBSCRIPTION_GROUPS = "subscription_groups"
        const val SECTION_LIVE_GROUPS = "live_groups"
    }

    /**
     * Builds a new list on each call in this order: bundle plans, token plans, plans inside token
     * packs, mini-class plans, subscription group plans, then live group plans. Duplicates are
     * kept.
     */
    fun getAllPlans(): List<Plan> {
        return mutableListOf<Plan>().apply {
            addAll(bundlePlans)
            addAll(tokenPlans)
            addAll(tokenPacks.flatMap { it.tokenPlans })
            addAll(miniClassPlans)
            addAll(subscriptionGroups.flatMap { it.plans })
            addAll(liveGroups.subscriptionGroupList.flatMap { it.plans })
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Presence flag first, then the value when present
        if (currentFilterId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(currentFilterId)
        }
        dest.writeInt(availableFilters.size)
        availableFilters.forEach { it.writeToParcel(dest, flags) }
        dest.writeStringList(sectionsOrder)
        dest.writeInt(bundlePlans.size)
        bundlePlans.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(tokenPacks.size)
        tokenPacks.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(tokenPlans.size)
        tokenPlans.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(miniClassPlans.size)
        miniClassPlans.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(subscriptionGroups.size)
        subscriptionGroups.forEach { it.writeToParcel(dest, flags) }
        // liveGroups is non-null, so it is written last with no count or flag, and
        // createFromParcel reads it last.
        liveGroups.writeToParcel(dest, flags)
    }
}
