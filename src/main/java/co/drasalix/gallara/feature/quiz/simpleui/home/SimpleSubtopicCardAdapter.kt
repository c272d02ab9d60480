/*
 * A RecyclerView adapter that binds each Subtopic to one card layout and reports card taps to the
 * subclass through onSubtopicClick. setData replaces the whole list and redraws it. Every row uses
 * view type 0.
 */
package co.drasalix.gallara.feature.quiz.simpleui.home

import android.view.LayoutInflater
import android.view.ViewGroup
import co.drasalix.gallara.R
import co.drasalix.gallara.adapter.BaseBindingHolder
import co.drasalix.gallara.adapter.BaseDataAdapter
import co.drasalix.gallara.databinding.ItemSubtopicCardSimpleBinding
import co.drasalix.gallara.application.App
import co.gallara.datamodel.model.simpleui.Subtopic

abstract class SimpleSubtopicCardAdapter() : BaseDataAdapter() {
    /**
     * Starts empty, so the count is 0 until setData is called.
     */
    private var data: List<Subtopic> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingHolder {
        val binding = ItemSubtopicCardSimpleBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return BaseBindingHolder.newInstance(binding).apply {
            binding.card.setOnClickListener {
                // -1 is RecyclerView.NO_POSITION, the value while a holder is being removed, and
                // taps during that time are ignored. The item is looked up when the tap happens,
                // so it comes from the current list.
                if (adapterPosition != -1) {
                    onSubtopicClick(data[adapterPosition])
                }
            }
        }
    }

    override fun setData(dataList: MutableList<out Any?>) {
        // A cast does not copy, so the adapter shares the caller's list.
        data = dataList as List<Subtopic>
        notifyDataSetChanged()
    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: BaseBindingHolder, position: Int) {
        (holder.binding as? ItemSubtopicCardSimpleBinding)?.apply {
            subtopic = data[position]
            // Formats the subtopic's bookmarkCount into the saved-title string resource.
            subtopicDesc.text =
                App.getString(R.string.app_qa_saved_title, data[position].bookmarkCount)
        }
    }

    override fun getItemViewType(position: Int) = 0

    abstract fun onSubtopicClick(subtopic: Subtopic)
}
