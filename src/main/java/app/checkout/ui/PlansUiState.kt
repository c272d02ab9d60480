/*
 * Models each row of a plan-selection list as one sealed type, so headers, descriptions and
 * selectable plans share one list.
 */
package app.checkout.ui

import co.gallara.datamodel.model.transaction.student.CheckoutCollection
import co.gallara.datamodel.model.transaction.student.Plan

sealed class PlansUiState {
    /**
     * isSelected is mutable in place; checkoutCollection defaults to null.
     */
    data class PlansUiData(val plan: Plan, var isSelected: Boolean, val checkoutCollection: CheckoutCollection? = null) : PlansUiState()
    data class InfoHeaderUiData(val title: String) : PlansUiState()
    data class DescriptionUiData(val title: String, val description: String) : PlansUiState()
}
