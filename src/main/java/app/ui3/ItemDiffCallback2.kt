package app.ui3

import androidx.recyclerview.widget.DiffUtil
import telvovel.CardItem

/**
 * Concept cards match by concept id, the bookmark card matches any bookmark card; contents are the
 * data classes' equality.
 */
class ItemDiffCallback2(
    private val oldList: List<CardItem>,
    private val newList: List<CardItem>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        return when {
            oldItem is CardItem.ConceptUi && newItem is CardItem.ConceptUi -> oldItem.concept.id == newItem.concept.id
            else -> oldItem is CardItem.BookmarkUi && newItem is CardItem.BookmarkUi
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition] == newList[newItemPosition]
}
