/*
 * Lists payment vendors and tracks one selected row in selectPos, which starts at the first row.
 * Each bind first lets the base adapter pass the vendor to the holder. The row is then styled as
 * selected (selected icon, blue100 text) or unselected (unselected icon, text60 text), depending
 * on whether its position equals selectPos. Tapping a row moves selectPos to that row and rebinds
 * every row.
 */
package app.payment.plan

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableInt
import adapter.BaseListAdapter
import app.resources.ColorRes2
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.BaseViewHolder
import app.ui2.dp
import app.ui3.appCxt
import app.ui3.getColor
import app.ui3.getString

class VendorAdapter : BaseListAdapter<VendorAdapter.VendorViewHolder, PaymentVendor>() {
    override fun getItemLayoutRes(): Int = LayoutIds.view_discount_vendor

    val selectPos = ObservableInt(0)
    /**
     * Returns null for positions outside the current data.
     */
    fun getVendor(pos: Int): PaymentVendor? = getData().getOrNull(pos)

    override fun setData(data: List<PaymentVendor>?) {
        // Selection goes back to the first row whenever new data arrives, before the base class
        // stores it.
        selectPos.set(0)
        super.setData(data)
    }

    class VendorViewHolder(itemView: View) : BaseViewHolder<PaymentVendor>(itemView) {

        private val nameView = itemView.findViewById<TextView>(ViewIds.name)
        private var vendor: PaymentVendor? = null

        /**
         * A null id gives no drawable. A loaded drawable gets bounds equal to its intrinsic size.
         */
        private fun loadDrawable(@IdRes id: Int?): Drawable? {
            return id?.let {
                ContextCompat.getDrawable(appCxt(), it)?.apply {
                    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                }
            }
        }

        override fun bindData(data: PaymentVendor) {
            vendor = data
            if (data != null) {
                nameView.text = getString(data.vendorName)
            }
        }

        fun toggleSelect() {
            val drawable = loadDrawable(vendor?.selectImageId)
            nameView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            // Icon padding of 4 dp applies only when an icon is present.
            nameView.compoundDrawablePadding = if (drawable != null) 4.dp() else 0
            nameView.setTextColor(getColor(ColorRes2.blue100))
        }

        fun toggleUnselect() {
            val drawable = loadDrawable(vendor?.unselectImageId)
            nameView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            nameView.compoundDrawablePadding = if (drawable != null) 4.dp() else 0
            nameView.setTextColor(getColor(ColorRes2.text60))
        }
    }

    override fun onBindViewHolder(holder: VendorViewHolder, pos: Int) {
        // super binds the data first, so vendor is set before the toggle reads its icon ids.
        super.onBindViewHolder(holder, pos)
        if (selectPos.get() == pos) {
            holder.toggleSelect()
        } else {
            holder.toggleUnselect()
        }
        holder.itemView.setOnClickListener {
            selectPos.set(holder.adapterPosition)
            // Every row is rebound, because both the old and the new selected row change
            // appearance.
            notifyDataSetChanged()
        }
    }

    override fun initViewHolder(itemView: View): VendorViewHolder {
        return VendorViewHolder(itemView)
    }

}
