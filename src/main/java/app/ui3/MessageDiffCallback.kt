/*
 * DiffUtil callback over two Message lists that identifies entries by id.
 */
package app.ui3

import androidx.recyclerview.widget.DiffUtil
import co.gallara.datamodel.model.question.chat.Message

class MessageDiffCallback(
    private val oldList: List<Message>,
    private val newList: List<Message>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].id == newList[newItemPosition].id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Contents count as equal whenever the ids match, so a changed message with the same id
        // produces no change notice.
        return oldList[oldItemPosition].id == newList[newItemPosition].id
    }
}
