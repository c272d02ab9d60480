/*
 * Shows instructors in a horizontal RecyclerView with CourseItemDecoration spacing. Each bind
 * stores the section's click action and then replaces the adapter's list. The adapter hands that
 * action to every holder it creates.
 */
package app.content

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import course.list.CourseItemDecoration
import app.content.HomeSectionUi.InstructorsUi
import app.resources.ViewIds
import app.ui2.dp
import co.drasalix.gallara.feature.mylearning.HorizontalSectionViewHolder
import co.gallara.datamodel.model.instructor.Instructor

class InstructorsSectionViewHolder(parent: ViewGroup) :
    HorizontalSectionViewHolder<InstructorsUi>(parent) {

    /**
     * Must be set by bindData before the adapter creates its first holder, or reading it throws.
     * bindData sets it before setData, which keeps that order.
     */
    private lateinit var instructorClickAction: (Instructor) -> Unit

    override fun getItemDecoration(): RecyclerView.ItemDecoration? =
        CourseItemDecoration(
            defaultMargin = dp(16),
            spaceBetween = dp(8)
        )

    override fun setup(view: RecyclerView) = view.run {
        this.adapter = InstructorsAdapter()
    }

    override fun bindData(data: InstructorsUi) {
        instructorClickAction = data.instructorClickAction
        (itemView.findViewById<RecyclerView>(ViewIds.recyclerView).adapter as InstructorsAdapter).setData(
            data.instructors
        )
    }

    inner class InstructorsAdapter : RecyclerView.Adapter<InstructorViewHolder>() {
        private val instructors = arrayListOf<Instructor>()

        override fun getItemCount(): Int = instructors.size

        fun setData(data: List<Instructor>) {
            instructors.clear()
            instructors.addAll(data)
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: InstructorViewHolder, position: Int) {
            holder.bindData(data = instructors[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstructorViewHolder {
            // The action is read once here, so a holder keeps the one that was current when it was
            // created, even after later binds set another.
            return InstructorViewHolder(parent, instructorClickAction = instructorClickAction)
        }
    }
}
