/*
 * Shows a list of subtopics that can each be checked or unchecked. Tapping a cell flips the
 * checked state on the model object stored in `data`, redraws that row and then passes the same
 * object to `itemClickListener`. `setData` replaces the whole list and uses a DiffUtil diff, so
 * only rows that changed are updated.
 */
package co.drasalix.gallara.feature.chatroom

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import co.drasalix.gallara.adapter.BaseBindingHolder
import co.drasalix.gallara.adapter.BaseDataAdapter
import co.drasalix.gallara.databinding.ItemTaggingSubtopicBinding
import co.drasalix.gallara.interfaces.OnItemClickListener
import co.drasalix.gallara.util.BaseDiffCallback

class ConceptTaggingAdapter : BaseDataAdapter() {

    var itemClickListener: OnItemClickListener<SubtopicUiModel>? = null
    private val data = mutableListOf<SubtopicUiModel>()

    class SubtopicDiffCallback(oldList: List<SubtopicUiModel>, newList: List<SubtopicUiModel>) : BaseDiffCallback<SubtopicUiModel>(oldList, newList) {

        override fun areItemsTheSame(oldItem: SubtopicUiModel?, newItem: SubtopicUiModel?): Boolean {
            // Rows match by the nested data id. Two null items count as the same because both
            // sides give null.
            return oldItem?.data?.id == newItem?.data?.id
        }

        override fun areContentsTheSame(oldItem: SubtopicUiModel, newItem: SubtopicUiModel): Boolean {
            // Only the checked state and the name count as content, so a change to any other field
            // does not rebind the row.
            return oldItem.isChecked == newItem.isChecked &&
                    oldItem.data.name == newItem.data.name
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemTaggingSubtopicBinding.inflate(LayoutInflater.from(parent.context), parent, false).let { binding ->
        BaseBindingHolder.newInstance(binding).apply {
            binding.cell.setOnClickListener {
                // `adapterPosition` is NO_POSITION while the holder is being removed or is not
                // laid out yet. Using it to index `data` would throw.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    val item = data[adapterPosition]
                    item.toggle()

                    // `toggle` changes the object in place, so the row is redrawn by hand. The
                    // listener gets the item after it has been changed.
                    notifyItemChanged(adapterPosition)
                    itemClickListener?.onItemClick(item)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: BaseBindingHolder, position: Int) {
        (holder.binding as? ItemTaggingSubtopicBinding)?.subtopic = data[position]
    }

    override fun getItemCount() = data.size

    /**
     * Sets new data via DiffCallback
     *
     * @param dataList  list of models; null is ignored
     */
    override fun setData(dataList: List<SubtopicUiModel>?) {
        dataList?.let {
            // `toList` takes a copy before `data` is cleared; otherwise the diff would compare the
            // cleared list with itself. `data` is swapped before the dispatch so the item count
            // matches the diff.
            val diffResult = DiffUtil.calculateDiff(SubtopicDiffCallback(data.toList(), it))

            data.clear()
            data.addAll(it)
            diffResult.dispatchUpdatesTo(this)
        }
    }
}
