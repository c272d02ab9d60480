/*
 * Lists the topics of one subject. Each row shows the topic name, counts, a concept progress ring
 * and a nested list of its subtopics. Every TopicViewHolder creates its own SubtopicListAdapter
 * once in init and refills it in bind, so recycled rows reuse the nested adapter. Subtopic taps
 * from any nested list reach the single abstract onSubtopicClick of this adapter, and cardColor
 * tints each row's card image.
 */
package app.quiz.simpleui

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import app.resources.ColorRes2
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui.BaseListAdapter
import app.ui3.getColor
import app.ui3.getString
import app.ui3.setProgressColor
import co.drasalix.gallara.baseui.viewpager2utils.ViewPager2RecyclerView
import co.drasalix.gallara.view.CircleProgressBar
import co.drasalix.gallara.view.StartSnapHelper
import co.gallara.datamodel.model.simpleui.Subtopic
import co.gallara.datamodel.model.simpleui.Topic

/**
 * cardColor is a colour int read by each holder in init, so every row uses the value given when
 * the adapter was built.
 */
abstract class TopicListAdapter(@ColorInt private val cardColor: Int = getColor(ColorRes2.white)) : BaseListAdapter<TopicListAdapter.TopicViewHolder, List<Topic>?>() {
    private val topics = mutableListOf<Topic>()

    override fun getItemCount(): Int {
        return topics.size
    }

    /**
     * Unlike SubtopicListAdapter, a null list empties the adapter.
     */
    override fun setData(list: List<Topic>?) {
        topics.clear()
        list?.let { topics.addAll(it) }
        notifyDataSetChanged()
    }

    abstract fun onSubtopicClick(subtopic: Subtopic)

    override fun onBindViewHolder(holder: TopicViewHolder, position: Int) {
        holder.bind(topics[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder {
        return TopicViewHolder(parent)
    }

    inner class TopicViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(LayoutIds.item_simple_subtopic, parent, false)
    ) {
        fun bind(topic: Topic) {
            // The adapter was set in init; the safe cast leaves the nested list unchanged if it
            // holds some other adapter.
            itemView.findViewById<ViewPager2RecyclerView>(ViewIds.topicRecyclerView)
                .adapter?.let { (it as? SubtopicListAdapter)?.setData(topic.subtopics) }

            itemView.findViewById<TextView>(ViewIds.topicName).text = topic.name
            itemView.findViewById<TextView>(ViewIds.desc).text =
                getString(StringResourceIds.qz_assessment_home_subtitle1, topic.subtopicCount, topic.conceptCount)

            // Shown as checked over total, e.g. 3/5.
            itemView.findViewById<TextView>(ViewIds.progressDesc).text =
                "${topic.conceptCheckedCount}/${topic.conceptCount}"

            // The check image appears once every concept is checked: 3 of 5 keeps it invisible,
            // while 5 of 5 or 0 of 0 shows it.
            itemView.findViewById<ImageView>(ViewIds.progressCheckLayout).visibility =
                if (topic.conceptCheckedCount < topic.conceptCount)
                    View.INVISIBLE
                else
                    View.VISIBLE

            itemView.findViewById<CircleProgressBar>(ViewIds.conceptProgressBar).apply {
                max = topic.conceptCount
                progress = topic.conceptCheckedCount.toFloat()
                setProgressColor(progress)
            }
        }

        init {
            // Runs once per holder, before any bind, so the nested adapter and its click
            // forwarding exist when bind fills them.
            itemView.findViewById<ViewPager2RecyclerView>(ViewIds.topicRecyclerView)
                .adapter = object : SubtopicListAdapter() {
                    override fun onSubtopicClick(subtopic: Subtopic) {
                        this@TopicListAdapter.onSubtopicClick(subtopic)
                    }
                }

            // Attached once per holder, to the same nested list that gets the adapter above.
            StartSnapHelper().apply {
                attachToRecyclerView(itemView.findViewById(ViewIds.topicRecyclerView))
            }

            itemView.findViewById<ImageView>(ViewIds.card).apply {
                // SRC_IN paints cardColor over the image's opaque pixels and keeps its shape;
                // alpha 0.8 leaves the card slightly translucent.
                setColorFilter(cardColor, PorterDuff.Mode.SRC_IN)
                alpha = 0.8f
            }
        }
    }
}
