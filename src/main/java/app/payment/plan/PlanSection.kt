/*
 * Lists the kinds of section a plan screen can show. Each variant carries only the data its
 * section needs, and EmptySection is a single shared object for when there is nothing to show.
 * Because the class is sealed, a `when` over it can cover every case.
 */
package app.payment.plan

import co.gallara.datamodel.model.plan.LiveSection
import co.gallara.datamodel.model.plan.SubscriptionGroup
import co.gallara.datamodel.model.plan.TokenPack
import co.gallara.datamodel.model.transaction.student.Plan

sealed class PlanSection {

    object EmptySection : PlanSection()

    data class SubscriptionGroupsSection(
        val subscriptionGroups: List<SubscriptionGroup>
    ) : PlanSection()

    data class TokenPacksSection(
        val tokenPacks: List<TokenPack>
    ) : PlanSection()

    data class LivePlansSection(
        val liveSection: LiveSection
    ) : PlanSection()

    data class TbqaTokensSection(
        val plans: List<Plan>
    ) : PlanSection()

    /**
     * Unlike TokenPacksSection, this section holds a single TokenPack rather than a list.
     */
    data class QbqaTokensSection(
        val tokenPack: TokenPack
    ) : PlanSection()

    data class BundlePlansSection(
        val plans: List<Plan>
    ) : PlanSection()
}
