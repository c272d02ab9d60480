/*
 * Recycler adapter for canned question descriptions, each shown with its emoji image. Tapping a
 * row writes that description into the view model's selected value. The adapter keeps no selection
 * of its own: rows whose id equals the view model's currentDesId are drawn bold with a tick.
 */
package co.drasalix.gallara.feature.qa.asking

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.drasalix.gallara.R
import co.drasalix.gallara.adapter.BaseDataAdapter
import co.drasalix.gallara.application.App
import co.gallara.datamodel.model.question.chat.CannedQuestionDescription
import com.squareup.picasso.Picasso

class QuestionDescriptionAdapter(private val viewModel: DescriptionViewModel) : BaseDataAdapter<QuestionDescriptionViewHolder, List<CannedQuestionDescription>>() {
    /**
     * Replaced as a whole by setData.
     */
    private var data: List<CannedQuestionDescription> = mutableListOf()

    /**
     * A null list is ignored and the previous rows stay; any non-null list redraws every row.
     */
    override fun setData(dataList: List<CannedQuestionDescription>?) {
        dataList?.let {
            data = it
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionDescriptionViewHolder {
        val viewHolder = QuestionDescriptionViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.holder_question_description, parent, false))
        // The listener is attached once per holder and reads the position at tap time, so a
        // recycled holder reports its current row.
        viewHolder.itemView.setOnClickListener { onItemClick(viewHolder) }
        return viewHolder
    }

    private fun onItemClick(holder: QuestionDescriptionViewHolder) {
        val position = holder.adapterPosition
        // The position is NO_POSITION while the row has no place in the adapter, and the size
        // check guards against the list having shrunk.
        if (position != RecyclerView.NO_POSITION && position < data.size) {
            // Only publishes the choice; nothing here rebinds rows, so the tick moves only after
            // currentDesId changes and the rows are bound again.
            viewModel.selected.value = data[position]
        }
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: QuestionDescriptionViewHolder, position: Int) {
        if (data.size > position) {
            val description = data[position];
            holder.text.text = description.description
            holder.text.typeface = if (selected(description.id)) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            holder.text.setTextColor(App.getColor(if (selected(description.id)) R.color.text100 else R.color.text80))
            holder.tick.visibility = if (selected(description.id)) View.VISIBLE else View.GONE
            // Picasso loads the emoji image into the holder asynchronously.
            Picasso.get().load(description.emoji).into(holder.image)
        }
    }

    private fun selected(id: Int): Boolean {
        return viewModel.currentDesId == id
    }
}
