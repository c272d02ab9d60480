/*
 * Shows a fixed list of styled text lines in a RecyclerView, one row per element. Each row is
 * inflated from the bundle discount layout, and the element is written into that row's text view.
 */
package bundle.ui

import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds
import app.resources.ViewIds

class BundleDiscountAdapter(
    private val items: List<SpannableStringBuilder>
) : RecyclerView.Adapter<BundleDiscountViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BundleDiscountViewHolder, position: Int) {
        // The view is looked up on every bind because the holder keeps no view references of its
        // own.
        holder.itemView.findViewById<TextView>(ViewIds.bundleDiscount).text = items[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BundleDiscountViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return BundleDiscountViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.holder_bundle_plan_discount, parent, false))
    }
}
