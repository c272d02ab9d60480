/*
 * Holds subscription packages and token packages as two separate lists.
 */
package co.drasalix.gallara.feature.payment.helper

import co.gallara.datamodel.model.transaction.student.Package

data class PlanBundle(
    val subscriptions: List<Package>,
    val tokens: List<Package>
)
