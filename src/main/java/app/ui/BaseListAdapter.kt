package app.ui

import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter fed whole lists of type E; subclasses decide how data changes are notified.
 */
abstract class BaseListAdapter<V : RecyclerView.ViewHolder, in E : List<*>?> : RecyclerView.Adapter<V>() {

    /**
     * Set data
     * */
    abstract fun setData(data: E)

    /**
     * Update item range
     *
     * NOTE:
     * 1. This method provide a chance to override the data source changed notify; it does nothing by default.
     * */
    open fun updateItemRange(data: E, fromIndex: Int, size: Int) = Unit
}
