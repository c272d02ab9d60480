/*
 * Generic RecyclerView adapter that keeps its own copy of a list, inflates the layout from
 * getItemLayoutRes for every row and passes each row's element to the holder's bindData.
 * Subclasses only choose the layout and build the holder.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.drasalix.gallara.adapter.BaseDataAdapter
import app.ui.BaseViewHolder

abstract class BaseListAdapter<V : BaseViewHolder<E>, E : Any>(
) : BaseDataAdapter<V, List<E>>() {

    private val items: MutableList<E> = mutableListOf()

    fun getData(): List<E> = items

    override fun getItemCount(): Int = items.size

    /**
     * A null list is ignored and the current rows stay; any other list, even an empty one,
     * replaces all rows and redraws.
     */
    override fun setData(list: List<E>?) {
        list?.let {
            items.clear()
            items.addAll(it)
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: V, position: Int) {
        items[position].let {
            holder.bindData(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): V {
        val itemView = LayoutInflater.from(parent.context).inflate(getItemLayoutRes(), parent, false)
        return initViewHolder(itemView)
    }

    abstract fun getItemLayoutRes(): Int

    abstract fun initViewHolder(itemView: View): V

}
