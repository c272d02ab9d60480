/*
 * Picture-card adapter that looks endless: getItemCount reports Int.MAX_VALUE, and
 * onBindViewHolder maps each position back into the data with a modulo. setData replaces the whole
 * list and redraws every row, so callers must pass the full set each time.
 */
package onboarding.intro

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui2.dp
import app.ui3.setPictureSource
import co.gallara.datamodel.model.picture.Pictures

class WelcomeCardAdapter : RecyclerView.Adapter<WelcomeCardAdapter.ViewHolder>() {

    private val items = mutableListOf<Pictures>()

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    fun setData(dataList: List<Pictures>) {
        items.clear()
        items.addAll(dataList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.item_welcome_card, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // With no data the modulo would divide by zero, so holders stay unbound instead. For
        // example, with 3 pictures, position 7 binds item 7 % 3 = 1.
        if (items.size == 0) return
        // The item count is unbounded, so positions wrap around the data
        val infinitePosition = position % items.size

        val imageCard = holder.itemView.findViewById<ImageView>(ViewIds.card)

        imageCard.setPictureSource(items[infinitePosition], dp(180), 8)
    }

    /**
     * Keeps the strip scrollable far past the real data, since positions only wrap in
     * onBindViewHolder.
     */
    override fun getItemCount(): Int = Int.MAX_VALUE

}
