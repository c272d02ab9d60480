/*
 * Shows one empty-state placeholder inside a container, chosen from whether the attached
 * RecyclerView's adapter has items, the role stored in PrefManager and the page type. attachOn
 * must run first: it stores the container, list and page type, and clears the container. Later
 * calls to notifyDataChanged() work out the view type again and rebuild the child only when the
 * type held in its tag has changed.
 */
package co.drasalix.gallara.feature.qa.classes

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import co.drasalix.gallara.R
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.AskUtil
import co.drasalix.gallara.feature.qa.asking.QuestionAskingEvent
import co.gallara.datamodel.coredata.PrefManager
import co.gallara.datamodel.enumeration.Role

class ClassEmptyStateAdapter {
    var container: ViewGroup? = null
    var recyclerView: RecyclerView? = null
    var pageType: PageType? = PageType.ONGOING


    companion object {
        private const val TYPE_STUDENT_EMPTY = 1
        private const val TYPE_TUTOR_ONGOING_EMPTY = 2
        private const val TYPE_TUTOR_HISTORY_EMPTY = 3
        private const val TYPE_NOT_EMPTY = 4
    }

    fun attachOn(type: PageType, container: ViewGroup, recyclerView: RecyclerView) {
        pageType = type
        this.container = container
        this.recyclerView = recyclerView

        // TYPE_NOT_EMPTY makes getView return null, so this only empties the container and adds no
        // tagged child; the next notifyDataChanged() then always inflates whatever type applies.
        notifyDataChanged(TYPE_NOT_EMPTY)
    }

    fun notifyDataChanged() {
        notifyDataChanged(getViewType())
    }

    private fun notifyDataChanged(viewType: Int) {
        // Does nothing until attachOn has supplied a container.
        val container = container ?: return
        val view = if (container.childCount > 0) container.getChildAt(0) else null
        // The current type is kept as the child's Int tag, so repeated calls with unchanged state
        // keep the existing view and its click listener instead of inflating a new one.
        val oldViewType = view?.tag as? Int
        if (view == null || oldViewType == null || viewType != oldViewType) {
            container.removeAllViews()
            val newView = getView(container, viewType)
            newView?.let {
                it.tag = viewType
                container.addView(it)
            }
        }
    }

    private fun getViewType(): Int {
        val role = PrefManager.getRole(App.appCxt())
        // A missing RecyclerView or adapter counts as empty, just like an itemCount of 0.
        val isEmpty = recyclerView?.adapter?.itemCount?.let {
            it <= 0
        } ?: true

        // For example, a tutor on a HISTORY page with 0 items gets TYPE_TUTOR_HISTORY_EMPTY, while
        // any role other than student or tutor falls through to TYPE_NOT_EMPTY and shows nothing.
        return if (!isEmpty) TYPE_NOT_EMPTY
        else when (role) {
            Role.STUDENT -> TYPE_STUDENT_EMPTY
            Role.TUTOR -> {
                when (pageType) {
                    PageType.HISTORY -> TYPE_TUTOR_HISTORY_EMPTY
                    else -> TYPE_TUTOR_ONGOING_EMPTY
                }
            }
            else -> TYPE_NOT_EMPTY
        }
    }

    private fun getView(parent: ViewGroup, viewType: Int): View? {
        return when (viewType) {
            TYPE_TUTOR_ONGOING_EMPTY -> {
                LayoutInflater.from(parent.context).inflate(R.layout.view_tutor_classes_empty, parent, false).apply {
                    findViewById<TextView>(R.id.title)?.text = App.getString(R.string.tbqa_list_tut_empty_title)
                    findViewById<TextView>(R.id.desc)?.text = App.getString(R.string.tbqa_list_tut_empty_desc)
                }
            }
            TYPE_STUDENT_EMPTY -> {
                LayoutInflater.from(parent.context).inflate(R.layout.view_student_classes_empty, parent, false).apply {
                    findViewById<View>(R.id.ask_button).setOnClickListener {
                        QuestionAskingEvent.instance.onClick("tbqa_empty")
                        // The container's context is cast to Activity, so this throws
                        // ClassCastException if the container was inflated with a non-Activity
                        // context.
                        AskUtil.startAskingQuestion(parent.context as Activity, "time_based")
                    }
                }
            }
            // Inflates the same layout and strings as the ongoing case; the separate type only
            // changes the tag that notifyDataChanged compares.
            TYPE_TUTOR_HISTORY_EMPTY -> {
                LayoutInflater.from(parent.context).inflate(R.layout.view_tutor_classes_empty, parent, false).apply {
                    findViewById<TextView>(R.id.title)?.text = App.getString(R.string.tbqa_list_tut_empty_title)
                    findViewById<TextView>(R.id.desc)?.text = App.getString(R.string.tbqa_list_tut_empty_desc)
                }
            }
            else -> null
        }
    }


}
