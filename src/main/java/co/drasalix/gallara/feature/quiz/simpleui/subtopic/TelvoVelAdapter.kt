/*
 * Adapter for a concept list that shows an extra bookmark card at position 0 while bookmarkSize is
 * above zero. getConceptPos shifts positions past that card. setData diffs the previous list
 * against the new one, using a leading null for the card, then dispatches the changes. Card image
 * and progress tint are applied when holders are created, and subclasses supply the click
 * handlers.
 */
package co.drasalix.gallara.feature.quiz.simpleui.subtopic

import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import co.drasalix.gallara.R
import co.drasalix.gallara.adapter.BaseBindingHolder
import co.drasalix.gallara.adapter.BaseDataAdapter
import co.drasalix.gallara.databinding.ItemTelvoVelBinding
import co.drasalix.gallara.databinding.ItemTelvoVelBookmarkBinding
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.SubtopicConceptDiffCallback
import co.gallara.datamodel.model.simpleui.Concept
import co.gallara.datamodel.model.simpleui.StatisticsData

abstract class TelvoVelAdapter : BaseDataAdapter() {

    companion object {
        val TYPE_CONCEPT = 0
        var TYPE_BOOKMARK = 1
            private set
    }

    private var data: ArrayList<Concept> = arrayListOf()
    /**
     * The old side of the next diff: the list as last dispatched, including the leading null when
     * the card was shown.
     */
    private var compareListWithBookmark: ArrayList<Any?> = arrayListOf()

    private var bookmarkSize: Int = 0

    private var cardImage: Bitmap? = null

    @ColorInt
    private var cardImgColor: Int = App.getColor(R.color.white)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingHolder {
        val inflater = LayoutInflater.from(parent.context)

        if (viewType == TYPE_BOOKMARK) {
            return ItemTelvoVelBookmarkBinding.inflate(inflater, parent, false).also { binding ->
                binding.card.setOnClickListener { onBookmarkClick() }
            }.let { BaseBindingHolder.newInstance(it) }
        }

        return ItemTelvoVelBinding.inflate(LayoutInflater.from(parent.context), parent, false).let { binding ->
            BaseBindingHolder.newInstance(binding).also { holder ->

                binding.card.background = getCardBackgroundDrawable()

                binding.card.setOnClickListener {
                    // Taps are ignored while the position is NO_POSITION, as during removal.
                    // Otherwise the position is mapped past the bookmark card before indexing
                    // data.
                    holder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let {
                        onConceptClick(data[getConceptPos(it)])
                    }
                }

                binding.rotateImg.also {
                    it.setImageBitmap(cardImage)
                    // Each holder gets a random angle from 0 to 360 inclusive, and keeps that
                    // angle when recycled.
                    it.rotation = randomDegree(360)
                }

                binding.progressBar.also {
                    it.background?.apply {
                        setColorFilter(cardImgColor, PorterDuff.Mode.SRC_IN)
                        // The track gets the card color at half opacity (128 of 255). The progress
                        // fill gets it at full opacity.
                        alpha = 128
                    }

                    it.progressDrawable?.setColorFilter(cardImgColor, PorterDuff.Mode.SRC_IN)
                }
            }
        }
    }

    override fun setData(dataList: MutableList<out Any>) {
        // A leading null entry stands for the bookmark card
        val newList: ArrayList<Any?> = arrayListOf<Any?>().let {
            if (isShowBookmark()) {
                it.add(null)
            }

            it.addAll(dataList)

            return@let it
        }

        // The diff runs against the old list before data changes. data must hold the new concepts
        // before dispatchUpdatesTo so that rebinds read them, and the comparison list is refreshed
        // last.
        val diffResult = DiffUtil.calculateDiff(SubtopicConceptDiffCallback(compareListWithBookmark, newList))

        data.clear()
        @Suppress("UNCHECKED_CAST")
        data.addAll(dataList as Collection<Concept>)
        diffResult.dispatchUpdatesTo(this)

        compareListWithBookmark.clear()
        compareListWithBookmark.addAll(newList)
    }

    override fun getItemCount(): Int {
        return if (isShowBookmark()) data.size + 1 else data.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (isShowBookmark() && position == 0) TYPE_BOOKMARK else TYPE_CONCEPT
    }

    override fun onBindViewHolder(holder: BaseBindingHolder, position: Int) {
        val binding = holder.binding
        val viewType = getItemViewType(position)

        if (viewType == TYPE_BOOKMARK) {
            (holder.binding as? ItemTelvoVelBookmarkBinding)
                    ?.setBookmarkText(App.getString(R.string.app_qa_saved_title, bookmarkSize.toString()))
        } else if (viewType == TYPE_CONCEPT) {
            val contentPos = getConceptPos(position)

            val concept: Concept? = data[contentPos]

            (binding as? ItemTelvoVelBinding)
                    ?.apply {
                        setData(concept)

                        progressBar.progress = getConceptProgress(data[contentPos])
                        setRotateImgColor(cardImgColor)
                    }
        }

        binding.executePendingBindings()
    }

    abstract fun onBookmarkClick()
    abstract fun onConceptClick(concept: Concept)

    private fun getCardBackgroundDrawable(): GradientDrawable =
            GradientDrawable().apply {
                cornerRadius = App.dp(4).toFloat()
                setColor(App.getColor(R.color.white))
            }

    private fun getConceptProgress(concept: Concept): Int {
        // The result is an integer percent of passed, failed and skipped answers out of
        // totalCount. For example, 3+1+1 of 10 gives 50. Missing statistics or a zero total give
        // 0, which avoids dividing by zero.
        val statisticsData: StatisticsData? = concept.statisticsData?.takeIf { it.totalCount > 0 }
        return statisticsData?.let {
            (100 * (it.passCount + it.failCount + it.skippedCount)) / it.totalCount
        } ?: 0
    }

    private fun randomDegree(to: Int): Float {
        val range: IntRange = (0..to)
        return range.shuffled().first().toFloat()
    }

    /**
     * With the card shown, position 3 maps to index 2. A negative result clamps to 0.
     */
    private fun getConceptPos(pos: Int): Int = (pos - if (bookmarkSize > 0) 1 else 0).takeIf { it >= 0 } ?: 0

    private fun isShowBookmark(): Boolean = bookmarkSize > 0

    fun setBookmarkSize(size: Int) {
        val previousSize: Int = bookmarkSize
        bookmarkSize = size
        // Only a change between two positive sizes refreshes row 0 here. This method sends no
        // notification when the card appears or disappears.
        if (previousSize != bookmarkSize) {
            if (previousSize > 0 && bookmarkSize > 0) {
                notifyItemChanged(0)
            }
        }
    }

    /**
     * Only stores the values. Existing holders keep their image and tint, but each bind reapplies
     * the rotate color.
     */
    fun setCardImage(cardImg: Bitmap?, @ColorInt cardImgColor: Int) {
        cardImage = cardImg
        this.cardImgColor = cardImgColor
    }
}
