/*
 * Wraps an item view as a RecyclerView holder that binds nothing.
 */
package app.asking

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)
