/*
 * Shows a list of Bank entries in a RecyclerView and reports taps through clickEvent. setData
 * swaps the whole backing list and redraws every row. Each created holder gets one click listener
 * that looks up the bank at the holder's current adapter position, so the listener stays valid
 * when the holder is rebound to another row.
 */
package app.bank

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui3.getString
import co.gallara.datamodel.model.transaction.tutor.Bank

class BankAdapter(var clickEvent: (Bank) -> Unit) : RecyclerView.Adapter<BankAdapter.BankViewHolder>() {

    private val banks = mutableListOf<Bank>()

    fun setData(data: List<Bank>) {
        banks.clear()
        banks.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BankViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.item_select_school, parent, false)
        val holder = BankViewHolder(view)
        view.setOnClickListener {
            onItemClick(holder, it)
        }
        return holder
    }

    private fun onItemClick(holder: BankViewHolder, view: View) {
        // adapterPosition is NO_POSITION while a row is being removed or awaiting layout, so such
        // taps are ignored rather than indexing the list with -1.
        if (holder.adapterPosition != RecyclerView.NO_POSITION) {
            clickEvent(banks[holder.adapterPosition])
        }
    }

    override fun onBindViewHolder(holder: BankViewHolder, position: Int) {
        val bank = banks[position]
        // A bank with a null id is shown as the profile_search_use string formatted with its name;
        // a bank with an id shows its name as is.
        holder.itemView.findViewById<TextView>(ViewIds.textView).text =
            if (bank.id == null) getString(
                StringResourceIds.profile_search_use,
                bank.bankName
            ) else bank.bankName
    }

    override fun getItemCount(): Int = banks.size

    inner class BankViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
