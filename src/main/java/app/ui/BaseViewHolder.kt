/*
 * Payload binding falls back to plain binding, which does nothing unless overridden.
 */
package app.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<in T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    open fun bindData(data: T) = Unit

    open fun bindData(data: T, payloads: List<Any>) = bindData(data)
}
