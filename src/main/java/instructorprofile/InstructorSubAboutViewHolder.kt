/*
 * Fills a single about entry with its title, its description and an optional icon loaded from the
 * entry's icon value.
 */
package instructorprofile

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.gallara.datamodel.model.instructor.InstructorAbout
import app.resources.R
import app.ui2.inflate
import app.ui2.load
import app.ui2.visibleIfAndSetup

class InstructorSubAboutViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(R.layout.item_instructor_profile_sub_about)) {
    fun bindData(data: InstructorAbout) {
        itemView.findViewById<TextView>(R.id.title).text = data.title
        itemView.findViewById<TextView>(R.id.content).text = data.description

        // The icon is hidden when the icon value is empty or only whitespace. Otherwise it is
        // loaded into the ImageView inside the setup block.
        itemView.findViewById<ImageView>(R.id.icon).visibleIfAndSetup(!data.icon.isBlank()) {
            it.load(data.icon)
        }
    }
}
