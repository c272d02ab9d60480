/*
 * Base holder for an onboarding feature card with a nested list. Subclasses turn their model into
 * items with transformSectionData and draw each item into a course item view with bindItemView.
 * bindData sets the title, fills a fresh SectionAdapter with those items and attaches it to the
 * inner RecyclerView. The adapter delegates every bind back to the outer holder.
 */
package app.home2

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.drasalix.gallara.view.SpacingItemDecoration
import app.resources.R
import app.ui2.dp
import app.ui2.inflate
import co.gallara.datamodel.model.home.OnboardFeatureUiModel

abstract class OnboardFeatureViewHolder<T1 : OnboardFeatureUiModel, T2>(parent: ViewGroup, callback: HomeSection.OnboardSection?) :
    RecyclerView.ViewHolder(parent.inflate(R.layout.holder_home_onboard_feature)) {

    open fun bindData(data: T1) {
        with(itemView) {
            findViewById<TextView>(R.id.title).text = data.title
            val sectionData = transformSectionData(data)
            // A new adapter is built on every bind, so no item state carries over between bound
            // models.
            val adapter = SectionAdapter().apply { setData(sectionData) }
            findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
            // The decoration is added only once, because without the count check each rebind of a
            // recycled holder would stack another spacing decoration.
            if (findViewById<RecyclerView>(R.id.recyclerView).itemDecorationCount == 0) findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
                SpacingItemDecoration(
                    6.dp(),
                    0,
                    6.dp(),
                    0.dp()
                )
            )
        }
    }

    abstract fun transformSectionData(data: T1): List<T2>
    abstract fun bindItemView(itemView: View, data: T2, position: Int)

    inner class SectionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val items = mutableListOf<T2>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // viewType is ignored, so every row uses the same course item layout.
            return CourseItemViewHolder(parent)
        }

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            bindItemView(holder.itemView, items[position], position)
        }

        fun setData(data: List<T2>) {
            items.clear()
            items.addAll(data)
            notifyDataSetChanged()
        }
    }

    inner class CourseItemViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(parent.inflate(R.layout.item_home_onboard_course))
}
