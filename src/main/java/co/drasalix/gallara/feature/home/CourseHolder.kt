package co.drasalix.gallara.feature.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import co.drasalix.gallara.R
import co.gallara.datamodel.model.home.HomeDataAdapter

class CourseHolder(
    view: View,
    val viewModel: HomePageViewModel
) : BaseHomeViewHolder(view) {

    companion object {

        fun newInstance(inflater: LayoutInflater, parent: ViewGroup, viewModel: HomePageViewModel): CourseHolder {
            val view = inflater.inflate(R.layout.holder_home_recycler_view, parent, false)
            return CourseHolder(view, viewModel)
        }
    }

    private val recyclerView: RecyclerView = view.findViewById(R.id.recycler_view)

    override fun bindData(data: HomeDataAdapter<*>) {
        // The layout and snap helper are set up only on the first bind. Every bind sets an
        // adapter with its data. Attaching a second snap helper to the same RecyclerView would throw.
        if (recyclerView.adapter == null) {
            val snapHelper = PagerSnapHelper()
            snapHelper.attachToRecyclerView(recyclerView)

            // setup recycler view
            recyclerView.run {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                addItemDecoration(HomeAcademyItemDecorator())
                // The row's size does not depend on its item count.
                setHasFixedSize(true)
            }
        }
        recyclerView.adapter = CourseAdapter(data, viewModel)
    }
}
