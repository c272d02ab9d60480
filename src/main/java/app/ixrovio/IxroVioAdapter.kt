/*
 * Abstract RecyclerView adapter for the concept checklist: a progress header, level titles and
 * tappable concept rows. Subclasses supply what happens on a row tap and on a detail-icon tap. A
 * busy flag combines "waiting for the API" with "a check animation is running". While busy, row
 * taps are ignored and setData is deferred into a single pending action, which runs as soon as
 * both conditions clear. A row tap flips the entry's checked state in place, animates a background
 * bar across the row, and plays a sound and bounce when checking. When the animation ends, it
 * refreshes the header counts.
 */
package app.ixrovio

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.resources.ColorRes2
import app.resources.LayoutIds
import app.resources.RawRes
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui.BaseListAdapter
import app.ui.BaseViewHolder
import app.ui2.visibleIf
import app.ui3.ConceptDiffCallback
import app.ui3.SoundEffectPlayer
import app.ui3.buttonBounceAnimation
import app.ui3.getColor
import app.ui3.getString
import app.ui3.progressbarAnimatorListener
import app.ui3.scaleWidthAnimation
import app.ui3.setProgressColor
import co.drasalix.gallara.view.CircleProgressBar
import co.gallara.datamodel.model.simpleui.SubtopicConceptData

abstract class IxroVioAdapter : BaseListAdapter<BaseViewHolder<ConceptItem>, List<ConceptItem>?>() {
    companion object {
        /**
         * Returned by getItemViewType for each sealed subtype and switched on in
         * onCreateViewHolder.
         */
        const val TYPE_PROGRESS = 0
        const val TYPE_CONCEPT = 1
        const val TYPE_CONCEPT_TITLE = 2

        /**
         * Milliseconds, shared by the row width animation and the header progress animation.
         */
        const val ANIMATION_DURATION = 200L
    }

    private val items = arrayListOf<ConceptItem>()
    private var waitingForApi = false
    private var animating = false
    private var soundPlayer: SoundEffectPlayer? = null
    /**
     * Only updateBusy writes this, always as waitingForApi || animating.
     */
    private var busy = false
    /**
     * Holds at most one deferred call. A later deferred setData replaces an earlier one, so only
     * the newest list is applied.
     */
    private var pendingAction: () -> Unit = {}

    private fun ensureSoundPlayer() {
        if (soundPlayer == null) {
            soundPlayer = SoundEffectPlayer().also { it.initialize() }
        }
    }

    private fun playCheckedSound() {
        soundPlayer?.playSoundEffect(RawRes.checked)
    }

    private fun setAnimating(animating: Boolean) {
        this.animating = animating
        updateBusy()
    }

    private fun setWaitingForApi(waitingForApi: Boolean) {
        this.waitingForApi = waitingForApi
        updateBusy()
    }

    /**
     * Example: waiting and animating are both true. The animation ends, but waiting stays true, so
     * the adapter is still busy and nothing runs. When the API then reports done, busy becomes
     * false and the stored setData runs.
     */
    private fun updateBusy() {
        busy = waitingForApi || animating
        if (!busy) {
            val action = pendingAction
            // Reset to a no-op before invoking, so each deferred action runs once even if
            // updateBusy is called again.
            pendingAction = {}
            action()
        }
    }

    private fun refreshHeader() {
        // Only position 0 can be the header, and rebinding it recomputes the checked/total counts
        // from its data.
        if (items[0] is ConceptItem.Header) {
            notifyItemChanged(0)
        }
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = when (items[position]) {
        is ConceptItem.Header -> TYPE_PROGRESS
        is ConceptItem.Title -> TYPE_CONCEPT_TITLE
        is ConceptItem.ConceptEntry -> TYPE_CONCEPT
    }

    /**
     * Releases the sound player. A later setData recreates it through ensureSoundPlayer.
     */
    fun onDestroy() {
        soundPlayer?.release()
        soundPlayer = null
    }

    abstract fun onConceptClicked(concept: ConceptItem.ConceptEntry)

    abstract fun onLannoZaClick(concept: ConceptItem.ConceptEntry)

    /**
     * While true, row taps do nothing and new lists wait in pendingAction.
     */
    fun onWaitingApiChanged(waiting: Boolean) {
        setWaitingForApi(waiting)
    }

    override fun setData(dataList: List<ConceptItem>?) {
        // A null list is dropped outright, and nothing is deferred for it.
        if (dataList == null) return
        // Update only when not busy
        if (busy) {
            // Captures this exact list. It replaces any earlier deferred list.
            pendingAction = { setData(dataList) }
            return
        }
        // apply state
        val diff = DiffUtil.calculateDiff(ConceptDiffCallback(items, dataList))
        diff.dispatchUpdatesTo(this)
        items.clear()
        items.addAll(dataList)

        // Ensures a sound player exists once data has been shown, including after onDestroy.
        ensureSoundPlayer()
    }

    override fun onBindViewHolder(holder: BaseViewHolder<ConceptItem>, position: Int) =
        holder.bindData(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ConceptItem> {
        return when (viewType) {
            TYPE_PROGRESS -> HeaderViewHolder(parent)
            // Any other view type value falls through to the concept row holder.
            TYPE_CONCEPT_TITLE -> TitleViewHolder(parent)
            else -> ConceptViewHolder(parent)
        }
    }

    inner class ConceptViewHolder(parent: ViewGroup) : BaseViewHolder<ConceptItem>(
        LayoutInflater.from(parent.context).inflate(LayoutIds.item_concept_check, parent, false),
    ) {

        override fun bindData(data: ConceptItem) {
            // Non-entry items are ignored, leaving the row as previously bound.
            val model = data as? ConceptItem.ConceptEntry ?: return
            with(itemView) {
                findViewById<TextView>(ViewIds.desc).let {
                    it.text = getString(
                        StringResourceIds.qz_assessment_checklist_subtitle,
                        model.showCount,
                        model.examStartYear,
                        model.examEndYear,
                    )
                    // Hidden when showCount is 0 or negative.
                    it.visibleIf(model.showCount > 0)
                }

                findViewById<TextView>(ViewIds.title).text = model.conceptName
                findViewById<ImageView>(ViewIds.detailIcon).let {
                    it.visibleIf(model.isLannoZaEnabled)
                }

                if (model.isChecked) {
                    // The full width is only known after layout, so it is applied in a post. It
                    // re-checks that the item now at this holder's position is still checked,
                    // because the holder may be rebound or moved before the post runs.
                    post { if ((items.getOrNull(adapterPosition) as? ConceptItem.ConceptEntry)?.isChecked == true) applyCheckedWidth() }
                } else {
                    // Unchecked rows collapse the bar at once, clearing a width left over from a
                    // recycled checked row.
                    setCheckedBackgroundWidth(0)
                }
                updateCheckIcon(model)

                bindListeners(model)
            }
        }

        private fun bindListeners(model: ConceptItem.ConceptEntry) {
            itemView.setOnClickListener {
                onRowClick(model, it)
            }
            itemView.findViewById<ImageView>(ViewIds.detailIcon).setOnClickListener {
                onDetailIconClick(model, it)
            }
        }

        private fun onRowClick(model: ConceptItem.ConceptEntry, view: View) {
            // Taps are dropped while busy, and for holders with no adapter position.
            if (busy) return
            if (adapterPosition == RecyclerView.NO_POSITION) return
            val checked = model.isChecked
            // Gets the state before the flip. The model is flipped afterwards, and the subclass
            // callback sees the new value. Example: unchecked row → bar grows, then the model
            // becomes checked.
            animateCheck(itemView, checked)
            model.isChecked = !checked
            onConceptClicked(model)
            updateCheckIcon(model)
        }

        private fun onDetailIconClick(model: ConceptItem.ConceptEntry, view: View) {
            if (adapterPosition == RecyclerView.NO_POSITION) return
            onLannoZaClick(model)
        }

        private fun applyCheckedWidth() {
            setCheckedBackgroundWidth(itemView.measuredWidth)
        }

        /**
         * Reassigning layoutParams and calling requestLayout makes the new width take effect on
         * the next layout.
         */
        private fun setCheckedBackgroundWidth(width: Int) {
            val targetView = itemView.findViewById<View>(ViewIds.checkedBackground)
            val params = targetView.layoutParams
            params.width = width
            targetView.layoutParams = params
            targetView.requestLayout()
        }

        /**
         * Marks the adapter busy until the animation finishes. When toChecked is true, the bar
         * shrinks from full width to 0 and busy clears at its end. Otherwise the bar grows from 0
         * to full width, then the sound plays and the check icon bounces, and busy only clears
         * after the bounce.
         */
        private fun animateCheck(root: View, toChecked: Boolean) {
            setAnimating(true)
            val measuredWidth = itemView.measuredWidth
            val animationEndListener = object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Clearing animating may immediately run a deferred setData, which happens
                    // before the header is refreshed.
                    setAnimating(false)
                    refreshHeader()
                }
            }
            if (toChecked) {
                // The end listener is passed directly, so no sound or bounce happens on this
                // branch.
                root.findViewById<View>(ViewIds.checkedBackground).scaleWidthAnimation(measuredWidth, 0, ANIMATION_DURATION, animationEndListener)
            } else {
                root.findViewById<View>(ViewIds.checkedBackground).scaleWidthAnimation(0, measuredWidth, ANIMATION_DURATION, object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        playCheckedSound()
                        root.findViewById<ImageView>(ViewIds.check).buttonBounceAnimation(animationEndListener)
                    }
                })
            }
        }

        private fun updateCheckIcon(model: ConceptItem.ConceptEntry) {
            // Tints the check icon blue120 when checked and text60 otherwise.
            val color = if (model.isChecked) {
                getColor(ColorRes2.blue120)
            } else {
                getColor(ColorRes2.text60)
            }
            itemView.findViewById<ImageView>(ViewIds.check).setColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
    }

    inner class HeaderViewHolder(parent: ViewGroup) : BaseViewHolder<ConceptItem>(
        LayoutInflater.from(parent.context).inflate(LayoutIds.header_concept_check, parent, false),
    ) {

        override fun bindData(data: ConceptItem) {
            updateProgress(itemView, (data as? ConceptItem.Header)?.data ?: return)
        }

        private fun updateProgress(root: View, data: SubtopicConceptData) {
            root.findViewById<TextView>(ViewIds.progressDesc).apply {
                // Shows checked over total, for example "3/10".
                text = "${data.conceptCheckedCount}/${data.conceptCount}"
            }
            root.findViewById<CircleProgressBar>(ViewIds.progressBar).apply {
                // Sets max before the progress so the value is scaled against the current total.
                max = data.conceptCount
                val currentProgress = data.conceptCheckedCount.toFloat()
                setProgressColor(currentProgress)
                setProgressWithAnimation(
                    currentProgress,
                    root.findViewById<ImageView>(ViewIds.progressCheckLayout).let {
                        progressbarAnimatorListener(it, currentProgress)
                    },
                    ANIMATION_DURATION,
                )
            }
        }
    }

    inner class TitleViewHolder(parent: ViewGroup) : BaseViewHolder<ConceptItem>(
        LayoutInflater.from(parent.context).inflate(LayoutIds.item_assessment_result_concept_title, parent, false),
    ) {

        override fun bindData(data: ConceptItem) {
            itemView.findViewById<TextView>(ViewIds.title).text =
                toLevelTitle((data as? ConceptItem.Title)?.levelTitle)
        }

        /**
         * Maps the four known level keys to localized titles. Any other string is shown as is, and
         * null stays null.
         */
        private fun toLevelTitle(type: String?) = when (type) {
            "need_to_practice" -> getString(StringResourceIds.qz_assessment_result_cat2)
            "struggling" -> getString(StringResourceIds.qz_assessment_result_cat3)
            "mastered" -> getString(StringResourceIds.qz_assessment_result_cat1)
            "not_in_this_test" -> getString(StringResourceIds.qz_assessment_result_cat4)
            else -> type
        }
    }
}
