package co.drasalix.gallara.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import co.drasalix.gallara.interfaces.RecyclerViewListListener

/**
 * A list of data-bound rows: each item is set on its row's binding as variable [br] of layout
 * [layout]. An optional header row comes first. A tap reports (view type, view, item position) to
 * the click listener; the single selected position marks its row as selected. Items arrive through
 * setData (the app:dataSource binding adapter).
 */
open class BaseSelectableAdapter<T>(private val br: Int, @LayoutRes private val layout: Int) :
    BaseDataAdapter<BaseBindingHolder, List<T>>() {

    private val items = mutableListOf<T>()
    private var headerBr = 0
    @LayoutRes private var headerLayout = 0
    private var headerData: Any? = null
    private var itemClickListener: RecyclerViewListListener? = null
    private var selectedPosition = -1

    private val hasHeader get() = headerLayout != 0

    fun addHeaderRes(br: Int, @LayoutRes layout: Int, data: Any?) {
        headerBr = br
        headerLayout = layout
        headerData = data
        notifyDataSetChanged()
    }

    fun setAdapterItemClickListener(listener: RecyclerViewListListener?) {
        itemClickListener = listener
    }

    fun setSingleSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    fun getData(): List<T> = items

    override fun setData(list: List<T>?) {
        items.clear()
        list?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size + if (hasHeader) 1 else 0

    override fun getItemViewType(position: Int) = if (hasHeader && position == 0) TYPE_HEADER else TYPE_ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingHolder {
        val res = if (viewType == TYPE_HEADER) headerLayout else layout
        val binding: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), res, parent, false)
        return BaseBindingHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseBindingHolder, position: Int) {
        if (getItemViewType(position) == TYPE_HEADER) {
            holder.binding.setVariable(headerBr, headerData)
        } else {
            val itemPosition = if (hasHeader) position - 1 else position
            holder.binding.setVariable(br, items[itemPosition])
            holder.itemView.isSelected = itemPosition == selectedPosition
            holder.itemView.setOnClickListener { view ->
                itemClickListener?.onItemClick(TYPE_ITEM, view, itemPosition)
            }
        }
        holder.binding.executePendingBindings()
    }

    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_ITEM = 1
    }
}
