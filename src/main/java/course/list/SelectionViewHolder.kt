/*
 * A view holder with no fields of its own; the adapter finds child views through itemView.
 */
package course.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SelectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
