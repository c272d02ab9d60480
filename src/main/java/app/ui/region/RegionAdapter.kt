/*
 * Lists CountryFlag choices with single selection, starting from the region stored in AppPrefs. A
 * click moves the selection, rebinds the old and new rows so only one shows as selected, and then
 * calls itemSelectAction. The caller reads selectedRegion to learn the choice, since the selection
 * lives only in this adapter and is not written back to preferences here.
 */
package app.ui.region

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.drasalix.gallara.view.CustomSelectionView
import co.gallara.datamodel.enumeration.Region
import app.config2.AppPrefs
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui3.getString

class RegionAdapter(
    private val itemSelectAction: () -> Unit
) : RecyclerView.Adapter<RegionAdapter.RegionViewHolder>() {

    private val regions = mutableListOf<CountryFlag>()
    /**
     * Read once at construction and kept across setData, so replacing the list keeps the same
     * region selected while it is still present.
     */
    private var currentRegion: Region = AppPrefs.getRegion()

    private fun indexOfRegion(region: Region): Int = regions.indexOfFirst { it.region == region }

    /**
     * Null when the current region is not in the list, for example before setData has run.
     */
    val selectedRegion: CountryFlag?
        get() = regions.firstOrNull { it.region == currentRegion }

    fun setData(dataList: List<CountryFlag>) {
        regions.clear()
        regions.addAll(dataList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RegionViewHolder {
        return RegionViewHolder(parent)
            .apply {
                // The listener is set once per holder and reads the position at click time, so a
                // recycled holder reports the row it currently shows.
                itemView.setOnClickListener { handleItemClick(this, it) }
            }
    }

    override fun onBindViewHolder(holder: RegionViewHolder, position: Int) {
        with(regions[position]) {
            holder.itemView.findViewById<CustomSelectionView>(ViewIds.customSelectionView)
                .apply {
                    setLeftImageResource(flagIcon)
                    setText(getString(countryName))
                    setIsSelect(region == currentRegion)
                }
        }
    }

    override fun getItemCount(): Int = regions.size

    private fun handleItemClick(holder: RegionViewHolder, view: View) {
        // NO_POSITION occurs while a row is being removed or the adapter is mid-update; returning
        // early avoids indexing regions with -1.
        if (holder.absoluteAdapterPosition == RecyclerView.NO_POSITION) return

        val oldIndex = indexOfRegion(currentRegion)
        currentRegion = regions[holder.absoluteAdapterPosition].region

        // Rebinding just these two rows clears the old check mark and sets the new one without a
        // full refresh.
        notifyItemChanged(oldIndex)
        notifyItemChanged(holder.absoluteAdapterPosition)

        this.itemSelectAction()
    }

    inner class RegionViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(LayoutIds.item_select_region, parent, false)
        )
}
