/*
 * Callback contract that receives a view type, the pressed View and an adapter position on long
 * click.
 */
package co.drasalix.gallara.interfaces

import android.view.View

interface RecyclerViewListLongClickListener {
    fun onItemLongClick(viewType : Int , view: View , adapterPos : Int )
}
