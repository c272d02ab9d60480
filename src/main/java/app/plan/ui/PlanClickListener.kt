/*
 * Callback for a tapped plan card: PlanAdapter calls it and LiveSectionViewHolder implements it.
 */
package app.plan.ui

import co.gallara.datamodel.model.transaction.student.Plan

interface PlanClickListener {
    fun onPlanClick(plan: Plan)
}
