/*
 * Shows a list of LannoZa items in a RecyclerView where at most one row is marked as selected,
 * with a visible check, a bold title and a darker text color. The selection lives in
 * selectedPosition. It changes either from outside through setSelectedPosition or from a row tap,
 * which also reports the tapped position to listItemClickListener. Both paths notify the old and
 * new rows so that onBindViewHolder redraws them with the right style.
 */
package co.drasalix.gallara.feature.garvanix.phase1.lannoza

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import co.drasalix.gallara.R
import co.drasalix.gallara.adapter.BaseBindingHolder
import co.drasalix.gallara.adapter.BaseDataAdapter
import co.drasalix.gallara.databinding.ItemLannoZaBottomsheetBinding
import co.drasalix.gallara.interfaces.BaseListItemClickListener
import co.drasalix.gallara.interfaces.BaseSelectedPosition
import co.drasalix.gallara.application.App
import co.gallara.datamodel.model.garvanix.LannoZa

class LannoZaBottomSheetAdapter : BaseDataAdapter<BaseBindingHolder, List<LannoZa>>(), BaseSelectedPosition {
    /**
     * Private copy of the items: setData replaces its contents, so later additions or removals on
     * the caller's list do not reach the adapter.
     */
    private val data = mutableListOf<LannoZa>()
    var listItemClickListener: BaseListItemClickListener? = null

    /**
     * A null list is ignored and the previous rows stay. selectedPosition is not reset here, so
     * after a shorter list arrives it can point past the end and then no row shows as selected.
     */
    override fun setData(dataList: List<LannoZa>?) {
        if (dataList != null) {
            data.clear()
            data.addAll(dataList)
            notifyDataSetChanged()
        }
    }

    /**
     * Starts at 0, so the first row shows as selected before any tap or setSelectedPosition call.
     */
    private var selectedPosition = 0

    override fun setSelectedPosition(position: Int) {
        if (position != selectedPosition) {
            // Both the old and the new row are notified so their bind code runs again. Choosing
            // the current position again does nothing.
            notifyItemChanged(selectedPosition)
            notifyItemChanged(position)
            selectedPosition = position
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingHolder {
        val binding = DataBindingUtil.inflate<ItemLannoZaBottomsheetBinding>(LayoutInflater.from(parent.context), R.layout.item_study_guide_bottomsheet, parent, false)
        val holder = BaseBindingHolder.newInstance(binding)
        // The listener is attached once per holder and reads adapterPosition at tap time, because
        // a recycled holder shows different rows over its life.
        binding.layout_2.setOnClickListener {
            holder.adapterPosition.let {
                // NO_POSITION means the holder no longer maps to a row, so the tap is dropped.
                if (it != RecyclerView.NO_POSITION) {
                    notifyItemChanged(selectedPosition)
                    notifyItemChanged(it)
                    selectedPosition = it
                    listItemClickListener?.onItemClick(it)
                }
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: BaseBindingHolder, position: Int) {
        val binding = holder.binding as ItemLannoZaBottomsheetBinding
        binding.data = data[position]

        if (position == selectedPosition) {
            binding.check.visibility = View.VISIBLE
            binding.textViewTitle.setTextColor(App.getColor(R.color.text100))
            binding.textViewTitle.setTypeface(null, Typeface.BOLD)
        } else {
            // INVISIBLE rather than GONE keeps the check's space, so the row layout does not shift
            // when the selection moves.
            binding.check.visibility = View.INVISIBLE
            binding.textViewTitle.setTextColor(App.getColor(R.color.text80))
            binding.textViewTitle.setTypeface(null, Typeface.NORMAL)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
