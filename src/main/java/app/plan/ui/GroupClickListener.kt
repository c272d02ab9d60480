/*
 * Callback through which SubscriptionGroupAdapter reports a clicked subscription group and its
 * list position.
 */
package app.plan.ui

import co.gallara.datamodel.model.plan.SubscriptionGroup

interface GroupClickListener {
    fun onGroupClick(group: SubscriptionGroup, position: Int)
}
