/*
 * Shows up to five courses from one home section as a horizontal list, and adds a trailing "see
 * all" card when the section holds more. The constructor trims the list once into dataList and
 * records isShowMore, and getItemCount and getItemViewType both work out the extra card from these
 * two values. Click listeners are attached when a holder is created. They look up the item from
 * the holder's current position and hand it to handleClick, which wraps it for the view model.
 */
package co.drasalix.gallara.feature.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.drasalix.gallara.adapter.BaseBindingHolder
import co.drasalix.gallara.databinding.HolderHomeCourseBinding
import co.drasalix.gallara.databinding.HolderHomeCourseSeeAllBinding
import co.drasalix.gallara.util.Version
import co.drasalix.gallara.util.setRoundedCornerImageSource
import co.drasalix.gallara.util.visibleIf
import co.gallara.datamodel.model.course.Course
import co.gallara.datamodel.model.home.HomeDataAdapter

internal class CourseAdapter(
    data: HomeDataAdapter<*>,
    val viewModel: HomePageViewModel
) : RecyclerView.Adapter<BaseBindingHolder>() {

    companion object {
        const val TYPE_VIEW_COURSE = 0
        const val TYPE_VIEW_ALL = 1
    }

    /**
     * Cap on the number of courses shown, and also the size above which the see-all card appears.
     */
    private val courseMaxSize = 5

    /**
     * Data that is not a list gives null, so the adapter shows nothing. A list is cut to its first
     * five elements, e.g. 8 courses give 5 and 3 give 3.
     */
    val dataList = when (data.data) {
        is List<*> -> data.data.let {
            val list = (it as List<*>)
            list.subList(0, if (list.size > courseMaxSize) courseMaxSize else list.size)
        }
        else -> null
    }
    /**
     * True only for a list longer than five. Null or non-list data gives false.
     */
    private val isShowMore = (data.data as? List<*>)?.size?.run { this > courseMaxSize } ?: false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return if (viewType != TYPE_VIEW_ALL) {
            val binding =
                HolderHomeCourseBinding.inflate(layoutInflater, parent, false)
            val holder =
                BaseBindingHolder.newInstance(binding)
            binding.rootView.setOnClickListener {
                dataList?.run {
                    // The position is read when the click happens, not stored at creation, so it
                    // stays correct after items move. Clicks while the holder has no position are
                    // ignored.
                    holder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION }
                        ?.let {
                            this[it] as Course?
                        }
                }?.let { course -> handleClick(it, course) }
            }
            holder
        } else {
            val binding = HolderHomeCourseSeeAllBinding.inflate(layoutInflater, parent, false)
            val holder =
                BaseBindingHolder.newInstance(binding)

            // Clipping is turned on only when Version.isAndroid5AndAbove() returns true.
            if (Version.isAndroid5AndAbove()) binding.image.clipToOutline = true

            binding.rootView.setOnClickListener {
                if (holder.adapterPosition != RecyclerView.NO_POSITION)
                    handleClick(it, null)
            }
            holder
        }
    }

    override fun onBindViewHolder(holder: BaseBindingHolder, position: Int) {
        if (holder.itemViewType != TYPE_VIEW_ALL) {
            // Items that are not a Course are left unbound, and the see-all card gets no binding
            // at all.
            val binding = holder.binding as HolderHomeCourseBinding
            (dataList?.getOrNull(position) as? Course)?.let { course ->
                binding.image.setRoundedCornerImageSource(course.picture.originalUrl)
                binding.hashTag.text = course.tag
                binding.hashTag.visibleIf(!course.tag.isNullOrEmpty())
                binding.title.text = course.name
            }
        }
    }

    override fun getItemCount(): Int = dataList?.run {
        when {
            isEmpty() -> 0
            // With 8 courses, 5 are shown plus the see-all card, which gives 6.
            isShowMore -> size + 1
            else -> size
        }
    } ?: 0

    override fun getItemViewType(position: Int): Int {
        return when {
            // Only the last position becomes the see-all card, e.g. position 5 when there are 6
            // items.
            isShowMore && position == itemCount - 1 -> TYPE_VIEW_ALL
            else -> TYPE_VIEW_COURSE
        }
    }


    /**
     * Course clicks pass the course and see-all clicks pass null, both under the same fixed
     * dataType.
     */
    fun handleClick(view: View, course: Course?) = viewModel.handleItemClick(view, object : HomeDataAdapter<Course?>() {
        override val data: Course?
            get() = course
        override val dataType: Int
            get() = 17

    })
}
