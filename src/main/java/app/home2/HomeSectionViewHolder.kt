/*
 * Base holder for a home section that contains a nested list. bind draws the section's own views
 * through bindSectionView, then converts the data with transformSectionData and replaces the items
 * of a nested adapter. That adapter is created lazily, once per holder, and setNestedAdapter
 * attaches it to a RecyclerView, so a recycled holder reuses it. Subclasses supply item views
 * through createItemView and bindItemView, and every nested item shares one plain view type.
 */
package app.home2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui2.dp
import app.ui3.CommonUtils
import co.gallara.datamodel.model.home.HomeData

abstract class HomeSectionViewHolder<T1 : HomeData, T2, T3 : HomeSection>(@LayoutRes layoutRes: Int, parent: ViewGroup, event: T3?) : HomeItemViewHolder<T1, T3>(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false), event) {

    companion object

    private val adapterLazy = lazy { NestedAdapter() }

    private val adapter
        get() = adapterLazy.value

    val nestedAdapter: RecyclerView.Adapter<*>
        get() = adapter

    override fun bind(data: T1) {
        bindSectionView(itemView, data)
        adapter.setData(transformSectionData(data))
    }

    abstract fun bindSectionView(view: View, data: T1)

    abstract fun transformSectionData(data: T1): List<T2>

    /**
     * Width is the screen width minus 84dp, and height keeps a 276:156 ratio using integer
     * division: 996 px wide gives 996*156/276 = 562 px. layoutParams must be
     * ConstraintLayout.LayoutParams, or the cast throws.
     */
    fun View.setHorizontalCardSize() {
        val params = layoutParams as ConstraintLayout.LayoutParams
        params.width = CommonUtils.getScreenWidthPx() - 84.dp()
        params.height = params.width * 156 / 276
        layoutParams = params
    }

    fun RecyclerView.setNestedAdapter() {
        adapter = this@HomeSectionViewHolder.adapter
    }

    inner class NestedAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val items = mutableListOf<T2>()

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            bindItemView(holder.itemView, items[position], position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ItemViewHolder(createItemView(LayoutInflater.from(parent.context), parent))
        }

        /**
         * Replaces the whole list and redraws every item, with no diffing.
         */
        fun setData(data: List<T2>) {
            items.clear()
            items.addAll(data)
            notifyDataSetChanged()
        }
    }

    abstract fun createItemView(inflater: LayoutInflater, parent: ViewGroup): View

    abstract fun bindItemView(view: View, item: T2, position: Int)

    private class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
