/*
 * Shows a mixed list of bundle cart rows in a RecyclerView. setData replaces the whole list,
 * getItemViewType maps each item's subtype to a ViewType number, onCreateViewHolder turns that
 * number into a holder, and onBindViewHolder casts the item to the matching subtype before handing
 * it to the holder. These three methods must agree on the pairing, or the cast in onBindViewHolder
 * throws.
 */
package bundle.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class BundleCartAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = ArrayList<BundleCartUiModel>()

    override fun getItemViewType(position: Int): Int {
        return when(items[position]) {
            is BundleCartUiModel.CourseItem -> ViewType.course.value
            is BundleCartUiModel.LiveTopicItem -> ViewType.liveTopic.value
            is BundleCartUiModel.GroupPassItem -> ViewType.groupPass.value
        }
    }

    /**
     * Copies data into the adapter's own list and redraws every row; an empty list leaves zero
     * rows.
     */
    fun setData(data: List<BundleCartUiModel>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ViewType.course.value -> {
                PrepackCourseViewHolder(parent)
            }
            ViewType.groupPass.value -> {
                GroupPassViewHolder(parent)
            }
            else -> {
                // Reached for liveTopic (2) and for any number not listed above.
                PrepackLiveTopicViewHolder(parent)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is PrepackCourseViewHolder -> {
                holder.bindData(item as BundleCartUiModel.CourseItem)
            }
            is PrepackLiveTopicViewHolder -> {
                holder.bindData(item as BundleCartUiModel.LiveTopicItem)
            }
            is GroupPassViewHolder -> {
                holder.bindData(item as BundleCartUiModel.GroupPassItem)
            }
        }
    }

    companion object {
        enum class ViewType(val value: Int) {
            course(1),
            liveTopic(2),
            groupPass(3);
        }
    }
}
