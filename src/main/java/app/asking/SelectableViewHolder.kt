/*
 * Base RecyclerView holder for selectable rows. It looks up the title, tick and arrow views once
 * at construction, keeps an isSelected flag, and leaves binding of elements to subclasses.
 */
package app.asking

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.R

abstract class SelectableViewHolder<in E>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var isSelected: Boolean = false
    val title = itemView.findViewById<TextView>(R.id.title)
    val tick = itemView.findViewById<ImageView>(R.id.tick)
    val arrow = itemView.findViewById<ImageView>(R.id.arrow)

    abstract fun bindData(element: E)

    @Suppress("UNUSED_PARAMETER")
    fun bindData(element: E, payLoads: List<Any>) {}
}
