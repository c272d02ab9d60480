/*
 * Shows a list of Displayable entries as single text rows and reports taps through the constructor
 * callback as a row position. setData replaces the whole list and redraws. Each bind both sets the
 * row text and attaches a fresh click listener.
 */
package adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.plan.ui.inflate
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui3.getString
import co.gallara.datamodel.model.basic.Displayable

class SelectSchoolAdapter(private val onItemClickAction: (Int) -> Unit) :
    RecyclerView.Adapter<SelectSchoolAdapter.SchoolViewHolder>() {
    private val items: MutableList<Displayable> = mutableListOf()

    override fun getItemCount(): Int = items.size

    fun setData(data: List<Displayable>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SchoolViewHolder, position: Int) {
        val displayable = items[position]
        with(holder.itemView) {
            // An entry with id -1 is shown through the formatted profile_search_use string, with
            // its displayValue as the argument; every other entry shows displayValue as is.
            findViewById<TextView>(ViewIds.textView).text = if (displayable.id == -1) {
                getString(StringResourceIds.profile_search_use, displayable.displayValue)
            } else {
                displayable.displayValue
            }

            // The listener keeps the position given to this bind and is replaced each time the row
            // is bound again.
            setOnClickListener {
                handleItemClick(position, it)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SchoolViewHolder {
        return SchoolViewHolder(parent)
    }

    inner class SchoolViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(parent.inflate(LayoutIds.item_select_school))

    private fun handleItemClick(position: Int, view: View) {
        onItemClickAction(position)
    }
}
