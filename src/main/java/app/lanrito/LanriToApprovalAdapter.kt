/*
 * Shows a list of highlighted consent texts, each with a tappable check icon, and reports whether
 * every item is checked. setData stores the rows and resets a parallel list of approval flags to
 * false. onBindViewHolder wires each row's icon to flip its flag and push the result of
 * updateApprovalAll into the shared SingleLiveEvent. It wires each row's text to pass that row's
 * url and highlight to the UrlClickListener.
 */
package app.lanrito

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.architecture.SingleLiveEvent
import app.resources.ColorRes2
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui3.getHighlightedString
import co.gallara.datamodel.model.transaction.student.HighlightContent

class LanriToApprovalAdapter(
    private val urlClickListener: UrlClickListener,
    private val approvalAllAgreeEvent: SingleLiveEvent<Boolean>
) : RecyclerView.Adapter<LanriToApprovalViewHolder>() {

    private var highlights: List<HighlightContent> = listOf()
    /**
     * Same length as highlights after setData, indexed by adapter position.
     */
    private var approvalStates: MutableList<Boolean> = mutableListOf()

    private fun updateApprovalAll() {
        // True only if every flag is set; with 3 rows and 2 checked it posts false.
        approvalAllAgreeEvent.value = approvalStates.all { it }
    }

    override fun getItemCount(): Int {
        return highlights.size
    }

    fun setData(data: List<HighlightContent>) {
        highlights = data
        approvalStates = MutableList(data.size, { false })
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: LanriToApprovalViewHolder, position: Int) {
        holder.itemView.run {
            findViewById<ImageView>(ViewIds.icon).isSelected = approvalStates[position]
            findViewById<ImageView>(ViewIds.icon).setOnClickListener {
                // Reads the icon before it flips, so the stored flag and the icon end up equal.
                approvalStates[position] = !findViewById<ImageView>(ViewIds.icon).isSelected
                findViewById<ImageView>(ViewIds.icon).isSelected = !findViewById<ImageView>(ViewIds.icon).isSelected
                updateApprovalAll()
            }
            findViewById<TextView>(ViewIds.description).text = getHighlightedString(highlights[position].content, highlights[position].highlight,
                    ColorRes2.blue100, false)
            findViewById<TextView>(ViewIds.description).setOnClickListener {
                urlClickListener.onWebLinkClick(highlights[position].url, highlights[position].highlight)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanriToApprovalViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.item_annual_plan_approval, parent, false)
        return LanriToApprovalViewHolder(
            view
        )
    }
}
