/*
 * Base holder for home list rows: binding does nothing and no click view is exposed unless a
 * subclass overrides them.
 */
package co.drasalix.gallara.feature.home

import android.view.View
import co.drasalix.gallara.adapter.RecyclerViewHolder
import co.gallara.datamodel.model.home.HomeDataAdapter

open class BaseHomeViewHolder(view: View) : RecyclerViewHolder<HomeDataAdapter<*>>(view) {

    override fun bindData(data: HomeDataAdapter<*>) {}

    open fun clickView(): View? = null
}
