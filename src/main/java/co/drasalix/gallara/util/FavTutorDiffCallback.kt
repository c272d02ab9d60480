/*
 * Compares two AlteRel lists for list diffing, matching items by userId and treating their
 * contents as equal when name and picUrl match.
 */
package co.drasalix.gallara.util

import co.gallara.datamodel.model.account.AlteRel

class FavTutorDiffCallback(
    oldList: List<AlteRel>,
    newList: List<AlteRel>
) : BaseDiffCallback<AlteRel>(oldList, newList) {

    override fun areItemsTheSame(oldItem: AlteRel?, newItem: AlteRel?): Boolean {
        // Null items never count as the same, even when both sides are null.
        return oldItem != null && newItem != null && oldItem.userId == newItem.userId
    }

    /**
     * Changes in any field other than name and picUrl are not reported as content changes.
     */
    override fun areContentsTheSame(oldItem: AlteRel, newItem: AlteRel): Boolean {
        return oldItem.name == newItem.name &&
                oldItem.picUrl == newItem.picUrl
    }
}
