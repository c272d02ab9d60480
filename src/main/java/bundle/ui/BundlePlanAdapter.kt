/*
 * Lists course, live topic and group pass items and tracks which ids are picked, up to
 * maxOptionCount. Row taps reach onPlanSelected, which adds or removes an id and tells the
 * SelectionListener. It then refreshes the affected rows with a SelectState payload, so that only
 * their selection look is rebound. When the selection is full, unselected rows become DISABLED,
 * and leaving the full state returns them to UNSELECT. setData replaces the items and reports the
 * current selection again.
 */
package bundle.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.gallara.datamodel.model.transaction.student.BundleContent

class BundlePlanAdapter(
    initialId: Int,
    val listener: SelectionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * onSelectedIdChanged receives the adapter's own selectedIds list.
     */
    interface SelectionListener {
        fun onSelectedIdChanged(ids: List<Int>)

        fun onMaxSelectionReached()
    }

    /**
     * Ids are kept in the order they were picked. An id may match no item, for example an initial
     * id given before setData.
     */
    private val selectedIds: MutableList<Int> = mutableListOf()
    private val contents: MutableList<BundleCartUiModel> = mutableListOf()

    /**
     * Setting the limit sends a state payload to every row. With the default of 0, every
     * unselected row reads DISABLED.
     */
    var maxOptionCount: Int = 0
        set(value) {
            field = value
            contents.forEachIndexed { index, it ->
                notifyItemChanged(
                    index,
                    selectState(it.id)
                )
            }
        }

    init {
        // An id of zero or below means nothing starts selected.
        if (initialId > 0) {
            selectedIds.add(initialId)
        }
    }

    /**
     * These numbers must match the branches in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (contents[position]) {
            is BundleCartUiModel.CourseItem -> 1
            is BundleCartUiModel.LiveTopicItem -> 2
            is BundleCartUiModel.GroupPassItem -> 3
        }
    }

    override fun getItemCount(): Int = contents.size

    fun isSelected(planId: Int): Boolean {
        return selectedIds.contains(planId)
    }

    /**
     * This does nothing until the selection is full. With a limit of 3 and 3 ids picked, every
     * other row gets DISABLED.
     */
    private fun updateDisabledStates() {
        if (selectedIds.size < maxOptionCount) {
            return
        }
        contents.forEachIndexed { index, it ->
            if (!selectedIds.contains(it.id)) {
                notifyItemChanged(index, BundleSelectViewHolder.SelectState.DISABLED)
            }
        }
    }

    private fun clearUnselectedStates() {
        contents.forEachIndexed { index, it ->
            if (!selectedIds.contains(it.id)) {
                notifyItemChanged(index, BundleSelectViewHolder.SelectState.UNSELECT)
            }
        }
    }

    /**
     * Below the limit, a new id is added, reported and marked SELECTED, and the remaining rows are
     * then disabled if this pick filled the selection. Picking an id that is already chosen does
     * nothing. At the limit, only the listener is told and the rows are disabled again.
     */
    private fun selectPlan(planId: Int) {
        if (selectedIds.size < maxOptionCount) {
            // Not in the selectedIds yet
            if (!selectedIds.contains(planId)) {
                selectedIds.add(planId)

                listener.onSelectedIdChanged(selectedIds)

                val index = contents.indexOfFirst {
                    it.id == planId
                }

                if (index != -1) {
                    notifyItemChanged(index, BundleSelectViewHolder.SelectState.SELECTED)
                }

                updateDisabledStates()
            }
        } else {
            listener.onMaxSelectionReached()
            updateDisabledStates()
        }
    }

    private fun deselectPlan(planId: Int) {
        // isLast is read before the removal. With a limit of 2 and 2 ids picked, it is true, so
        // the rows that were DISABLED get reset afterwards.
        val isLast = selectedIds.size == maxOptionCount
        selectedIds.remove(planId)

        listener.onSelectedIdChanged(selectedIds)

        val index = contents.indexOfFirst {
            it.id == planId
        }

        if (index != -1) {
            notifyItemChanged(index, BundleSelectViewHolder.SelectState.UNSELECT)
        }

        if (isLast) {
            clearUnselectedStates()
        }
    }

    /**
     * Returns true when the id is already picked, so it can be unpicked, or when there is room for
     * one more.
     */
    fun enableSelection(planId: Int):Boolean{
        return isSelected(planId) || selectedIds.size < maxOptionCount
    }

    fun setData(data: List<BundleCartUiModel>) {
        contents.clear()
        contents.addAll(data)

        // After the full rebind, the listener gets the unchanged selection again.
        notifyDataSetChanged()

        listener.onSelectedIdChanged(selectedIds)
    }

    fun getSelectedContents(): List<BundleContent> {
        // Ids without a matching item are dropped, and the result keeps the order in which ids
        // were picked.
        return selectedIds.mapNotNull { id -> contents.firstOrNull { it.id == id } }.map { BundleContent(it.type, it.id) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            1 -> CartCourseViewHolder(parent)
            2 -> BundleLiveTopicViewHolder(parent)
            3 -> CartGroupPassViewHolder(parent)
            else -> BundleLiveTopicViewHolder(parent)
        }
    }

    /**
     * The casts depend on getItemViewType having chosen the holder that matches the item's
     * subtype. Each row's state comes from its item's own id.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val content = contents[position]

        if (holder is CartCourseViewHolder) {
            content as BundleCartUiModel.CourseItem
            holder.bindData(content, selectState(content.course.id)) { id, isSelected ->
                onPlanSelected(id, isSelected)
            }
        } else if (holder is BundleLiveTopicViewHolder) {
            content as BundleCartUiModel.LiveTopicItem
            holder.bindData(content, selectState(content.liveTopic.id)) { id, isSelected ->
                onPlanSelected(id, isSelected)
            }
        } else if (holder is CartGroupPassViewHolder) {
            content as BundleCartUiModel.GroupPassItem
            holder.bindData(content, selectState(content.groupPass.id)) { id, isSelected ->
                onPlanSelected(id, isSelected)
            }
        }
    }

    fun onPlanSelected(planId: Int, isSelected: Boolean) {
        if (isSelected) {
            selectPlan(planId)
        } else {
            deselectPlan(planId)
        }
    }

    /**
     * The SELECTED check comes first, so a picked row stays SELECTED even when the selection is
     * full.
     */
    fun selectState(planId: Int): BundleSelectViewHolder.SelectState {
        return when{
            isSelected(planId) -> BundleSelectViewHolder.SelectState.SELECTED
            selectedIds.size >= maxOptionCount -> BundleSelectViewHolder.SelectState.DISABLED
            else -> BundleSelectViewHolder.SelectState.UNSELECT
        }
    }

    /**
     * When payloads are present, only the first one is read, and only a BundleSelectViewHolder
     * uses it. With no payloads, a full bind runs.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            if (holder is BundleSelectViewHolder) {
                val state = payloads.firstOrNull() as? BundleSelectViewHolder.SelectState
                if (state != null) {
                    holder.updateSelectState(state)
                }
            }
        } else {
            onBindViewHolder(holder, position)
        }

    }

    companion object {
    }
}
