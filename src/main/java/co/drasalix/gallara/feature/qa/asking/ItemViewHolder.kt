/*
 * Abstract RecyclerView holder that finds the title, tick and arrow views once, on construction,
 * and leaves binding of an item of type E to subclasses through bindData.
 */
package co.drasalix.gallara.feature.qa.asking

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import co.drasalix.gallara.R

/**
 * View holder for item list UI.
 */
abstract class ItemViewHolder<in E>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * The item layout must contain this id, because a missing view fails the non-null property
     * during construction.
     */
    val title: TextView = itemView.findViewById(R.id.title)

    val tick: ImageView = itemView.findViewById(R.id.tick)

    val arrow: ImageView = itemView.findViewById(R.id.arrow)

    /**
     * Flag that express if item is selected.
     */
    var isSelected: Boolean = false

    abstract fun bindData(data: E)

    fun bindData(data: E, payLoads: List<Any>) {

    }
}
