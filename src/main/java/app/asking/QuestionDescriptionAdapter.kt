/*
 * Lists canned question descriptions and reports taps through the shared DescriptionViewModel.
 * setData replaces the whole backing list and redraws every row. Binding styles a row as selected
 * (bold, stronger colour, tick shown) when its id matches the view model's current id, and a click
 * writes the tapped item to the view model's selected value.
 */
package app.asking

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.resources.ColorRes2
import app.resources.LayoutIds
import app.ui.BaseListAdapter
import app.ui3.getColor
import co.gallara.datamodel.model.question.chat.CannedQuestionDescription
import com.squareup.picasso.Picasso

class QuestionDescriptionAdapter(private val viewModel: DescriptionViewModel):
    BaseListAdapter<QuestionDescriptionViewHolder, List<CannedQuestionDescription>>() {

    private val descriptions = mutableListOf<CannedQuestionDescription>()

    override fun getItemCount() = descriptions.size

    override fun onBindViewHolder(holder: QuestionDescriptionViewHolder, position: Int) {
        // Skips binding if the position is past the list, so a stale position cannot index out of
        // range.
        if (descriptions.size > position) {
            val item = descriptions[position]
            holder.text.text = item.description
            // Every branch here is recomputed on each bind, so a recycled view never keeps the
            // bold style, colour or tick of its previous item.
            holder.text.setTypeface(if (isSelectedDescription(item.id)) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
            holder.text.setTextColor(if (isSelectedDescription(item.id)) getColor(ColorRes2.text100) else  getColor(ColorRes2.text80))
            holder.tick.visibility = if (isSelectedDescription(item.id)) View.VISIBLE else View.GONE
            val picasso = Picasso.get()
            picasso.load(item.emoji).into(holder.image)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionDescriptionViewHolder {
        val itemView =  LayoutInflater.from(parent.context)
            .inflate(LayoutIds.holder_question_description, parent, false)

        val holder = QuestionDescriptionViewHolder(itemView)
        // The holder, not a captured position, is passed in, so the position is read when the
        // click happens.
        itemView.setOnClickListener { onItemClicked(holder, it) }
        return holder

    }

    private fun onItemClicked(holder: QuestionDescriptionViewHolder, view: View) {
        selectPosition(holder)
    }

    private fun selectPosition(holder: QuestionDescriptionViewHolder) {
        // adapterPosition is -1 when the holder has no current position, for example during a
        // pending layout pass; such clicks are dropped.
        if (holder.adapterPosition != -1 && holder.adapterPosition < descriptions.size) {
            // The fragment observes this value and hands the choice on, so setting it is what
            // completes a selection.
            viewModel.selected.value = descriptions[holder.adapterPosition]
        }
    }

    private fun isSelectedDescription(id: Int): Boolean {
        return viewModel.getCurrentDesId() == id
    }

    override fun setData(list: List<CannedQuestionDescription>) {
        list ?: return
        descriptions.clear()
        descriptions.addAll(list)
        // Redraws all rows, since the new list may differ at every position.
        notifyDataSetChanged()
    }

}
