/*
 * Home-page row that shows academies in a horizontal list snapping one page at a time. newInstance
 * inflates the recycler-view row layout. bindData configures the inner RecyclerView once, then on
 * every bind replaces its adapter with a new AcademyAdapter built from the given entry.
 */
package co.drasalix.gallara.feature.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import co.drasalix.gallara.R
import co.gallara.datamodel.model.home.HomeDataAdapter

class AcademyHolder(view: View, val viewModel: HomePageViewModel) : BaseHomeViewHolder(view) {

    /**
     * The inner list, kept across binds of this row.
     */
    private val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)

    override fun bindData(data: HomeDataAdapter<*>) {
        // Setup runs only on the first bind. A second PagerSnapHelper would throw
        // IllegalStateException, and decorations would stack. Every bind sets an adapter with its data.
        if (recyclerView.adapter == null) {
            val snapHelper = PagerSnapHelper()
            snapHelper.attachToRecyclerView(recyclerView)

            // Horizontal and not reversed, so items run in layout order.
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
            recyclerView.addItemDecoration(HomeAcademyItemDecorator())
            recyclerView.setHasFixedSize(true)
        }
        recyclerView.adapter = AcademyAdapter(data, viewModel)
    }

    companion object {
        /**
         * attachToRoot is false because the parent RecyclerView adds the item view itself.
         */
        fun newInstance(inflater: LayoutInflater, parent: ViewGroup, viewModel: HomePageViewModel): AcademyHolder {
            return inflater.inflate(R.layout.holder_home_recycler_view, parent, false).let {
                AcademyHolder(it, viewModel)
            }
        }
    }
}
