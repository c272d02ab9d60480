package co.drasalix.gallara.adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * A list row held by its data binding; adapters cast [binding] to the row's binding class.
 */
class BaseBindingHolder(@JvmField val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

    /** The item view's context. */
    val context: android.content.Context get() = itemView.context

    companion object {
        @JvmStatic
        fun newInstance(binding: ViewDataBinding): BaseBindingHolder = BaseBindingHolder(binding)
    }
}
