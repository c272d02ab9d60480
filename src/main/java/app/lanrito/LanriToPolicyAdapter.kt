/*
 * Shows a read-only list of highlighted policy texts. setData replaces the rows and redraws
 * everything, and tapping a row's text passes its url and highlight to the UrlClickListener.
 */
package app.lanrito

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ColorRes2
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui3.getHighlightedString
import co.gallara.datamodel.model.transaction.student.HighlightContent

class LanriToPolicyAdapter(private val urlClickListener: UrlClickListener) : RecyclerView.Adapter<LanriToPolicyViewHolder>() {

    private var highlights: List<HighlightContent> = listOf()

    override fun getItemCount(): Int {
        return highlights.size
    }

    fun setData(data: List<HighlightContent>) {
        highlights = data
        // Full redraw, since no item-level change is computed.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: LanriToPolicyViewHolder, position: Int) {
        holder.itemView.run {
            // Renders content with the highlight text coloured blue100, using the same helper and
            // arguments as the approval list.
            findViewById<TextView>(ViewIds.policyDescription).text = getHighlightedString(highlights[position].content, highlights[position].highlight,
                    ColorRes2.blue100, false)
            findViewById<TextView>(ViewIds.policyDescription).setOnClickListener {
                // The highlight string doubles as the title given to the listener.
                urlClickListener.onWebLinkClick(highlights[position].url, highlights[position].highlight)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanriToPolicyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.item_annual_plan_policy, parent, false)
        return LanriToPolicyViewHolder(
            view
        )
    }
}
