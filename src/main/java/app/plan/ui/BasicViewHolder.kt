/*
 * A RecyclerView holder that only wraps a view and has no binding logic of its own.
 */
package app.plan.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class BasicViewHolder(view: View) : RecyclerView.ViewHolder(view)
