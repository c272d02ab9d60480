/*
 * Binds a list of plan items into RecyclerView rows, filling each row's text from a PaymentModel
 * through the formatting extensions in this package. Row clicks go to an optional listener as the
 * row's adapter position. setData replaces the whole list and rebinds every row. Only
 * BillHistoryPlan items are bound; other item kinds leave the row untouched.
 */
package billinghistory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds
import app.resources.ViewIds
import co.gallara.datamodel.model.transaction.student.googleIAP.PaymentModel

/**
 * BillingHistoryAdapter is used for displaying billing history.
 * */
class BillingHistoryAdapter : RecyclerView.Adapter<BillingHistoryAdapter.PlanViewHolder>() {

    /**
     * Receives the position captured when the row was bound, not a model, so the receiver must
     * index into dataList itself.
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    /**
     * Stays null until set; clicks before then do nothing.
     */
    private var itemClickListener: OnItemClickListener? = null

    fun setItemClickListener(listener: OnItemClickListener) {
        itemClickListener = listener
    }

    /**
     * Update dataset of adapter
     *
     * @param data List of dataset
     * */
    fun setData(data: PlanList) {
        // Replaces the list wholesale; nothing is merged or diffed.
        dataList = data
        // Rebinds every row, which also refreshes the positions captured by the click handlers.
        notifyDataSetChanged()
    }

    /**
     * Assigning this directly does not notify the RecyclerView; setData does both steps.
     */
    var dataList: PlanList = emptyList()

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: PlanViewHolder, position: Int) {
        val item = dataList[position]
        when (item) {
            is PaymentViewModel.PlanItem.BillHistoryPlan -> {
                bindPlan(holder, item.data, position)
            }
            else -> Unit
        }
    }

    private fun bindPlan(
        holder: PlanViewHolder,
        model: PaymentModel,
        position: Int
    ) {
        with(holder.view) {
            findViewById<TextView>(ViewIds.historyPlanName).text = model.getPlanTitle()
            findViewById<TextView>(ViewIds.historyPlanPrice).text = model.getPaymentPrice()
            findViewById<TextView>(ViewIds.historyPlanExpireDate).text = model.getPurchaseDate()

            // The label is the same for every row; only the status value beside it varies.
            findViewById<TextView>(ViewIds.statusTitle).text = getStatusTitle()

            findViewById<TextView>(ViewIds.planStatus).apply {
                text = model.getPaymentStatus()
                // Colour follows the raw status: only "waiting" gets yellow100, and everything
                // else gets text80.
                setTextColor(model.getPaymentStatusTextColor())
            }

            // Captures the bind-time position; it stays correct because every list change goes
            // through a full rebind.
            findViewById<View>(ViewIds.billHistoryPlanClickArea).setOnClickListener {
                itemClickListener?.onItemClick(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.billing_history_plan_item_view, parent, false)
        return PlanViewHolder(view)
    }

    class PlanViewHolder(val view: View) : RecyclerView.ViewHolder(view)
}

typealias PlanList = List<PaymentViewModel.PlanItem>
