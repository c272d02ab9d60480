/*
 * Builds a tab row of subjects and reports the chosen subject to a SubjectSearchListener. Tabs are
 * added once in init from the list passed to create, in list order, so a tab's position equals its
 * subject's index. bindData does nothing, so a later bind never changes the tabs.
 */
package app.fellowship

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.fellowship.SearchAdapter.SubjectSearchListener

import app.resources.LayoutIds
import app.resources.ViewIds

import app.ui.BaseViewHolder
import app.ui3.addOnTabSelectedListener

import co.gallara.datamodel.model.question.subject.Subject

import com.google.android.material.tabs.TabLayout

class SubjectTabsViewHolder(itemView: View, data: List<Subject>, private val subjectListener: SubjectSearchListener) :
    BaseViewHolder<List<Subject>>(itemView) {

    init {
        val subjectTab = itemView.findViewById<TabLayout>(ViewIds.subjectsTab)
        for (subject in data) {
            subjectTab.addTab(subjectTab.newTab().setText(subject.description))
        }

        subjectTab.addOnTabSelectedListener {
            // The selected tab's position is used directly as an index into data, which holds only
            // because tabs were added one per subject in the same order.
            subjectListener.onSearchSubjectClick(data[subjectTab.selectedTabPosition])
        }
    }

    /**
     * The subject list is fixed at construction, so binding has nothing to update.
     */
    override fun bindData(data: List<Subject>) {
    }

    companion object {
        fun create(
            parent: ViewGroup,
            data: List<Subject>,
            listener: SubjectSearchListener
        ): SubjectTabsViewHolder {
            return LayoutInflater.from(parent.context)
                .inflate(LayoutIds.item_fellowship_search_subject, parent, false)
                .let { SubjectTabsViewHolder(it, data, listener) }
        }
    }
}
