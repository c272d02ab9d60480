/*
 * Callback contract that receives a view type, the chosen View and an adapter position on item
 * selection.
 */
package co.drasalix.gallara.interfaces

import android.view.View

 interface RecyclerViewListSelectListener {
     fun onItemSelect(viewType : Int , view: View ,adapterPos : Int )
 }
