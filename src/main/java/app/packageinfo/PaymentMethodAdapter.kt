/*
 * RecyclerView adapter that lists PaymentMethod items, binding each into a PaymentMethodView sized
 * from screen width and item count. setData replaces the whole list and refreshes everything. Taps
 * are forwarded to a single optional listener with the bound item.
 */
package app.packageinfo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.camera.getScreenWidth
import co.drasalix.gallara.R
import app.resources.LayoutIds
import app.resources.ViewIds
import co.drasalix.gallara.view.PaymentMethodView
import co.gallara.datamodel.model.transaction.student.PaymentMethod

class PaymentMethodAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<PaymentMethod>()
    /**
     * Stays null until setOnClickListener is called; taps are ignored until then.
     */
    private var listener: OnPaymentMethodClickListener? = null

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val childView = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.item_payment_method, parent, false)
        return PaymentMethodViewHolder(childView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val paymentMethodView = holder.itemView.findViewById<PaymentMethodView>(ViewIds.item)
        bindPaymentMethod(paymentMethodView, position)
    }

    private fun bindPaymentMethod(paymentMethodView: PaymentMethodView, position: Int) {
        val paymentMethod = items[position]
        // Layout params are rebuilt on every bind because the width depends on the current item
        // count.
        paymentMethodView.layoutParams = paymentMethodView.context.createItemLayoutParams()
        paymentMethodView.setPaymentMethod(paymentMethod)
        paymentMethodView.setOnClickListener {
            // Reports the item captured at bind time.
            listener?.onClick(paymentMethod)
        }
    }

    private fun Context.createItemLayoutParams(): ViewGroup.LayoutParams {
        // Two or three methods share the screen width; otherwise each takes a quarter of it
        val width = when (items.size) {
            // Example with a screen width of 1080: three items give 360 each; one item or five
            // items give 270, so five exceed the width.
            2, 3 -> getScreenWidth() / items.size
            else -> getScreenWidth() / 4
        }
        // Height comes from a fixed dimension and is truncated to whole pixels.
        val height = resources.getDimension(R.dimen.payment_method_view_height)
        return ConstraintLayout.LayoutParams(width, height.toInt())
    }

    fun setData(dataList: List<PaymentMethod>) {
        items.clear()
        items.addAll(dataList)
        // Refreshes the full list, since any size change also changes every item's width.
        notifyDataSetChanged()
    }

    fun setOnClickListener(onClickListener: OnPaymentMethodClickListener) {
        this.listener = onClickListener
    }

    interface OnPaymentMethodClickListener {
        fun onClick(paymentMethod: PaymentMethod)
    }

    class PaymentMethodViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
