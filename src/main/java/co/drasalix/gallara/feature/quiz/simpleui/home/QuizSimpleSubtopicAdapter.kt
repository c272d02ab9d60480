/*
 * Shows a list of topics, each row holding a nested list of subtopic cards and a concept progress
 * bar. setData replaces the whole list and redraws every row. Each created row gets its own inner
 * card adapter, whose subtopic clicks are forwarded to the abstract onSubtopicClick, so subclasses
 * decide what a tap does. Binding fills the text, the progress and the completion mark from the
 * row's Topic.
 */
package co.drasalix.gallara.feature.quiz.simpleui.home

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.ColorInt
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import co.drasalix.gallara.R
import co.drasalix.gallara.adapter.BaseBindingHolder
import co.drasalix.gallara.adapter.BaseDataAdapter
import co.drasalix.gallara.databinding.ItemSimpleSubtopicBinding
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.setProgressColor
import co.drasalix.gallara.view.StartSnapHelper
import co.gallara.datamodel.model.simpleui.Subtopic
import co.gallara.datamodel.model.simpleui.Topic

/**
 * The card background color tints every row's card; it defaults to white.
 */
abstract class QuizSimpleSubtopicAdapter(
    @ColorInt private var cardBackgroundColor: Int = App.getColor(R.color.white)
) : BaseDataAdapter() {

    private val mDataList: ArrayList<Topic> = arrayListOf()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        // Forwards the framework callback to the typed overload; the cast fails for any holder
        // that is not a BaseBindingHolder.
        onBindViewHolder(holder as BaseBindingHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingHolder {
        val binding = DataBindingUtil.inflate<ItemSimpleSubtopicBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_simple_subtopic,
            parent,
            false
        )

        val holder = BaseBindingHolder.newInstance(binding)

        // This inner adapter is created once per holder, not per bind, so recycled rows keep
        // theirs.
        object : SimpleSubtopicCardAdapter() {
            override fun onSubtopicClick(subtopic: Subtopic) {
                this@QuizSimpleSubtopicAdapter.onSubtopicClick(subtopic)
            }
        }.also { adapter ->
            binding.topicRecyclerView.adapter = adapter
        }

        binding.card.apply {
            // SRC_IN recolors the card with the tint color while keeping the drawable's shape; the
            // 0.8 alpha then makes it slightly see-through.
            setColorFilter(cardBackgroundColor, PorterDuff.Mode.SRC_IN)
            alpha = 0.8f
        }

        StartSnapHelper().attachToRecyclerView(binding.topicRecyclerView)

        return holder
    }

    override fun getItemCount(): Int = mDataList.size

    override fun setData(data: List<Topic>?) {
        // A null list leaves the adapter empty.
        mDataList.clear()
        data?.also { mDataList.addAll(it) }
        notifyDataSetChanged()
    }

    fun onBindViewHolder(holder: BaseBindingHolder, position: Int) {
        val binding = holder.binding as ItemSimpleSubtopicBinding
        val topic = mDataList[position]

        binding.data = topic

        binding.desc.text = App.getString(R.string.qz_assessment_home_subtitle1, topic.subtopicCount, topic.conceptCount)
        binding.progressDesc.text = "${topic.conceptCheckedCount}/${topic.conceptCount}"

        binding.conceptProgressBar.apply {
            // max is set before progress, so progress is not clamped against the previous row's
            // max.
            max = topic.conceptCount
            progress = topic.conceptCheckedCount
        }

        binding.conceptProgressBar.apply {
            // The color is chosen from the progress value after clamping.
            setProgressColor(progress)
        }

        // Example: 7 of 10 concepts shows "7/10" and hides the mark; 10/10 shows it. A topic with
        // 0 concepts also shows it, since 0 >= 0. INVISIBLE keeps the mark's space in the layout.
        binding.progressCheckLayout.visibility = when {
            binding.conceptProgressBar.run { progress >= max } -> View.VISIBLE
            else -> View.INVISIBLE
        }
    }

    abstract fun onSubtopicClick(subtopic: Subtopic)
}
