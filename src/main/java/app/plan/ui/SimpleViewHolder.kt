/*
 * Holds a RecyclerView row view without adding any binding behavior.
 */
package app.plan.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SimpleViewHolder(view: View) : RecyclerView.ViewHolder(view)
