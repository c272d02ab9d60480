/*
 * Binds the home screen's onboarding section by filling a nested list of feature cards and wiring
 * the close button to the section's close action.
 */
package app.home2

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui2.inflate
import co.gallara.datamodel.model.home.HomeData

class OnboardSectionViewHolder(parent: ViewGroup, event: HomeSection.OnboardSection?) :
    HomeItemViewHolder<HomeData.OnboardSection, HomeSection.OnboardSection>(parent.inflate(LayoutIds.holder_home_onboard_section), event) {

    private fun onCloseClick(view: View) {
        event?.closeAction?.invoke()
    }

    override fun bind(data: HomeData.OnboardSection) {
        val recyclerView = itemView.findViewById<RecyclerView>(ViewIds.featureRecyclerView)
        // Every bind builds a new adapter, so a recycled holder drops its previous list rather
        // than updating it.
        val adapter = FeatureAdapter(event)
        adapter.setData(data.features)
        recyclerView.adapter = adapter
        itemView.findViewById<ImageView>(ViewIds.close).setOnClickListener { onCloseClick(it) }
    }
}
