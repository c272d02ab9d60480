/*
 * Shows a list of strings, one per row. Each row is inflated from the package-sheet disclaimer
 * layout, and its string goes into the row's description text view. setData swaps in a new list
 * and redraws every row.
 */
package app.payment.plan

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds
import app.resources.ViewIds

class DescriptionListAdapter : RecyclerView.Adapter<DisclaimerViewHolder>() {
    var descriptionList = listOf<String>()
    override fun getItemCount(): Int = descriptionList.size

    fun setData(data:List<String>){
        descriptionList = data
        // Refreshes every row because no per-item difference is computed. An empty list simply
        // shows no rows.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: DisclaimerViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(ViewIds.description).text = descriptionList[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DisclaimerViewHolder {
        val disclaimerView = LayoutInflater.from(parent.context).inflate(LayoutIds.item_package_sheet_disclaimer, parent, false)
        return DisclaimerViewHolder(disclaimerView)
    }

}
