/*
 * Shows a list of packages as cards, picking one of two layouts for each item from its isFocus
 * flag. setData swaps in a new list and redraws every row. onCreateViewHolder inflates the layout
 * for the view type, and onBindViewHolder passes the package to that layout through the packageObj
 * binding variable. A tap on a card reports the row's adapter position to an optional listener.
 */
package co.drasalix.gallara.feature.payment.common

import android.view.LayoutInflater
import android.view.ViewGroup
import co.drasalix.gallara.BR
import co.drasalix.gallara.adapter.BaseBindingHolder
import co.drasalix.gallara.adapter.BaseDataAdapter
import co.drasalix.gallara.databinding.ItemPackageSubscriptionFeaturedBinding
import co.drasalix.gallara.databinding.ItemPackageSubscriptionNormalBinding
import co.drasalix.gallara.interfaces.BaseListItemClickListener
import co.gallara.datamodel.model.transaction.student.Package

class SubscriptionAdapter : BaseDataAdapter<BaseBindingHolder, List<Package>>() {

    companion object {
        /**
         * Both constants are view types returned by getItemViewType. onCreateViewHolder checks
         * only for FEATURED, so any other value gets the normal layout.
         */
        const val FEATURED = 1
        const val NORMAL = 2
    }

    var listItemClickListener : BaseListItemClickListener? = null

    private var data: List<Package> = ArrayList()

    /**
     * The list reference is replaced without diffing, so every visible row is rebound.
     */
    override fun setData(dataList: List<Package>) {
        data = dataList
        notifyDataSetChanged()
    }

    override fun getItemCount() = data.size

    override fun getItemViewType(position: Int): Int {
        val pkg: Package = data[position]
        // For example, packages [focused, plain] give view types [1, 2].
        return if (pkg.isFeatured()) {
            FEATURED
        } else {
            NORMAL
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == FEATURED) {
            val binding = ItemPackageSubscriptionFeaturedBinding.inflate(inflater, parent, false)
            val holder =  BaseBindingHolder.newInstance(binding)
            binding.card.setOnClickListener {
                // adapterPosition is -1 (RecyclerView.NO_POSITION) while the holder has no valid
                // position, such as during removal, so such taps are ignored.
                if (holder.adapterPosition != -1) {
                    listItemClickListener?.onItemClick(holder.adapterPosition)
                }
            }

            holder
        } else {
            val binding = ItemPackageSubscriptionNormalBinding.inflate(inflater, parent, false)
            val holder =  BaseBindingHolder.newInstance(binding)
            binding.card.setOnClickListener {
                if (holder.adapterPosition != -1) {
                    listItemClickListener?.onItemClick(holder.adapterPosition)
                }
            }

            holder
        }
    }

    override fun onBindViewHolder(holder: BaseBindingHolder, position: Int) {
        // Both layouts accept the package through the same packageObj variable, so one call serves
        // either holder type.
        holder.binding.setVariable(BR.packageObj, data[position])
    }

    private fun Package.isFeatured(): Boolean {
        return this.isFocus
    }
}
