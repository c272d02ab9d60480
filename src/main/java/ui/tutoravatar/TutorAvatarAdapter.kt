/*
 * Shows matching tutors as circular avatar images in a RecyclerView. setData diffs the incoming
 * list against the held tutors, dispatches the changes and then replaces the held list. addTutor
 * appends through that same path. Each item binds only the candidate's profile picture URL.
 */
package ui.tutoravatar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import app.resources.LayoutIds
import app.resources.ViewIds

import app.ui.BaseListAdapter

import app.ui3.MatchingCandidateDiffCallback
import app.ui3.setCircledImageUrl

import co.gallara.datamodel.model.question.chat.MatchingCandidate

import de.hdodenhof.circleimageview.CircleImageView

class TutorAvatarAdapter : BaseListAdapter<RecyclerView.ViewHolder, List<MatchingCandidate>?>() {
    private val tutors = arrayListOf<MatchingCandidate>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TutorAvatarViewHolder {
        return TutorAvatarViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.item_tutor_avatar, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TutorAvatarViewHolder).apply {
            (itemView.findViewById<View>(ViewIds.image) as CircleImageView).setCircledImageUrl(tutors[position].profilePicUrl)
        }
    }

    override fun setData(list: List<MatchingCandidate>?) {
        // A null list is ignored, and the current tutors stay unchanged.
        list?.let {
            val diff = DiffUtil.calculateDiff(MatchingCandidateDiffCallback(tutors, it))
            diff.dispatchUpdatesTo(this)
            tutors.apply {
                clear()
                addAll(it)
            }
        }
    }

    fun addTutor(tutor: MatchingCandidate) {
        // A tutor whose id is already present is skipped. Otherwise a fresh copy with the tutor
        // appended goes to setData, because passing tutors itself would be cleared before its
        // contents were re-added.
        if (tutors.none { it.id == tutor.id }) {
            val mutableList = arrayListOf<MatchingCandidate>()
            mutableList.addAll(tutors)
            mutableList.add(tutor)
            setData(mutableList)
        }
    }

    override fun getItemViewType(position: Int): Int = 0
    override fun getItemCount(): Int = tutors.size
}
