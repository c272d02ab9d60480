package app.ui3

import androidx.recyclerview.widget.DiffUtil

/*
* Callback class for DiffUtil. Subclass should override this and decide
* what are the same item and contents.
* */
abstract class ListDiffCallback<T>(
    private val oldList: List<T>,
    private val newList: List<T>
) : DiffUtil.Callback() {

    //==========================================================================================
    // DiffUtil.Callback
    //==========================================================================================
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    /**
     * getOrNull turns an out-of-range position into null instead of throwing. That is why this
     * overload takes nullable items.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        areItemsTheSame(oldList.getOrNull(oldItemPosition), newList.getOrNull(newItemPosition))

    /**
     * Indexes directly, so both positions must be valid. DiffUtil calls this only for pairs that
     * areItemsTheSame accepted.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        areContentsTheSame(oldList[oldItemPosition], newList[newItemPosition])

    /**
     * Called by the DiffUtil to decide whether two object represent the same Item.
     */
    abstract fun areItemsTheSame(oldItem: T?, newItem: T?): Boolean

    /**
     * Called by the DiffUtil when the sameItem is same, and use this method to decide whterhe two object that can determine the same contents.
     */
    abstract fun areContentsTheSame(oldItem: T, newItem: T): Boolean
}
