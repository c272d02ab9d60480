/*
 * Backs a RecyclerView with its own copy of a list of items, inflating one layout per row and
 * binding each item to its holder. Subclasses supply that layout and the holder factory.
 */
package co.drasalix.gallara.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

abstract class SimpleListAdapter<V : RecyclerViewHolder<E>, E>
    : BaseDataAdapter<V, List<E>>() {

    private val data: MutableList<E> = mutableListOf()

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * A null list is ignored and the current items stay; any other list replaces them all and the
     * whole list redraws.
     */
    override fun setData(dataList: List<E>?) {
        dataList?.let {
            data.clear()
            data.addAll(it)
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): V {
        return initViewHolder(LayoutInflater.from(parent.context).inflate(getItemLayoutRes(), parent, false))
    }

    override fun onBindViewHolder(holder: V, position: Int) {
        holder.bindData(data[position])
    }

    fun getData(): List<E> = data

    @LayoutRes
    abstract fun getItemLayoutRes(): Int

    abstract fun initViewHolder(itemView: View): V
}
