/*
 * Shows a role-specific empty-state view as the only child of a container while a RecyclerView's
 * adapter has no items. attachOn must run first: it stores the list type, container and list, and
 * empties the container. Each later notifyDataChanged call works out which view applies. It swaps
 * in a new view only when that view's type differs from the type tag on the current child.
 */
package classes

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.asking.AskTracker
import app.fennelix.QuestionListType
import app.config2.AppPrefs
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui3.AskRouter
import app.ui3.getString
import co.gallara.datamodel.enumeration.Role

class ListEmptyStateController {

    var listType: QuestionListType? = QuestionListType.Ongoing
    var container: ViewGroup? = null
    var recyclerView: RecyclerView? = null

    /**
     * Computed on every read. A null list or adapter counts as zero items, and any item gives
     * EMPTY. Otherwise a student gets TYPE_STUDENT. A tutor gets the finished view only for a
     * Finished list and the ongoing view for any other or null list type. Other roles get EMPTY.
     */
    private val computeViewType: Int
        get() {
            val role = AppPrefs.role
            if (recyclerView?.adapter?.itemCount ?: 0 > 0) return EMPTY // the list has items, so no empty state is shown
            return when (role) {
                Role.STUDENT -> TYPE_STUDENT
                Role.TUTOR -> when (listType) {
                    QuestionListType.Ongoing -> TYPE_TUTOR_ONGOING
                    QuestionListType.Finished -> TYPE_TUTOR_FINISHED
                    else -> TYPE_TUTOR_ONGOING
                }
                else -> EMPTY
            }
        }

    private fun showViewType(viewType: Int) {
        val viewGroup = container ?: return
        val currentView = (if (viewGroup.childCount > 0) viewGroup.getChildAt(0) else null)
        val currentViewType = currentView?.tag as? Int
        // A child tagged with the same type stays in place, so repeated notifyDataChanged calls
        // don't inflate it again or reset it. Untagged children never match.
        if (currentView != null && currentViewType != null && currentViewType == viewType) return

        viewGroup.removeAllViews()
        // For EMPTY no view is created, so the container stays cleared.
        val emptyView = createEmptyView(viewGroup, viewType) ?: return
        emptyView.tag = viewType
        viewGroup.addView(emptyView)
    }

    private fun createEmptyView(viewGroup: ViewGroup, viewType: Int): View? {
        return when (viewType) {
            TYPE_STUDENT -> {
                LayoutInflater.from(viewGroup.context).inflate(LayoutIds.view_student_classes_empty, viewGroup, false).apply {
                    findViewById<View>(ViewIds.ask_button).setOnClickListener { onAskClicked(viewGroup, it) }
                }
            }
            TYPE_TUTOR_ONGOING -> {
                LayoutInflater.from(viewGroup.context).inflate(LayoutIds.view_tutor_classes_empty, viewGroup, false).apply {
                    findViewById<TextView>(ViewIds.title)?.text = getString(StringResourceIds.tbqa_list_tut_empty_title)
                    findViewById<TextView>(ViewIds.desc)?.text = getString(StringResourceIds.tbqa_list_tut_empty_desc)
                }
            }
            // Uses the same layout and text as the ongoing case, but its own tag makes a switch
            // between the two list types rebuild the view.
            TYPE_TUTOR_FINISHED -> {
                LayoutInflater.from(viewGroup.context).inflate(LayoutIds.view_tutor_classes_empty, viewGroup, false).apply {
                    findViewById<TextView>(ViewIds.title)?.text = getString(StringResourceIds.tbqa_list_tut_empty_title)
                    findViewById<TextView>(ViewIds.desc)?.text = getString(StringResourceIds.tbqa_list_tut_empty_desc)
                }
            }
            else -> null
        }
    }

    companion object {
        /**
         * These values double as the view tags compared in showViewType, so each must be distinct.
         */
        private const val TYPE_STUDENT = 1
        private const val TYPE_TUTOR_ONGOING = 2
        private const val TYPE_TUTOR_FINISHED = 3
        private const val EMPTY = 4

        private fun onAskClicked(viewGroup: ViewGroup, view: View) {
            AskTracker.getInstance().onClick("tbqa_empty")
            AskRouter.startAskingQuestion(viewGroup.context as Activity, "time_based")
        }
    }

    fun attachOn(listType: QuestionListType, container: ViewGroup, recyclerView: RecyclerView) {
        this.listType = listType
        this.container = container
        this.recyclerView = recyclerView

        showViewType(EMPTY)
    }

    fun notifyDataChanged() {
        showViewType(computeViewType)
    }
}
