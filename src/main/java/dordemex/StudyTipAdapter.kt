/*
 * Shows study tips as a list of cards. setData replaces the whole list and redraws every row. Each
 * row shows the tip text, a background pattern picked by its position, and a premium icon when the
 * tip is premium. A click reports the tip at the holder's current position.
 */
package dordemex

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui2.visibleIf
import co.gallara.datamodel.model.dordemex.StudyTip

internal class StudyTipAdapter(
    val tipClickEvent: (StudyTip) -> Unit
) : RecyclerView.Adapter<StudyTipAdapter.TipViewHolder>() {
    private val tips = mutableListOf<StudyTip>()

    override fun getItemCount(): Int = tips.size

    fun setData(data: List<StudyTip>) {
        tips.clear()
        tips.addAll(data)
        notifyDataSetChanged()
    }

    @DrawableRes
    private fun getTipBackgroundRes(position: Int): Int {
        // The pattern cycles every three rows; for example, position 4 gives 4 % 3 = 1, which is
        // pattern 2.
        return when (position % 3) {
            0 -> DrawableIds.ic_tip_bg_pattern_1
            1 -> DrawableIds.ic_tip_bg_pattern_2
            2 -> DrawableIds.ic_tip_bg_pattern_3
            else -> DrawableIds.ic_tip_bg_pattern_1
        }
    }

    override fun onBindViewHolder(holder: TipViewHolder, position: Int) {
        val tip = tips[position]
        holder.itemView.run {
            findViewById<TextView>(ViewIds.tipTitle).text = tip.content
            findViewById<ImageView>(ViewIds.bgImage).setImageResource(getTipBackgroundRes(position))
            findViewById<ImageView>(ViewIds.premiumIcon).visibleIf(tip.isPremium)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TipViewHolder {
        val tipVH = TipViewHolder(
            LayoutInflater.from(parent.context).inflate(
                LayoutIds.item_study_tip,
                parent,
                false
            )
        ).apply {
            itemView.setOnClickListener {
                // A holder whose row has just been removed has no position, so the click is
                // dropped.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    tipClickEvent(tips[adapterPosition])
                }
            }
        }

        // Clips the background image to the outline of its view.
        tipVH.itemView.findViewById<ImageView>(ViewIds.bgImage).clipToOutline = true
        return tipVH
    }

    internal inner class TipViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
