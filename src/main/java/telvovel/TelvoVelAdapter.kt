/*
 * Shows a RecyclerView list that mixes bookmark cards with concept cards. setData replaces the
 * rows with a DiffUtil-computed update, and getItemViewType maps each row to a view type.
 * onCreateViewHolder and onBindViewHolder then pair that type with the matching holder. All
 * concept cards share one tint and bitmap set through setCardImage, which colour the rotated image
 * and the progress bar. Clicks leave through the two constructor callbacks.
 */
package telvovel

import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.resources.ColorRes2
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui.BaseViewHolder
import app.ui2.dp
import app.ui2.visibleIf
import app.ui3.ItemDiffCallback2
import app.ui3.getColor
import app.ui3.getString
import co.gallara.datamodel.model.simpleui.Concept

class TelvoVelAdapter(
    private val bookmarkClickEvent: () -> Unit,
    private val conceptClickEvent: (Concept) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<CardItem>()

    /**
     * Starts as white until setCardImage supplies a colour.
     */
    @ColorInt
    private var cardTint: Int = getColor(ColorRes2.white)
    private var cardImage: Bitmap? = null

    /**
     * Only BookmarkUi gets the bookmark type; every other item, currently ConceptUi, is treated as
     * a concept card.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is CardItem.BookmarkUi -> TYPE_BOOKMARK
        else -> TYPE_CONCEPT
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts hold because each holder was created from the view type that getItemViewType
        // derived from the same item.
        when (holder) {
            is BookmarkViewHolder -> holder.bindData(items[position] as CardItem.BookmarkUi)
            is ConceptViewHolder -> holder.bindData(items[position] as CardItem.ConceptUi)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        TYPE_BOOKMARK -> BookmarkViewHolder(parent)
        else -> ConceptViewHolder(parent)
    }

    /**
     * Nothing is notified here, so the new image and tint reach only rows bound after this call.
     */
    fun setCardImage(imageBitmap: Bitmap?, @ColorInt color: Int) {
        cardImage = imageBitmap
        cardTint = color
    }

    fun setData(list: List<CardItem>?) {
        list ?: return
        // The diff is calculated while items still holds the old rows, so it compares the old
        // contents with the new list before they are replaced; a null list leaves the rows
        // unchanged.
        val diffResult = DiffUtil.calculateDiff(ItemDiffCallback2(items, list))

        items.clear()
        items.addAll(list)
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * A new white drawable with 4dp corners is built for every bind, so cards do not share one
     * mutable drawable.
     */
    private fun createCardBackground(): GradientDrawable = GradientDrawable().apply {
        cornerRadius = dp(4).toFloat()
        setColor(getColor(ColorRes2.white))
    }

    /**
     * Counts passed, failed and skipped answers as progress with integer division, e.g. pass 3,
     * fail 1, skipped 2 of total 12 gives 6 * 100 / 12 = 50; missing statistics or a total of 0
     * gives 0.
     */
    private fun progressPercent(concept: Concept) = concept.statisticsData
        ?.takeIf { it.totalCount > 0 }
        ?.let { (it.passCount + it.failCount + it.skippedCount) * 100 / it.totalCount }
        ?: 0

    /**
     * Picks a whole number from 0 to max inclusive, so with 360 the image can turn anywhere from 0
     * to 360 degrees, and a new angle is chosen each time a card is rebound.
     */
    private fun randomRotation(max: Int) = (0..max).shuffled().first().toFloat()

    inner class BookmarkViewHolder(parent: ViewGroup) : BaseViewHolder<CardItem.BookmarkUi>(
        LayoutInflater.from(parent.context).inflate(
            LayoutIds.item_concept_card_bookmark,
            parent,
            false
        )
    ) {
        override fun bindData(data: CardItem.BookmarkUi) {
            // The listener is set on every bind, so a recycled holder always calls the current
            // callback.
            itemView.findViewById<ConstraintLayout>(ViewIds.card).setOnClickListener { bookmarkClickEvent() }
            itemView.findViewById<TextView>(ViewIds.bookmarkText).apply {
                text = getString(StringResourceIds.app_qa_saved_title, data.size)
            }
        }
    }

    inner class ConceptViewHolder(parent: ViewGroup) : BaseViewHolder<CardItem.ConceptUi>(
        LayoutInflater.from(parent.context).inflate(
            LayoutIds.item_concept_card,
            parent,
            false
        )
    ) {
        override fun bindData(data: CardItem.ConceptUi) {
            itemView.findViewById<ImageView>(ViewIds.rotateImg).apply {
                // The tint is applied as a colour filter over the shared bitmap, so every concept
                // card shows the same image in the same colour.
                setColorFilter(cardTint)
                setImageBitmap(cardImage)
                rotation = randomRotation(360)
            }
            itemView.findViewById<TextView>(ViewIds.concept).text = data.concept.name
            itemView.findViewById<ProgressBar>(ViewIds.progressBar).apply {
                progress = progressPercent(data.concept)
                // SRC_IN keeps the drawable's shape and replaces its colour with the tint; the
                // track is drawn at half opacity (128 of 255) behind the fully tinted progress.
                background?.apply {
                    colorFilter = PorterDuffColorFilter(cardTint, PorterDuff.Mode.SRC_IN)
                    alpha = 128
                }
                progressDrawable?.apply {
                    colorFilter = PorterDuffColorFilter(cardTint, PorterDuff.Mode.SRC_IN)
                }
            }
            // The bookmark icon appears only for concepts marked as bookmarked, and each bind sets
            // it again for recycled views.
            itemView.findViewById<ImageView>(ViewIds.bookmark).apply { visibleIf(data.concept.isBookmark) }
            itemView.findViewById<ConstraintLayout>(ViewIds.card).apply {
                background = createCardBackground()
                setOnClickListener { conceptClickEvent(data.concept) }
            }
        }
    }

    companion object {
        /**
         * View type codes returned by getItemViewType and matched in onCreateViewHolder; the two
         * values must stay distinct.
         */
        val TYPE_CONCEPT = 0
        val TYPE_BOOKMARK = 1
    }
}
