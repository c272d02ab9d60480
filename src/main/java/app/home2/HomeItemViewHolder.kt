/*
 * Base for home list holders: binds one HomeData subtype and keeps an optional section event
 * object for callbacks.
 */
package app.home2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import co.gallara.datamodel.model.home.HomeData

abstract class HomeItemViewHolder<T : HomeData, R : HomeSection>(itemView: View, internal val event: R?) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(data: T)
}
