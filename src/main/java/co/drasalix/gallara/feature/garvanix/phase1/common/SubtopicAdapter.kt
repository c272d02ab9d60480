/*
 * Shows subtopics in sections grouped by topic, with a title row above each topic's subtopic rows,
 * on top of BaseSectionAdapter. The three flags shape item rows: two are copied into each binding
 * when its holder is created, and the description flag is read on every bind. The nested
 * ItemDecoration reserves a 1dp gap under rows that are followed by another row of the same
 * section, then paints a white full-width line with a grey line inset 16dp from each side.
 */
package co.drasalix.gallara.feature.garvanix.phase1.common

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.drasalix.gallara.R
import co.drasalix.gallara.adapter.BaseBindingHolder
import co.drasalix.gallara.adapter.BaseSectionAdapter
import co.drasalix.gallara.databinding.ItemSubtopicBinding
import co.drasalix.gallara.databinding.ItemSubtopicGroupTitleBinding
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.UIUtils
import co.drasalix.gallara.util.quizCompletionInfo

class SubtopicAdapter : BaseSectionAdapter<SubtopicUiModel>() {

    /**
     * Read only in onCreateItemViewHolder, so a change after holders exist leaves existing rows
     * unchanged until new holders are created.
     */
    var isShowCompleted = true

    var isShowEnabledItem = false

    /**
     * Read in onBindItemViewHolder, so a change takes effect on rows bound after it, such as after
     * a rebind.
     */
    var isDescEnabled = false

    /**
     * bind layout with itemType (titleType and viewType)
     * including custom Varible(key) and Object(Data)
     */

    override fun getGroupTitle(data: SubtopicUiModel): GroupTitle {
        return GroupTitle().apply {
            name = data.subtopic.topicName
            // The title's identity is the topic id as text, so subtopics sharing a topicId fall
            // under one title named after that topic.
            groupIdentity = data.subtopic.topicId.toString()
        }
    }

    override fun onCreateTitleViewHolder(parent: ViewGroup): BaseBindingHolder {
        val binding = ItemSubtopicGroupTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseBindingHolder.newInstance(binding)
    }

    override fun onCreateItemViewHolder(parent: ViewGroup): BaseBindingHolder {
        val binding = ItemSubtopicBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        binding.isShowCompleted = isShowCompleted
        binding.isShowEnabled = isShowEnabledItem

        val holder = BaseBindingHolder.newInstance(binding)
        // Registered once per created holder, so rebinding a recycled holder adds no extra
        // listener.
        bindClickListener(holder, binding.root)
        return holder
    }

    override fun onBindTitleViewHolder(holder: BaseBindingHolder, data: GroupTitle) {
        (holder.binding as? ItemSubtopicGroupTitleBinding)?.apply {
            name = data.name
        }
    }

    override fun onBindItemViewHolder(holder: BaseBindingHolder, data: SubtopicUiModel) {
        (holder.binding as? ItemSubtopicBinding)?.apply {
            setSubtopic(data.subtopic)
            if (isDescEnabled) {
                setDesc(quizCompletionInfo(data.subtopic.statisticData, data.subtopic.completedUserCount))
            } else {
                // Passing null clears any description left from an earlier bind of a recycled row.
                setDesc(null)
            }
        }
    }

    class ItemDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)

            // Requires the RecyclerView to hold a SubtopicAdapter; any other adapter makes this
            // cast throw.
            val adapter = parent.adapter as SubtopicAdapter
            val isTitle = adapter.isGroupTitle(position)
            val isLastItem = position >= adapter.itemCount - 1
            // True when the next row starts a new section. For rows title0, item1, item2, title3,
            // item4, only item1 gets a gap: item2 precedes a title and item4 is last.
            val isLastTitle = isLastItem || adapter.isGroupTitle(position + 1)

            // We don't need to draw a line for Section title and last item in each section.
            if (isTitle || isLastItem || isLastTitle) return

            outRect.set(0, 0, 0, App.dp(1))
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDraw(c, parent, state)
            val clearPaint = Paint().apply { color = Color.WHITE }
            val paintColor = Paint().apply {
                color = App.getColor(R.color.text40)
            }

            listOf(clearPaint, paintColor).forEach {
                it.strokeWidth = App.dp(1).toFloat()
                it.isAntiAlias = true
            }

            val left = parent.paddingLeft
            val right = parent.width - parent.paddingRight

            val childCount = parent.childCount
            for (i in 0 until childCount - 1) {
                val child = parent.getChildAt(i)

                val params = child.layoutParams as RecyclerView.LayoutParams

                // Lines sit 1dp below each child's bottom edge, adjusted for its margin and any
                // animated vertical translation.
                val top = child.bottom + params.bottomMargin + Math.round(child.translationY) + UIUtils.convertDpToPx(1).toInt()

                c.drawLine(
                    left.toFloat(),
                    top.toFloat(),
                    right.toFloat(),
                    top.toFloat(),
                    clearPaint
                )

                c.drawLine(
                    left.toFloat() + App.dp(16),
                    top.toFloat(),
                    right.toFloat() - App.dp(16),
                    top.toFloat(),
                    paintColor
                )
            }
        }
    }
}
