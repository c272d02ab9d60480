/*
 * Diff rules for lists of MitaZa: two rows match only when both are non-null with equal ids, and
 * matched rows are always reported as unchanged.
 */
package co.drasalix.gallara.util

import co.gallara.datamodel.model.account.MitaZa

class RecTutorDiffCallback(oldList: List<MitaZa>,
                           newList: List<MitaZa>) : BaseDiffCallback<MitaZa>(oldList, newList) {

    override fun areItemsTheSame(oldItem: MitaZa?, newItem: MitaZa?): Boolean {
        return oldItem != null && newItem != null && oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: MitaZa, newItem: MitaZa): Boolean {
        return true
    }
}
