/*
 * Shows the cancellation reasons as one flat list of sealed CancelReasonItem entries, mapping
 * titles, categories and choices to three holder classes. getItemViewType picks the class, and
 * onBindViewHolder casts the holder to the matching one, so the two must stay in step. The two
 * SingleLiveEvent fields reach holders only when those holders are created.
 */
package cancelsubscription

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.architecture.SingleLiveEvent

import co.gallara.datamodel.model.transaction.student.CancelReasonCategory
import co.gallara.datamodel.model.transaction.student.CancelReasonChoice

class CancelReasonAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<CancelReasonItem> = listOf()

    /**
     * Read only in onCreateViewHolder, so it must be assigned before the list creates its holders;
     * holders made earlier keep whatever value they got, possibly null.
     */
    var chosenChoice: SingleLiveEvent<CancelReasonChoice>? = null
    var chosenCategory: SingleLiveEvent<CancelReasonCategory>? = null

    /**
     * Replaces the whole list and redraws every row, with no diffing of old against new items.
     */
    fun setData(data: List<CancelReasonItem>) {
        items = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The when covers the sealed class exhaustively, so a new CancelReasonItem subtype will
        // not compile until it is given a view type here.
        return when (items[position]) {
            is CancelReasonItem.Title -> TITLE_VIEW_TYPE
            is CancelReasonItem.Category -> CATEGORY_VIEW_TYPE
            is CancelReasonItem.Choice -> CHOICE_VIEW_TYPE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val data = items[position]) {
            is CancelReasonItem.Title -> {
                (holder as CancelSubscriptionViewHolder).bind(data.title, data.subTitle)
            }

            is CancelReasonItem.Category -> {
                (holder as CancelReasonCategoryViewHolder).bind(data.category)
            }

            is CancelReasonItem.Choice -> {
                (holder as CancelReasonChoiceViewHolder).bind(data.choice)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            CHOICE_VIEW_TYPE -> {
                CancelReasonChoiceViewHolder.create(parent, chosenChoice)
            }
            CATEGORY_VIEW_TYPE -> {
                CancelReasonCategoryViewHolder.create(parent, chosenCategory)
            }
            TITLE_VIEW_TYPE -> {
                CancelSubscriptionViewHolder.create(parent)
            }

            else -> {
                CancelReasonChoiceViewHolder.create(parent, chosenChoice)
            }
        }
    }

    companion object {
        const val CHOICE_VIEW_TYPE = 0
        const val TITLE_VIEW_TYPE = 1
        const val CATEGORY_VIEW_TYPE = 2
    }
}
