/*
 * Lists instructor cards in a RecyclerView, each showing a name, a subject and a circular avatar.
 * setData replaces the whole backing list and redraws every row. A tap on a card passes that
 * card's Instructor to the callback given at construction.
 */
package app.tutor.dashboard

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.BaseViewHolder
import app.ui2.inflate
import app.ui3.setCircledImageUrl
import co.gallara.datamodel.model.instructor.Instructor

class InstructorAdapter(
    private val onInstructorClick: (Instructor) -> Unit
): RecyclerView.Adapter<InstructorAdapter.InstructorViewHolder>() {

    private val instructors = mutableListOf<Instructor>()

    /**
     * Copies into the adapter's own list, so later changes to the caller's list stay hidden until
     * setData runs again.
     */
    fun setData(data: List<Instructor>) {
        this.instructors.clear()
        this.instructors.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = instructors.count()
    override fun onBindViewHolder(holder: InstructorAdapter.InstructorViewHolder, position: Int) {
        holder.bindData(instructors[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstructorViewHolder =
            InstructorViewHolder(parent)

    inner class InstructorViewHolder(parent: ViewGroup) : BaseViewHolder<Instructor>(parent.inflate(LayoutIds.item_instructor_card)) {

        override fun bindData(data: Instructor) {
            itemView.apply {
                findViewById<TextView>(ViewIds.name).text = data.name
                findViewById<TextView>(ViewIds.subject).text = data.subjectDescription
                findViewById<ImageView>(ViewIds.image).setCircledImageUrl(data.avatar)

                // Set on each bind, so a recycled row reports the instructor it currently shows.
                setOnClickListener { onInstructorClick.invoke(data) }
            }
        }
    }
}
