/*
 * A base class for section cells that hold a horizontal RecyclerView. Its init wires the row
 * through the overridable hooks: setup, then the optional item decoration, then optional
 * minimum-height measuring.
 */
package co.drasalix.gallara.feature.mylearning

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.BaseViewHolder
import app.ui2.dp
import app.ui2.inflate
import app.ui3.measureHorizontalMinimumHeightWhenScroll
import course.list.CourseItemDecoration

/**
 * A View Holder with a horizontal RecyclerView and a default item decoration.
 */
abstract class HorizontalSectionViewHolder<T : Any>(
    parent: ViewGroup
) : BaseViewHolder<T>(parent.inflate(LayoutIds.holder_horizontal_items_section)) {

    /**
     * This runs inside the superclass constructor, so any overrides called here run before the
     * subclass's own properties are initialised, and must not depend on them.
     */
    init {
        val recyclerView = itemView.findViewById<RecyclerView>(ViewIds.recyclerView)

        setup(view = recyclerView)
        // A null decoration skips this step; otherwise the decoration is added once per holder.
        getItemDecoration()?.let { recyclerView.addItemDecoration(it) }
        if (isMeasureMinHeight()) {
            recyclerView.measureHorizontalMinimumHeightWhenScroll()
        }
    }

    abstract fun setup(view: RecyclerView)

    /**
     * return null, if subclasses don't need item decoration.
     */
    open fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return CourseItemDecoration(defaultMargin = 16.dp, spaceBetween = 8.dp)
    }

    open fun isMeasureMinHeight(): Boolean {
        return false
    }
}
