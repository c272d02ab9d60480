/*
 * Shows Subscription rows in a RecyclerView, and the isCurrentPlan flag picks one row layout for
 * the whole adapter. setData replaces the backing list and redraws every row. onBindViewHolder
 * wraps each subscription in a BillingDetailViewModel and binds it to the row's viewModel
 * variable. Only history rows forward taps, by position, to listItemClickListener.
 */
package co.drasalix.gallara.feature.payment.billinghistory

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.drasalix.gallara.BR
import co.drasalix.gallara.adapter.BaseBindingHolder
import co.drasalix.gallara.adapter.BaseDataAdapter
import co.drasalix.gallara.databinding.ItemBillingCurrentPlanBinding
import co.drasalix.gallara.databinding.ItemBillingHistoryPlanBinding
import co.drasalix.gallara.interfaces.BaseListItemClickListener
import co.gallara.datamodel.model.transaction.student.googleIAP.Subscription

/**
 * isCurrentPlan is fixed for each instance, so viewType is ignored and all rows share one layout.
 */
class BillingHistoryAdapter(val isCurrentPlan: Boolean = false) : BaseDataAdapter() {

    private val data = arrayListOf<Subscription>()
    var listItemClickListener: BaseListItemClickListener? = null

    override fun setData(dataList: List<*>?) {
        data.clear()
        // Passing null empties the list, which clears every row. Elements are cast to Subscription
        // as they are added.
        dataList?.let { data.addAll(dataList as List<Subscription>) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (isCurrentPlan) {
            val binding = ItemBillingCurrentPlanBinding.inflate(inflater, parent, false)
            BaseBindingHolder.newInstance(binding)
        } else {
            val binding = ItemBillingHistoryPlanBinding.inflate(inflater, parent, false)
            BaseBindingHolder.newInstance(binding).also { holder ->
                binding.clickArea.setOnClickListener {
                    // The position is read when the tap happens, because holders are reused. Taps
                    // while the row has no position, such as during removal, are dropped.
                    holder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { listItemClickListener?.onItemClick(holder.adapterPosition) }
                }
            }
        }
    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: BaseBindingHolder, position: Int) {
        holder.binding.setVariable(BR.viewModel, BillingDetailActivity.BillingDetailViewModel(data[position]))
    }
}
