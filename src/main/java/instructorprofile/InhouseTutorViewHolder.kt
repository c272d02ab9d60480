/*
 * Binds the tutor section of the instructor profile: a title and subtitle, an optional "ask"
 * button and a nested horizontal list of in-house tutors. The outer holder stores the section's
 * tutor click callback in a field. Its inner adapter and row holders are inner classes so each row
 * can read that field when tapped. Binding replaces the nested adapter with a fresh one filled
 * from the section's tutor list.
 */
package instructorprofile

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.course.list.InstructorTab.TutorSection
import app.resources.R
import app.ui2.dp
import app.ui2.inflate
import app.ui2.visibleIf
import app.ui3.getDrawable
import app.ui3.getString
import app.ui3.setAvatar
import co.gallara.datamodel.model.instructor.InhouseTutor

class InhouseTutorViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    parent.inflate(R.layout.item_instructor_profile_tutor)
) {
    /**
     * This is set during bindData and read by every InhouseTutorItemViewHolder click. It stays
     * null until a section with at least one tutor is bound.
     */
    private var tutorClickAction: ((InhouseTutor) -> Unit)? = null

    private fun onAskClicked(data: TutorSection, view: View) {
        data.askAction?.invoke()
    }

    fun bindData(data: TutorSection) {
        itemView.findViewById<TextView>(R.id.title).text = data.title
        itemView.findViewById<TextView>(R.id.subTitle).text = data.subTitle
        // The ask button, its plus icon and its label are only set up when the instructor offers a
        // tutor service. This branch never hides them.
        if (data.instructor.hasTutorService()) {
            itemView.findViewById<View>(R.id.fenneLix).apply {
                visibility = View.VISIBLE
                setOnClickListener { view -> onAskClicked(data, view) }
            }
            itemView.findViewById<ImageView>(R.id.icon).setImageDrawable(getDrawable(R.drawable.ic_plus))
            itemView.findViewById<TextView>(R.id.askText).text = getString(R.string.common_ask)
        }
        // When the tutor list is empty, the nested list, its title and the stored callback are all
        // left untouched.
        if (data.inhouseTutorList.isNotEmpty()) {
            tutorClickAction = data.tutorClickAction
            itemView.findViewById<TextView>(R.id.inhouseTutorTitle)
                .visibleIf(data.instructor.hasTutorService())
            itemView.findViewById<RecyclerView>(R.id.inhouseTutorRecyclerView).apply {
                adapter = InhouseTutorAdapter().apply { setData(data.inhouseTutorList) }
                // The count check keeps repeated binds from stacking another spacing decoration on
                // the same RecyclerView.
                if (itemDecorationCount == 0) addItemDecoration(TutorItemSpacingDecoration())
            }
        }
    }

    inner class InhouseTutorAdapter : RecyclerView.Adapter<InhouseTutorItemViewHolder>() {
        private val tutors = mutableListOf<InhouseTutor>()
        override fun getItemCount() = tutors.size
        /**
         * Copies the list rather than keeping the caller's reference, then redraws every row.
         */
        fun setData(data: List<InhouseTutor>) {
            tutors.clear()
            tutors.addAll(data)
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: InhouseTutorItemViewHolder, position: Int) {
            holder.bindData(tutors[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            InhouseTutorItemViewHolder(parent)
    }

    inner class InhouseTutorItemViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        parent.inflate(R.layout.item_recent_ask_tutor)
    ) {
        private fun onTutorClicked(tutor: InhouseTutor, view: View) {
            tutorClickAction?.invoke(tutor)
        }

        /**
         * A followed tutor gets the favorite badge even if it also answered recently. Otherwise
         * the most-recent badge applies, and if neither is true there is no badge.
         */
        private fun badgeResource(tutor: InhouseTutor) = when {
            tutor.isFollowed -> R.drawable.ic_badge_favorite
            tutor.isRecentAnswered -> R.drawable.ic_badge_mostrecent
            else -> null
        }

        fun bindData(tutor: InhouseTutor) {
            itemView.run {
                findViewById<ImageView>(R.id.tutorAvatar).setAvatar(tutor.profilePicUrl)
                findViewById<TextView>(R.id.name).text = tutor.displayName
                findViewById<ConstraintLayout>(R.id.seeMoreBackground).visibility = View.GONE
                // The badge is cleared first because row views are reused, so a tutor without a
                // badge must not keep the previous tutor's icon.
                findViewById<ImageView>(R.id.badge).setImageDrawable(null)
                badgeResource(tutor)?.run { findViewById<ImageView>(R.id.badge).setImageResource(this) }
                setOnClickListener { onTutorClicked(tutor, it) }
            }
        }
    }

    inner class TutorItemSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Adds 6dp on the left and right of each tutor, giving 12dp between neighbours and no
            // vertical spacing.
            outRect.set(dp(6), 0, dp(6), 0)
        }
    }
}
