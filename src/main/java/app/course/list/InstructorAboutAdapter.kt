/*
 * Shows a list of InstructorAbout entries, each in an InstructorSubAboutViewHolder; callers
 * replace the whole list through setData, which copies the entries in and triggers a full rebind.
 */
package app.course.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.gallara.datamodel.model.instructor.InstructorAbout
import instructorprofile.InstructorSubAboutViewHolder

class InstructorAboutAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val list = mutableListOf<InstructorAbout>()

    override fun getItemCount() = list.size

    /**
     * Every row uses the same holder type, so this cast matches every holder built by
     * onCreateViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as InstructorSubAboutViewHolder).bindData(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return InstructorSubAboutViewHolder(parent)
    }

    fun setData(newList: List<InstructorAbout>) {
        list.clear()
        list.addAll(newList)
        notifyDataSetChanged()
    }
}
