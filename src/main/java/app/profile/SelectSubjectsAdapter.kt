/*
 * Lists subjects as rows that can be toggled and reports selection changes to a callback. setData
 * replaces the list and redraws everything. A row click flips that item's isSelect in place,
 * rebinds only that row, and passes whether any item remains selected. Because items change in
 * place, callers that read subjectUis see the current selections.
 */
package app.profile

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.drasalix.gallara.view.CustomSelectionView
import app.resources.LayoutIds
import app.resources.ViewIds

class SelectSubjectsAdapter(private val onSelectionChangedAction: (Boolean) -> Unit) :
    RecyclerView.Adapter<SelectSubjectsAdapter.SubjectViewHolder>() {

    val subjectUis = mutableListOf<SubjectUiModel>()

    // Reports whether at least one subject is still selected after the toggle.
    private fun toggleSelection(position: Int) = with(subjectUis[position]) {
        isSelect = !isSelect
        notifyItemChanged(position)
        onSelectionChangedAction.invoke(subjectUis.any { it.isSelect })
    }

    override fun getItemCount(): Int = subjectUis.size

    @SuppressLint("NotifyDataSetChanged")
    fun setData(dataList: List<SubjectUiModel>) {
        subjectUis.clear()
        // Only the item references are copied, so toggles also change the SubjectUiModel objects
        // the caller holds.
        subjectUis.addAll(dataList)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SubjectViewHolder, position: Int) {
        holder.itemView.findViewById<CustomSelectionView>(ViewIds.customSelectionView).run {
            setText(subjectUis[position].subjectCategory.name)
            setIsSelect(subjectUis[position].isSelect)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubjectViewHolder {
        return SubjectViewHolder(parent).apply {
            itemView.setOnClickListener {
                // Ignores clicks on a holder that has no adapter position at the moment, such as
                // one being removed.
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) toggleSelection(
                    absoluteAdapterPosition
                )
            }
        }
    }

    inner class SubjectViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            LayoutIds.item_select_subject,
            parent,
            false
        )
    )
}
