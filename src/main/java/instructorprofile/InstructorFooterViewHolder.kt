/*
 * Inflates the fixed footer row of the instructor profile list, which needs no data binding.
 */
package instructorprofile

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources.R
import app.ui2.inflate

class InstructorFooterViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(R.layout.item_instructor_profile_footer))
