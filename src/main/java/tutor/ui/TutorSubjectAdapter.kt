/*
 * Renders a selectable subject list headed by a title row, lets the user toggle subjects, and
 * reports each change to a listener given at construction. getItemViewType marks position 0 as the
 * title, onCreateViewHolder inflates the matching layout, and onBindViewHolder routes to bindTitle
 * or bindSubjectItem. Toggling changes isSelected on the TutorExpectedSubject objects in place, so
 * the caller's list sees the new state. The listener is then told, and every row is redrawn.
 */
package tutor.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ColorRes2
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui3.getColor
import app.ui3.getString
import co.gallara.datamodel.model.account.tutorsignup.TutorExpectedSubject

/**
 * The subjects list is held as passed in, and toggleSubject changes its items directly.
 */
class TutorSubjectAdapter(private val subjects: List<TutorExpectedSubject>,
                          private val listener: OnSubjectItemClickListener) : RecyclerView.Adapter<TutorSubjectAdapter.TutorSubjectViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        // The first row is the title header, the rest are subjects
        return when (position) {
            0 -> VIEW_TYPE_TITLE
            else -> VIEW_TYPE_ITEM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TutorSubjectViewHolder {
        return TutorSubjectViewHolder(when (viewType) {
            VIEW_TYPE_TITLE -> LayoutInflater
                    .from(parent.context)
                    .inflate(LayoutIds.view_tutor_choose_subjects_title, parent, false)
            else -> LayoutInflater
                    .from(parent.context)
                    .inflate(LayoutIds.view_tutor_choose_subjects_item, parent, false)
        }
        )
    }

    override fun onBindViewHolder(holder: TutorSubjectViewHolder, position: Int) {
        when (holder.itemViewType) {
            VIEW_TYPE_TITLE -> bindTitle(holder)
            else -> bindSubjectItem(holder, position)
        }
    }

    /**
     * The count equals subjects.size, and position 0 is taken by the title row, so subject rows
     * fill positions 1 through size-1.
     */
    override fun getItemCount() = subjects.size


    private fun bindTitle(holder: TutorSubjectViewHolder) {
        holder.view.findViewById<TextView>(ViewIds.chooseSubjectsHint).text = getString(StringResourceIds.tutor_profile_edit_subject)
    }

    /**
     * Indexes subjects by the adapter position. Selected items get the blue check and text80
     * colour, and the others get the grey check and text60.
     */
    private fun bindSubjectItem(holder: TutorSubjectViewHolder, position: Int) {
        holder.view.findViewById<ImageView>(ViewIds.checkIcon).setImageResource(if (subjects[position].isSelected) {
            DrawableIds.ic_blue_check
        } else {
            DrawableIds.ic_grey_check
        })
        holder.view.findViewById<TextView>(ViewIds.subjectTitle).text = subjects[position].name
        holder.view.findViewById<TextView>(ViewIds.subjectTitle).setTextColor(getColor(if (subjects[position].isSelected) {
            ColorRes2.text80
        } else {
            ColorRes2.text60
        }))
        // The captured position stays correct because each toggle calls notifyDataSetChanged,
        // which rebinds the row.
        holder.view.setOnClickListener { toggleSubject(position) }
    }

    /**
     * The flag is flipped before the listener is called, so the listener receives the new value.
     * For example, a subject with isSelected false reports true.
     */
    private fun toggleSubject(position: Int) {
        subjects[position].isSelected = subjects[position].isSelected.not()
        listener.onSubjectItemClick(subjects[position].id, subjects[position].isSelected)
        notifyDataSetChanged()
    }

    companion object {
        /**
         * Any two distinct values work, as long as getItemViewType and the when blocks can tell
         * title rows from subject rows.
         */
        private const val VIEW_TYPE_TITLE = 0
        private const val VIEW_TYPE_ITEM = 1
    }

    interface OnSubjectItemClickListener {
        fun onSubjectItemClick(subjectId: Int, isSelect: Boolean)
    }

    class TutorSubjectViewHolder(val view: View) : RecyclerView.ViewHolder(view)
}
