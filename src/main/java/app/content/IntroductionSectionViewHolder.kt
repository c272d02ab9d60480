/*
 * Binds an introduction section row that has a title, a description, a close button and a nested
 * RecyclerView of Introduction items. The nested adapter and its spacing decoration are created
 * once per holder. Each bind then only swaps the adapter's items and the close handler.
 */
package app.content

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import course.list.CourseItemDecoration
import app.resources.LayoutIds
import app.ui.BaseViewHolder
import app.ui2.dp
import app.ui2.inflate
import co.gallara.datamodel.model.content.Introduction
import app.content.HomeSectionUi.IntroductionSectionUi
import kotlinx.android.synthetic.main.holder_content_introduction_section.view.*

class IntroductionSectionViewHolder(parent: ViewGroup) : BaseViewHolder<IntroductionSectionUi>(
    parent.inflate(LayoutIds.holder_content_introduction_section)
) {
    // Runs once per holder, so rebinding a recycled holder does not stack duplicate item
    // decorations.
    init {
        itemView.recyclerView.adapter = IntroductionAdapter()
        itemView.recyclerView.addItemDecoration(CourseItemDecoration(dp(16), dp(6)))
    }

    override fun bindData(data: IntroductionSectionUi) = itemView.run {
        title.text = data.title
        description.text = data.description
        (recyclerView.adapter as IntroductionAdapter).setData(data.introductions)

        // The listener is replaced on each bind, so close always invokes the closeAction of the
        // most recently bound section.
        close.setOnClickListener {
            data.closeAction.invoke()
        }
    }

    inner class IntroductionAdapter : RecyclerView.Adapter<IntroductionViewHolder>() {
        private val items = mutableListOf<Introduction>()

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = IntroductionViewHolder(parent)

        override fun onBindViewHolder(holder: IntroductionViewHolder, position: Int) = holder.bindData(items[position])

        /**
         * Replaces the whole list. notifyDataSetChanged rebinds every visible row, and an empty
         * list clears the rows.
         */
        fun setData(data: List<Introduction>) {
            items.clear()
            items.addAll(data)
            notifyDataSetChanged()
        }
    }
}
