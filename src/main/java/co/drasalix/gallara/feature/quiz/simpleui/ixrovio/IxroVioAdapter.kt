/*
 * Runs a RecyclerView list of an optional progress header followed by concept rows and level-title
 * rows, where tapping a concept animates a fill bar, flips its checked flag and hands the item to
 * the subclass. setData diffs the new list against a shadow copy of the last applied list, which
 * holds a null placeholder for the header so diff positions match adapter positions. While an API
 * call is pending or a click animation runs, the list is locked: taps on concept rows are ignored
 * and incoming data is held in a cache that is applied when the lock clears. The sound pool is
 * created on the first applied setData and released by onDestroy.
 */
package co.drasalix.gallara.feature.quiz.simpleui.ixrovio

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import co.drasalix.gallara.R
import co.drasalix.gallara.adapter.BaseBindingHolder
import co.drasalix.gallara.adapter.BaseDataAdapter
import co.drasalix.gallara.databinding.HeaderIxroVioBinding
import co.drasalix.gallara.databinding.ItemAssessmentResultConceptTitleBinding
import co.drasalix.gallara.databinding.ItemIxroVioBinding
import co.drasalix.gallara.util.AnimationUtil
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.IxroVioDiffCallback
import co.drasalix.gallara.util.Explore
import co.drasalix.gallara.util.SoundPoolHelper
import co.drasalix.gallara.util.progressbarAnimatorListener
import co.drasalix.gallara.util.setProgressColor
import co.gallara.datamodel.model.simpleui.AssessmentResultConcept
import co.gallara.datamodel.model.simpleui.SubtopicConceptData

/**
 * Subclasses supply the reactions to a concept tap and to a tap on a row's detail icon.
 */
abstract class IxroVioAdapter : BaseDataAdapter() {
    /**
     * Concept rows only, without the header; row index = adapter position minus 1 when a header is
     * present.
     */
    private var conceptDataList = ArrayList<IxroVioUiModel>()
    /**
     * Last dispatched list including the null header placeholder; it is the "old" side of the next
     * diff.
     */
    private var compareListWithHeader = ArrayList<IxroVioUiModel?>()
    // Data received while the list is locked; applied once it unlocks
    private var cahcedDataList = ArrayList<IxroVioUiModel>()
    /**
     * A non-null value adds the header row at position 0; setting it does not notify, so it takes
     * effect on the next setData or notify.
     */
    private var headerData: SubtopicConceptData? = null
    /**
     * Derived in updateLock; blocks setData and concept-row taps.
     */
    private var isLock = false
    /**
     * Setter recomputes the lock so that clearing the wait can flush cached data.
     */
    private var isWaitingApi = false
        set(value) {
            field = value
            updateLock()
        }
    private var isAnimationStart = false
    private var soundPool: SoundPoolHelper? = null

    /**
     * Creates the helper only once; after onDestroy it is rebuilt by the next applied setData.
     */
    private fun initSoundPool() {
        if (soundPool == null) {
            soundPool = SoundPoolHelper().also { it.initialize() }
        }
    }

    fun playSoundEffect() {
        soundPool?.playSoundEffect(R.raw.checked)
    }

    /**
     * After this, playSoundEffect does nothing until a new pool is created.
     */
    fun onDestroy() {
        soundPool?.release()
        soundPool = null
    }

    override fun setData(dataList: List<IxroVioUiModel>) {
        // Only the latest list is kept while locked; earlier cached lists are discarded.
        if (isLock) {
            cahcedDataList.clear()
            cahcedDataList.addAll(dataList)
            return
        }

        // E.g. with a header and 3 items this becomes [null, a, b, c], size 4, matching
        // getItemCount.
        val newDataList = ArrayList<IxroVioUiModel?>()
        if (headerData != null) {
            newDataList.add(null)
        }
        newDataList.addAll(dataList)

        val diffCallback = IxroVioDiffCallback(compareListWithHeader, newDataList)
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        diffResult.dispatchUpdatesTo(this)

        // The shadow lists are replaced only after the diff is dispatched, so the next diff
        // compares against this data.
        conceptDataList.clear()
        conceptDataList.addAll(dataList)
        compareListWithHeader.clear()
        compareListWithHeader.addAll(newDataList)
        initSoundPool()
    }

    fun setHeaderData(data: SubtopicConceptData?) {
        this.headerData = data
    }

    fun onWaitingApiChanged(waiting: Boolean) {
        isWaitingApi = waiting
    }

    /**
     * Lock holds while either flag is set; both must be false to unlock.
     */
    private fun updateLock() {
        isLock = isWaitingApi || isAnimationStart

        if (!isLock && cahcedDataList.isNotEmpty()) {
            // The cache is copied and cleared before replaying so the replayed setData starts from
            // an empty cache.
            val cached = ArrayList(cahcedDataList)
            cahcedDataList.clear()
            setData(cached)
        }
    }

    /**
     * Listeners are attached once per holder and resolve the row through adapterPosition at click
     * time, so they follow rebinding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        lateinit var holder: BaseBindingHolder
        when (viewType) {
            TYPE_PROGRESS -> {
                val binding = HeaderIxroVioBinding.inflate(layoutInflater, parent, false)

                holder = BaseBindingHolder.newInstance(binding)
            }
            TYPE_CONCEPT_TITLE -> {
                val binding = ItemAssessmentResultConceptTitleBinding.inflate(layoutInflater, parent, false)

                holder = BaseBindingHolder.newInstance(binding)
            }
            TYPE_CONCEPT -> {
                val binding = ItemIxroVioBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )

                holder = BaseBindingHolder.newInstance(binding)

                binding.rootView.setOnClickListener {
                    // In explore mode the animation is skipped but the click callback and toggle
                    // still run.
                    if (!isLock) {
                        val pos = holder.adapterPosition
                        if (pos != RecyclerView.NO_POSITION) {
                            if (!Explore.isExploreModeOn()) {
                                // Reads the state before updateCheckStatus flips it, so the
                                // animation direction matches the tap.
                                val isChecked = conceptDataList[getConceptPos(pos)].isChecked
                                startClickAnimation(binding, isChecked)
                            }

                            onConceptClick(conceptDataList[getConceptPos(pos)])
                            updateCheckStatus(pos)
                        }
                    }
                }

                // Detail taps are not gated by the lock.
                binding.detailIcon.setOnClickListener {
                    val pos = holder.adapterPosition
                    if (pos != RecyclerView.NO_POSITION) {
                        val data = conceptDataList[getConceptPos(pos)]
                        onLannoZaClick(data)
                    }
                }
            }
        }

        return holder
    }

    override fun getItemCount(): Int {
        return if (headerData != null) {
            conceptDataList.size + 1
        } else {
            conceptDataList.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            headerData != null && position == 0 -> TYPE_PROGRESS
            // E.g. with a header, position 1 reads conceptDataList[0]; a non-null levelTitle makes
            // it a section title.
            conceptDataList[getConceptPos(position)].levelTitle != null -> TYPE_CONCEPT_TITLE
            else -> TYPE_CONCEPT
        }
    }

    override fun onBindViewHolder(holder: BaseBindingHolder, position: Int) {
        val binding = holder.binding

        when (getItemViewType(position)) {
            TYPE_PROGRESS -> {
                (holder.binding as? HeaderIxroVioBinding)?.let {
                    updateProgress(it)
                }
            }
            TYPE_CONCEPT_TITLE -> {
                (holder.binding as? ItemAssessmentResultConceptTitleBinding)?.let {
                    it.title?.text = getLevelTitle(conceptDataList[getConceptPos(position)].levelTitle)
                }
            }
            TYPE_CONCEPT -> {
                val data = conceptDataList[getConceptPos(position)]
                (holder.binding as? ItemIxroVioBinding)?.let {
                    it.setData(data)
                    it.desc.text = App.getString(
                        R.string.qz_assessment_checklist_subtitle,
                        data.showCount,
                        data.examStartYear,
                        data.examEndYear
                    )
                    if (data.isChecked) {
                        // Posted so measuredWidth is known after layout; the position and checked
                        // state are re-checked because the holder may be rebound or toggled before
                        // the runnable runs.
                        it.rootView.post {
                            val boundPos = holder.adapterPosition
                            if (boundPos != RecyclerView.NO_POSITION &&
                                conceptDataList.getOrNull(getConceptPos(boundPos))?.isChecked == true
                            ) {
                                setCheckedBackgroundWidth(it, it.rootView.measuredWidth)
                            }
                        }
                    } else {
                        // Unchecked rows reset width, since recycled views may still carry a
                        // full-width fill.
                        setCheckedBackgroundWidth(it, 0)
                    }
                }
            }
        }

        binding.executePendingBindings()
    }

    override fun onBindViewHolder(holder: BaseBindingHolder, position: Int, payloads: MutableList<Any>) {
        // Only PAYLOAD_PROGRESS gets a partial refresh; any other non-empty payload list leaves
        // the row unchanged.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else if (payloads.contains(PAYLOAD_PROGRESS)) {
            if (holder.binding is HeaderIxroVioBinding) {
                (holder.binding as? HeaderIxroVioBinding)?.let {
                    updateProgress(it)
                }
            }
        }
    }

    /**
     * Maps adapter position to list index: with a header, position 3 gives 2 and position 0 clamps
     * to 0.
     */
    private fun getConceptPos(pos: Int): Int {
        var finalPos = pos
        if (headerData != null) {
            finalPos -= 1
        }

        return if (finalPos < 0) 0 else finalPos
    }

    fun updateProgressIfNeed() {
        if (headerData != null) {
            // Payload update lets the header animate its progress instead of being fully rebound.
            notifyItemChanged(0, PAYLOAD_PROGRESS)
        }
    }

    private fun updateProgress(holder: HeaderIxroVioBinding) {
        headerData?.let {
            // E.g. 3 of 10 checked shows "3/10" with max 10 and progress 3.
            holder.progressDesc.text = "${it.conceptCheckedCount}/${it.conceptCount}"
            holder.progressBar.max = it.conceptCount
            val progress = it.conceptCheckedCount.toFloat()
            holder.progressBar.setProgressColor(progress)
            holder.progressBar.setProgressWithAnimation(
                progress,
                holder.progressBar.progressbarAnimatorListener(holder.progressCheckLayout, progress),
                ANIMATION_DURATION
            )
        }
    }

    /**
     * Public so callers can also hold the lock; clearing it flushes cached data through
     * updateLock.
     */
    fun setAnimationStart(set: Boolean) {
        isAnimationStart = set
        updateLock()
    }

    /**
     * isChecked is the state before the tap. Unchecking greys the tick, refreshes progress at once
     * and shrinks the fill from full width to 0; checking grows the fill from 0, then plays the
     * sound and bounces the tick blue, refreshing progress at the end. The lock set here is
     * released only in the final animation callback.
     */
    private fun startClickAnimation(binding: ItemIxroVioBinding, isChecked: Boolean) {
        setAnimationStart(true)
        val width = binding.root.measuredWidth
        if (isChecked) {
            binding.check.setColorFilter(
                App.getColor(R.color.text60),
                PorterDuff.Mode.SRC_IN
            )
            updateProgressIfNeed()
            AnimationUtil.scaleWidthAnimation(
                binding.checkedBackground,
                width,
                0,
                ANIMATION_DURATION,
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        setAnimationStart(false)
                    }
                }
            )
        } else {
            // The fill starts from zero width so the grow animation does not begin from a stale
            // width.
            setCheckedBackgroundWidth(binding, 0)
            binding.checkedBackground.visibility = View.VISIBLE
            AnimationUtil.scaleWidthAnimation(
                binding.checkedBackground,
                0,
                width,
                ANIMATION_DURATION,
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        playSoundEffect()

                        AnimationUtil.buttonBounceAnimation(
                            binding.check,
                            object : AnimatorListenerAdapter() {
                                override fun onAnimationStart(animation: Animator?) {
                                    binding.check.setColorFilter(
                                        App.getColor(R.color.blue120),
                                        PorterDuff.Mode.SRC_IN
                                    )
                                }

                                override fun onAnimationEnd(animation: Animator?) {
                                    setAnimationStart(false)
                                    updateProgressIfNeed()
                                }
                            }
                        )
                    }
                }
            )
        }
    }

    /**
     * Reassigning the layout params and requesting layout is what makes the new width apply.
     */
    fun setCheckedBackgroundWidth(binding: ItemIxroVioBinding, width: Int) {
        val layoutParams = binding.checkedBackground.layoutParams
        layoutParams.width = width
        binding.checkedBackground.layoutParams = layoutParams
        binding.checkedBackground.requestLayout()
    }

    abstract fun onConceptClick(concept: IxroVioUiModel)
    abstract fun onLannoZaClick(concept: IxroVioUiModel)

    /**
     * Known level constants map to localized headings; any other value is returned unchanged.
     */
    private fun getLevelTitle(level: String?): String? {
        var title = level
        when (level) {
            AssessmentResultConcept.LEVEL_MASTERED -> title = App.getString(R.string.qz_assessment_result_cat1)
            AssessmentResultConcept.LEVEL_NEED_PRACTICE -> title = App.getString(R.string.qz_assessment_result_cat2)
            AssessmentResultConcept.LEVEL_STRUGGLING -> title = App.getString(R.string.qz_assessment_result_cat3)
            AssessmentResultConcept.LEVEL_NOT_IN_TEST -> title = App.getString(R.string.qz_assessment_result_cat4)
        }

        return title
    }

    /**
     * Flips the tapped item in every list that holds an entry at that index.
     */
    private fun updateCheckStatus(adapterPos: Int) {
        if (conceptDataList.hasIndex(getConceptPos(adapterPos))) {
            conceptDataList[getConceptPos(adapterPos)].let {
                it.isChecked = !it.isChecked
            }
        }

        if (cahcedDataList.hasIndex(getConceptPos(adapterPos))) {
            cahcedDataList[getConceptPos(adapterPos)].let {
                it.isChecked = !it.isChecked
            }
        }

        // The shadow list uses adapter positions because it includes the header placeholder; an
        // item shared with conceptDataList is skipped so it is not flipped twice.
        if (compareListWithHeader.hasIndex(adapterPos)) {
            compareListWithHeader[adapterPos]?.let {
                if (it !== conceptDataList.getOrNull(getConceptPos(adapterPos))) {
                    it.isChecked = !it.isChecked
                }
            }
        }
    }

    /**
     * Checks only the upper bound; callers pass indices that are zero or more.
     */
    private fun List<*>.hasIndex(pos: Int): Boolean {
        return this.size > pos
    }

    /**
     * View types 0 to 2 come from getItemViewType; the duration is shared by the progress and
     * click animations.
     */
    companion object {
        val TYPE_PROGRESS = 0
        val ANIMATION_DURATION = 200L
        val TYPE_CONCEPT = 1
        val TYPE_CONCEPT_TITLE = 2
        val PAYLOAD_PROGRESS = "PAYLOAD_PROGRESS"
    }
}
