/*
 * Renders a capped list of subtopic cards with an optional trailing see-all card, and leaves click
 * handling to a subclass through onSubtopicClick and onSeeAllClick. setData must run before any
 * cards appear. It decides whether the see-all card is needed, narrows long lists to unfinished
 * subtopics, takes the card color from the first subtopic and refreshes the list. getItemCount and
 * getItemViewType derive positions from that state, and onCreateViewHolder paints each newly
 * inflated card with the color current at that moment.
 */
package co.drasalix.gallara.feature.garvanix.phase1.classicquiz

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.drasalix.gallara.R
import co.drasalix.gallara.adapter.BaseBindingHolder
import co.drasalix.gallara.adapter.BaseDataAdapter
import co.drasalix.gallara.databinding.ItemSubtopicCardNormalBinding
import co.drasalix.gallara.databinding.ItemSubtopicCardSeeallBinding
import co.drasalix.gallara.application.App
import co.gallara.datamodel.model.garvanix.Subtopic

abstract class SubtopicCardAdapter : BaseDataAdapter<BaseBindingHolder, List<Subtopic>>() {

  companion object {

    const val TYPE_NORMAL = 1

    const val TYPE_SEEALL = 2

    /**
     * The most normal cards shown; a list longer than this also gets the see-all card appended.
     */
    private const val DISPLAY_COUNT = 5
  }

  private var data: List<Subtopic> = mutableListOf()

  /**
   * Kept from the previous setData call whenever the first subtopic has no color.
   */
  private var cardColor: Int = App.getColor(R.color.blue100)

  private var isSeeAllNeeded = false

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingHolder {
    if (viewType == TYPE_SEEALL) {
      val binding = ItemSubtopicCardSeeallBinding.inflate(
          LayoutInflater.from(parent.context), parent, false)
      binding.card.background = getCardBackgroundDrawable()
      binding.card.setOnClickListener { onSeeAllClick() }
      return BaseBindingHolder.newInstance(binding)
    } else {
      val binding = ItemSubtopicCardNormalBinding.inflate(
          LayoutInflater.from(parent.context), parent, false)
      val holder = BaseBindingHolder.newInstance(binding)
      binding.card.background = getCardBackgroundDrawable()
      binding.card.setOnClickListener {
        // The position is read at click time rather than captured at creation, because a recycled
        // holder may show a different subtopic; NO_POSITION means the holder is detached or
        // waiting for layout.
        val adapterPos = holder.adapterPosition
        if (adapterPos != RecyclerView.NO_POSITION) {
          val currentSubtopic = data[adapterPos]
          onSubtopicClick(currentSubtopic)
        }
      }
      return holder
    }
  }

  override fun setData(dataList: List<Subtopic>) {
    // The check uses the incoming list size, before any filtering, so a list of 6 enables see-all
    // even if filtering leaves fewer cards.
    isSeeAllNeeded = dataList.size > DISPLAY_COUNT

    data = if (isSeeAllNeeded) {
      val uncompletedTopicList = dataList.filterNot { it.isQuizzesCompleted }
      // With 8 subtopics of which 3 are unfinished, data holds those 3; if all 8 are finished, the
      // full list is kept so cards still show.
      if (uncompletedTopicList.isNullOrEmpty()) dataList else uncompletedTopicList
    } else {
      dataList
    }

    // Use the color of the first subtopic
    if (data.isNotEmpty() && !data.first().color.isNullOrEmpty()) {
      // Color.parseColor throws IllegalArgumentException for a string it cannot read.
      cardColor = Color.parseColor(data.first().color)
    }

    notifyDataSetChanged()
  }

  /**
   * Normal cards are capped at DISPLAY_COUNT: 3 unfinished items from a long list give 3 + 1 = 4
   * items, while 8 kept items give 5 + 1 = 6.
   */
  override fun getItemCount() = (data.size.takeIf { it <= DISPLAY_COUNT } ?: DISPLAY_COUNT) +
      if (isSeeAllNeeded) 1 else 0

  override fun getItemViewType(position: Int) =
      if (isSeeAllNeeded && position == itemCount - 1) TYPE_SEEALL else TYPE_NORMAL

  override fun onBindViewHolder(holder: BaseBindingHolder, position: Int) {
    // See-all cards carry no data, so only normal cards are bound.
    if (getItemViewType(position) == TYPE_NORMAL) {
      val binding = holder.binding as? ItemSubtopicCardNormalBinding
      binding?.subtopic = data[position]
    }
  }

  abstract fun onSubtopicClick(subtopic: Subtopic)

  abstract fun onSeeAllClick()

  private fun getCardBackgroundDrawable() = GradientDrawable().apply {
    cornerRadius = App.dp(4).toFloat()
    setColor(cardColor)
  }
}
