/*
 * Compares two lists of IxroVioUiModel for diffing: items match when conceptId is equal, and are
 * unchanged when conceptId, conceptName, isChecked and levelTitle all match.
 */
package co.drasalix.gallara.util

import co.drasalix.gallara.feature.quiz.simpleui.ixrovio.IxroVioUiModel

class IxroVioDiffCallback(oldList: List<IxroVioUiModel>, newList: List<IxroVioUiModel>) : BaseDiffCallback<IxroVioUiModel>(
    oldList,
    newList
) {
    /**
     * Two null items, or two items with null conceptId, also count as the same.
     */
    override fun areItemsTheSame(oldItem: IxroVioUiModel?, newItem: IxroVioUiModel?): Boolean = oldItem?.conceptId == newItem?.conceptId

    override fun areContentsTheSame(oldItem: IxroVioUiModel, newItem: IxroVioUiModel): Boolean = oldItem?.conceptId == newItem?.conceptId
            && oldItem?.conceptName == newItem?.conceptName
            && oldItem?.isChecked == newItem?.isChecked
            && oldItem?.levelTitle == newItem?.levelTitle
}
