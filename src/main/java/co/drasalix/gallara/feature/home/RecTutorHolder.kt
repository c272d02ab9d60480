/*
 * Shows a horizontal, snapping list of tutor items inside one row of the home list. The inner
 * RecyclerView is set up on the first bind, when it has no adapter yet. Every bind then sets a new
 * TutorAdapter built from the row's data and the shared HomePageViewModel. The holder passes the
 * view model on to that adapter and does not use it itself.
 */
package co.drasalix.gallara.feature.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.drasalix.gallara.R
import co.drasalix.gallara.view.StartSnapHelper
import co.gallara.datamodel.model.home.HomeDataAdapter

class RecTutorHolder(view: View, val viewModel: HomePageViewModel) : BaseHomeViewHolder(view) {

    companion object {
        fun newInstance(inflater: LayoutInflater, parent: ViewGroup, viewModel: HomePageViewModel): RecTutorHolder {
            val view = inflater.inflate(R.layout.holder_home_recycler_view, parent, false)
            return RecTutorHolder(view, viewModel)
        }
    }

    private val recyclerView: RecyclerView = view.findViewById(R.id.recycler_view)

    override fun bindData(data: HomeDataAdapter<*>) {
        // Set up the list only once; every bind sets an adapter with its data
        if (recyclerView.adapter == null) {
            // The snap helper and item decoration are attached only here. Adding the decoration on
            // each rebind would stack extra copies and pile up the spacing between items.
            val snapHelper = StartSnapHelper()
            snapHelper.attachToRecyclerView(recyclerView)
            val context = recyclerView.context
            recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            recyclerView.addItemDecoration(HomeAcademyItemDecorator())
            recyclerView.setHasFixedSize(true)
        }
        recyclerView.adapter = TutorAdapter(data, viewModel)
    }
}
