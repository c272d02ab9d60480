/*
 * Shows a mixed list of BundleDetailUi rows in a RecyclerView, with one of four view types chosen
 * from each row's subclass. getItemViewType maps the subclass to a view type, onCreateViewHolder
 * builds the matching holder, and onBindViewHolder casts the row back to the subclass that holder
 * expects. The listener and contentType are handed to the holders that need them, and setData
 * replaces the whole list.
 */
package bundle.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.gallara.datamodel.model.transaction.student.CheckoutCollection

class CheckoutAdapter(
    val listener: CheckoutListener,
    val contentType: String
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface CheckoutListener {
        fun onAvailableLessonClicked(checkoutCollection: CheckoutCollection)
        fun onBundleCollectionClicked(checkoutCollections: List<CheckoutCollection>)
        fun onCheckoutClicked(checkoutCollection: CheckoutCollection)
        fun onPrepackCollectionClicked(checkoutCollection: CheckoutCollection)
    }

    companion object {
        const val VIEW_TYPE_TITLE = 1
        const val VIEW_TYPE_SUBTITLE = 2
        const val VIEW_TYPE_PREPACK = 3
        const val VIEW_TYPE_BUNDLE_DETAIL = 4
    }

    /**
     * The adapter keeps its own list of rows, and only setData changes it.
     */
    private val items = arrayListOf<BundleDetailUi>()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is BundleDetailUi.Empty -> VIEW_TYPE_TITLE
            is BundleDetailUi.SubTitle -> VIEW_TYPE_SUBTITLE
            is BundleDetailUi.PrepackType -> VIEW_TYPE_PREPACK
            is BundleDetailUi.BundleDetailType -> VIEW_TYPE_BUNDLE_DETAIL
        }
    }

    /**
     * Empty rows get a BundleOptionsTitleViewHolder, which matches no branch here and is never
     * bound. Each cast holds only while getItemViewType and onCreateViewHolder pair every holder
     * with its subclass. A mismatched pair throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is BundleOptionsSubtitleViewHolder -> holder.bindData(
                item as BundleDetailUi.SubTitle
            )
            is BundleDetailViewHolder -> holder.bindData(
                item as BundleDetailUi.BundleDetailType,
                contentType,
                listener
            )
            is PrepackBundleViewHolder -> holder.bindData(
                item as BundleDetailUi.PrepackType,
                listener
            )
        }
    }

    /**
     * Any view type other than 1, 2 or 4 falls to PrepackBundleViewHolder, and that includes
     * VIEW_TYPE_PREPACK (3).
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            VIEW_TYPE_TITLE -> BundleOptionsTitleViewHolder(parent)
            VIEW_TYPE_SUBTITLE -> BundleOptionsSubtitleViewHolder(parent)
            VIEW_TYPE_BUNDLE_DETAIL -> BundleDetailViewHolder(parent)
            else -> PrepackBundleViewHolder(parent)
        }

    /**
     * Clearing first means the new list replaces the old rows instead of appending.
     * notifyDataSetChanged redraws every row because no diff is computed.
     */
    fun setData(data: List<BundleDetailUi>) {
        items.clear()
        this.items.addAll(data)
        notifyDataSetChanged()
    }
}
