/*
 * Subject filter chips whose titles come from dataList and whose selection goes to the given
 * callback.
 */
package app.liveclass.ui

import adapter.BaseFilterAdapter
import app.content.SubjectFilterUiModel

class SubjectFilterAdapter(
    private val subjectFilterAction: (SubjectFilterUiModel) -> Unit
) : BaseFilterAdapter<SubjectFilterUiModel>() {

    override fun getFilterAction(): ((SubjectFilterUiModel) -> Unit) = subjectFilterAction

    override fun getTitle(position: Int): String {
        return dataList[position].title
    }

    fun resetFilter() {
        // An empty list has no index 0 to select.
        if (dataList.size == 0) return
        onFilter(0)
    }
}
