/*
 * Binds a list of live lessons, with their selection state, into RecyclerView rows, and reports
 * taps on a row, its save icon and its action components through constructor callbacks.
 * onBindViewHolder builds the row in a fixed order: title, action components, save icon, time
 * texts, lesson-state visibility, background and watch progress. Each row's action components are
 * Component objects placed into three slot views, either one highlighted slot or a list of up to
 * three. The update methods find a lesson by id in the shared items list and send a progress or
 * Boolean payload, so the partial onBindViewHolder redraws only that part of the row. Every child
 * view is found through findViewById extension properties at the bottom of the file.
 */
package app.livechat

import app.livechat.LiveLessonAdapter.Component.FeedbackComponent
import app.livechat.LiveLessonAdapter.Component.LiveChatComponent
import app.livechat.LiveLessonAdapter.Component.MaterialComponent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.ui2.visibleIf
import app.ui2.visibleIfAndSetup
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui.BaseViewHolder
import app.ui3.getColor
import app.ui3.getDayDiff
import app.ui3.getHourDiff
import app.ui3.getLiveLessonDisplayTime
import app.ui3.getString
import co.gallara.datamodel.model.course.Material
import co.gallara.datamodel.model.live.LiveLesson

class LiveLessonAdapter(
    private val liveNowEnabled: Boolean,
    private val dueDate: String?,
    private val liveLessonClickEvent: (LiveLesson, Int) -> Unit,
    private val liveLessonSaveEvent: (Int, Int) -> Unit,
    private val liveChatClickEvent: (LiveLesson) -> Unit,
    private val liveMaterialsClickEvent: (List<Material>) -> Unit,
    private val feedbackClickEvent: (LiveLesson) -> Unit
) : RecyclerView.Adapter<LiveLessonAdapter.LiveLessonViewHolder>() {

    /**
     * Backing list for every position-based lookup; setData replaces its contents, and the
     * selection methods change isSelected on its elements in place.
     */
    private val items = ArrayList<LiveLessonUiData>()
    /**
     * Marker payload that tells the partial bind to redraw only the watch progress; it is told
     * apart from the Boolean selection payloads by equality.
     */
    private val progressPayload = "PAYLOAD_LESSON_PROGRESS"

    /**
     * Inflates with attachToRoot false, so the parent's layout params apply while RecyclerView
     * does the attaching itself.
     */
    inner class LiveLessonViewHolder(parent: ViewGroup) : BaseViewHolder<LiveLesson>(
        LayoutInflater.from(parent.context).inflate(LayoutIds.item_topic_live_lesson, parent, false)
    )

    /**
     * icon, name, color and isBold are var so a LiveChatComponent can be adjusted after
     * construction (see bindComponents). The data subclasses compare only their own constructor
     * values, not these fields.
     */
    sealed class Component(
        @DrawableRes var icon: Int,
        var name: String = "",
        @ColorRes var color: Int = ColorIds.text100,
        var isBold: Boolean = false,
        val isShowArrowDown: Boolean = false,
        val clickEvent: (() -> Unit)? = null
    ) {
        data class LiveChatComponent(
            val liveChatClickEvent: () -> Unit
        ) : Component(
            icon = DrawableIds.ic_video_duration,
            clickEvent = liveChatClickEvent
        )

        /**
         * The arrow is shown only when there are two or more materials, e.g. 3 materials gives
         * isShowArrowDown = true, 1 gives false.
         */
        data class MaterialComponent(
            val materials: List<Material>,
            val materialClickEvent: () -> Unit
        ) : Component(
            icon = DrawableIds.ic_file,
            name = getString(StringResourceIds.rcoptimization_classdetail_materials),
            isShowArrowDown = materials.size > 1,
            clickEvent = materialClickEvent
        )

        data class FeedbackComponent(
            val feedbackClickEvent: () -> Unit
        ) : Component(
            icon = DrawableIds.ic_rating_unrate_20,
            name = getString(StringResourceIds.rc_episode_review_cta),
            color = ColorIds.blue100,
            clickEvent = feedbackClickEvent
        )
    }

    /**
     * Finished lessons get the video icon; every other status, including null, gets the question
     * icon.
     */
    private fun getLessonIcon(lesson: LiveLesson): Int {
        return if (lesson.status == "finished") {
            DrawableIds.ic_video_duration
        } else {
            DrawableIds.ic_question
        }
    }

    /**
     * Only a finished status beats the selected checks, so a finished zoom lesson still gets the
     * finished text; an unselected lesson or an unknown room type falls to the generic
     * call-to-action text.
     */
    private fun getLessonActionText(lesson: LiveLesson, selected: Boolean): String {
        return getString(
            if (lesson.status == "finished") {
                StringResourceIds.live_episodes_chat3
            } else if (lesson.chatRoomType == "google_meet" && selected) {
                StringResourceIds.live_episodes_chat1
            } else if (lesson.chatRoomType == "zoom" && selected) {
                StringResourceIds.live_episodes_chat2
            } else {
                StringResourceIds.rating_rc_chatroomadjustment_cta
            }
        )
    }

    /**
     * Picks singular or plural text from the day and hour differences. For example, dayDiff 0 and
     * hourDiff 5 gives the plural hour text with 5; dayDiff 0 and hourDiff 1 gives the singular
     * hour text; dayDiff 1 gives the singular day text; dayDiff 3 gives the plural day text with
     * 3. Any dayDiff below 1, negative included, takes one of the hour branches.
     */
    private fun formatDueDate(date: String): String {
        val dayDiff = getDayDiff(date)
        val hourDiff = getHourDiff(date)

        return if (dayDiff < 1 && hourDiff <= 1) getString(StringResourceIds.live_videoDueDate_hour_singular)
        else if (dayDiff < 1 && hourDiff > 1) getString(StringResourceIds.live_videoDueDate_hour_plural, hourDiff)
        else if (dayDiff == 1) getString(StringResourceIds.live_videoDueDate_day_singular)
        else getString(StringResourceIds.live_videoDueDate_day_plural, dayDiff)
    }

    private fun View.setItemBackground(selected: Boolean) {
        val bgColor = getColor(if (selected) ColorIds.white else ColorIds.background)
        setBackgroundColor(bgColor)
    }

    private fun ImageView.bindSaveIcon(saved: Boolean) {
        val iconRes = if (saved) DrawableIds.ic_schedule_added else DrawableIds.ic_schedule_normal
        val color = getColor(if (saved) ColorIds.green100 else ColorIds.text100)
        setImageResource(iconRes)
        setColorFilter(color)
    }

    /**
     * Called on a slot view; icon, name and arrow are looked up inside that slot. SRC_IN tints the
     * icon with the same color as the name text, and the listener does nothing when clickEvent is
     * null.
     */
    private fun View.bindComponent(component: Component) {
        iconImageView.setImageResource(component.icon)
        nameTextView.text = component.name
        arrowDownImageView.visibleIf(component.isShowArrowDown)

        val componentColor = getColor(component.color)
        iconImageView.setColorFilter(componentColor, PorterDuff.Mode.SRC_IN)
        nameTextView.setTextColor(componentColor)
        nameTextView.typeface = if (component.isBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT

        setOnClickListener { component.clickEvent?.invoke() }
    }

    /**
     * Sets which status views are visible. With liveNowEnabled and a non-free status, visibility
     * follows whether the lesson is a web meeting (no video id plus a zoom or google_meet room);
     * otherwise it follows a per-status table.
     */
    private fun View.bindLiveLessonState(selected: Boolean, lesson: LiveLesson) = with(lesson) {
        componentsLayout.visibleIf(selected)
        if (liveNowEnabled && status != "free") {
            liveNowGroup.visibleIf(status == "live")
            // A web meeting gets a start time only before it is live or finished, a hint only once
            // it is finished, and never the watch progress group.
            val isWebMeet = videoId.isNullOrEmpty() &&
                (chatRoomType == "zoom" || chatRoomType == "google_meet")
            timeTextView.visibleIfAndSetup(isWebMeet && status != "live" && status != "finished") {
                text = getLiveLessonDisplayTime(lesson, false)
            }
            val isHintVisible = if (isWebMeet) {
                status == "finished"
            } else {
                // A lesson with a video shows its hint only while selected; a lesson with no video
                // always shows the replay hint.
                selected || videoId.isNullOrEmpty()
            }
            hintTextView.visibleIfAndSetup(isHintVisible) {
                text = if (isWebMeet) {
                    getString(StringResourceIds.rc_replay_live_ended_hint)
                } else if (videoId.isNullOrEmpty()) {
                    getString(StringResourceIds.replay_hint)
                } else if (!dueDate.isNullOrEmpty()) {
                    formatDueDate(dueDate)
                } else {
                    null
                }
            }
            // The save icon is hidden only for a finished web meeting.
            iconSave.visibility = if (isWebMeet && status == "finished") View.GONE
            else View.VISIBLE

            watchProgressGroup.visibleIf(!isWebMeet)
        } else {
            when (status) {
                "live" -> {
                    liveNowGroup.visibility = View.VISIBLE
                    timeTextView.visibility = View.GONE
                    hintTextView.visibility = View.GONE
                    iconSave.visibility = View.VISIBLE
                    watchProgressGroup.visibleIf(status == "finished" && isWatchEnabled)
                }
                "free" -> {
                    liveNowGroup.visibility = View.GONE
                    timeTextView.visibility = View.GONE
                    hintTextView.visibility = View.GONE
                    iconSave.visibility = View.GONE
                    watchProgressGroup.visibleIf(status == "finished" && isWatchEnabled)
                }
                "finished" -> {
                    liveNowGroup.visibility = View.GONE
                    // A finished lesson shows the watch-expiry countdown in the time view, but
                    // only when watchExpiredAt is present.
                    timeTextView.visibleIfAndSetup(!watchExpiredAt.isNullOrEmpty()) {
                        text = formatDueDate(watchExpiredAt!!)
                    }
                    iconSave.visibility = View.VISIBLE
                    // Unlike the branch above, this checks only for null, so an empty video id
                    // does not show the replay hint here.
                    hintTextView.visibleIfAndSetup(videoId == null) {
                        text = getString(StringResourceIds.replay_hint)
                    }
                    watchProgressGroup.visibleIf(status == "finished" && isWatchEnabled)
                }
                else -> {
                    // Any other status, null included, keeps the start time visible and hides the
                    // rest apart from the save icon.
                    timeTextView.visibility = View.VISIBLE
                    hintTextView.visibility = View.GONE
                    liveNowGroup.visibility = View.GONE
                    iconSave.visibility = View.VISIBLE
                    watchProgressGroup.visibleIf(status == "finished" && isWatchEnabled)
                }
            }
        }
    }

    /**
     * Works out which action components a row shows. When a chat action is possible and neither
     * materials nor feedback exist, the chat action alone is shown bold and blue in the single
     * slot; otherwise the available actions are listed in the order materials, chat, feedback.
     */
    private fun View.bindComponents(lesson: LiveLesson) {
        // An empty materials list becomes null, so it produces no component, the same as a missing
        // list.
        val materials = lesson.materials?.ifEmpty { return@ifEmpty null }
        val materialsComponent = materials?.let { m ->
            MaterialComponent(m, { liveMaterialsClickEvent(m) })
        }

        val feedbackComponent = if (lesson.isRateable == true) {
            FeedbackComponent({ feedbackClickEvent(lesson) })
        } else {
            null
        }

        val canShowLiveChat = (lesson.status == "live"
            || lesson.status == "finished"
            || lesson.isChatEnabled)
        val isEstate = canShowLiveChat && materialsComponent == null && feedbackComponent == null
        // The listener is kept even when chat is disabled but then ignores taps, and the grey
        // text40 color marks it as inactive.
        val liveChatComponent = LiveChatComponent {
            if (lesson.isChatEnabled) liveChatClickEvent(lesson)
        }.apply {
            icon = getLessonIcon(lesson)
            // isEstate is passed as the selected flag, so the room-specific texts appear only when
            // chat is the sole action.
            name = getLessonActionText(lesson, isEstate)
            color = when {
                !lesson.isChatEnabled -> ColorIds.text40
                isEstate -> ColorIds.blue100
                else -> ColorIds.text100
            }
            isBold = isEstate
        }

        if (isEstate) {
            bindSingleComponent(liveChatComponent)
        } else {
            val componentList = ArrayList<Component>()
            materialsComponent?.let { componentList.add(it) }
            if (canShowLiveChat) {
                componentList.add(liveChatComponent)
            }
            feedbackComponent?.let { componentList.add(it) }

            // A list of one cannot be the chat action, because chat alone already took the
            // isEstate branch, so it is either feedback or materials. An empty list reaches
            // bindComponentList and hides all three slots.
            if (componentList.size == 1) {
                feedbackComponent?.let { bindSingleComponent(it) }
                    ?: materialsComponent?.let { bindSingleComponent(it) }
            } else {
                bindComponentList(componentList)
            }
        }
    }

    /**
     * Computes the percentage from the watched duration over offlineVideoDuration, capped at 100.
     * For example, 90 of 120 gives 75; 150 of 100 gives 150, clamped to 100. A zero duration with
     * nonzero progress divides to infinity and also ends at 100.
     */
    private fun View.bindWatchProgress(lesson: LiveLesson) {
        val progress = lesson.learningProgressDuration ?: 0
        // Without a video duration the row shows no progress.
        val duration = lesson.offlineVideoDuration
        val progressPercentage = if (duration == null) 0
        else (progress.toFloat() / duration * 100).toInt().coerceAtMost(100)
        // Zero progress shows the start text before the percentage is checked, so an unwatched
        // lesson never shows complete.
        watchProgressText.text = getString(if (progress == 0) {
            StringResourceIds.home_my_courses_start
        } else if (progressPercentage == 100) {
            StringResourceIds.common_complete
        } else {
            StringResourceIds.home_my_courses_continue
        })
        watchProgress.progress = progressPercentage

        // Only a full bar is tinted green; resetting the filter to null matters because recycled
        // rows keep the drawable from their earlier binding.
        if (progressPercentage == 100) {
            watchProgress.progressDrawable.colorFilter = PorterDuffColorFilter(getColor(ColorIds.green100), PorterDuff.Mode.SRC_IN)
        } else {
            watchProgress.progressDrawable.colorFilter = null
        }
    }

    /**
     * Slot i is shown when there are more than i components. For example, 2 components show the
     * first and second slots and the vertical divider, and hide the third slot and the horizontal
     * divider.
     */
    private fun View.bindComponentList(components: List<Component>) {
        arrayOf(firstComponent, secondComponent, thirdComponent).forEachIndexed { i, view ->
            view.visibleIfAndSetup(components.size >= i + 1) {
                bindComponent(components[i])
            }
        }
        componentVerticalDivider.visibleIf(components.size >= 2)
        divider.visibleIf(components.size >= 3)
    }

    /**
     * One component always goes into the third slot, with the horizontal divider shown above it,
     * while the two upper slots and the vertical divider are hidden.
     */
    private fun View.bindSingleComponent(component: Component) {
        listOf(firstComponent, secondComponent, componentVerticalDivider).map { it.visibility = View.GONE }
        listOf(divider, thirdComponent).map { it.visibility = View.VISIBLE }
        thirdComponent.bindComponent(component)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Linear scan that returns the first index with a matching id, or -1 when none matches.
     */
    fun getPosition(id: Int): Int {
        items.forEachIndexed { i, item ->
            if (item.liveLesson.id == id) {
                return i
            }
        }

        return -1
    }

    /**
     * Copies the given list into items and redraws every row.
     */
    fun setData(data: List<LiveLessonUiData>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Ids that are not in the list are ignored; a found row gets a full rebind because no payload
     * is sent.
     */
    fun updateLiveLesson(id: Int) {
        val index = items.indexOfFirst { it.liveLesson.id == id }
        if (index < 0) {
            return
        }
        notifyItemChanged(index)
    }

    fun updateLiveLessonProgress(id: Int) {
        val index = items.indexOfFirst { it.liveLesson.id == id }
        if (index < 0) {
            return
        }
        notifyItemChanged(index, progressPayload)
    }

    /**
     * The first selected row with a different id is deselected with a false payload, and then the
     * row with the given id is selected with a true payload. If that row was already selected, it
     * is skipped by the first search and simply gets true again.
     */
    fun updateLiveLessonSelectedStatus(id: Int) {
        var index = items.indexOfFirst { it.isSelected && it.liveLesson.id != id }
        if (index >= 0) {
            items[index].isSelected = false
            notifyItemChanged(index, false)
        }
        index = items.indexOfFirst { it.liveLesson.id == id }
        if (index >= 0) {
            items[index].isSelected = true
            notifyItemChanged(index, true)
        }
    }

    /**
     * The listeners are set once per holder and read adapterPosition when the tap happens, so a
     * recycled holder reports the item it currently shows; NO_POSITION taps, made while the row
     * has no valid position, are dropped.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveLessonViewHolder {
        return LiveLessonViewHolder(parent).apply {
            itemView.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    liveLessonClickEvent(items[adapterPosition].liveLesson, adapterPosition)
                }
            }
            itemView.iconSave.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    val id = items[adapterPosition].liveLesson.id
                    liveLessonSaveEvent(id, adapterPosition)
                }
            }
        }
    }

    /**
     * The time texts are filled before bindLiveLessonState, which may then hide the time view or
     * overwrite its text with the expiry countdown.
     */
    override fun onBindViewHolder(holder: LiveLessonViewHolder, position: Int) {
        val lesson = items[position].liveLesson
        val selected = items[position].isSelected

        holder.itemView.apply {
            courseNameTextView.text = lesson.name
            bindComponents(lesson)
            iconSave.bindSaveIcon(lesson.isSaved)
            listOf(liveEndTimeTextView, timeTextView).forEach {
                it.text = getLiveLessonDisplayTime(lesson, false)
            }
            bindLiveLessonState(selected, lesson)
            setItemBackground(selected)
            bindWatchProgress(lesson)
        }
    }

    // A progress payload only rebinds the progress; a Boolean payload carries the new selected state
    override fun onBindViewHolder(holder: LiveLessonViewHolder, position: Int, payloads: MutableList<Any>) {
        // Progress and selection are checked separately, so a merged batch holding both payloads
        // rebinds both.
        if (payloads.contains(progressPayload)) {
            val lesson = items[position].liveLesson

            holder.itemView.apply {
                bindWatchProgress(lesson)
            }
        }
        if (payloads.any { it is Boolean }) {
            // The last Boolean payload decides the selected state, because updateLiveLessonSelectedStatus
            // sends a lone true or false per change.
            val selected = payloads.last { it is Boolean } == true
            val lesson = items[position].liveLesson

            holder.itemView.apply {
                bindLiveLessonState(selected, lesson)
                setItemBackground(selected)
            }
        } else if (!payloads.contains(progressPayload)) {
            // No known payload, including an empty payload list, falls back to the full bind.
            onBindViewHolder(holder, position)
        }
    }
}

// Child views of the item and component layouts, looked up by id on every access
private val View.iconImageView: ImageView get() = findViewById(ViewIds.icon)
private val View.nameTextView: TextView get() = findViewById(ViewIds.name)
private val View.arrowDownImageView: ImageView get() = findViewById(ViewIds.arrowDown)
private val View.componentsLayout: ConstraintLayout get() = findViewById(ViewIds.componentsLayout)
private val View.liveNowGroup: Group get() = findViewById(ViewIds.liveNowGroup)
private val View.timeTextView: TextView get() = findViewById(ViewIds.time)
private val View.hintTextView: TextView get() = findViewById(ViewIds.hint)
private val View.iconSave: ImageView get() = findViewById(ViewIds.iconSave)
private val View.watchProgressGroup: Group get() = findViewById(ViewIds.watchProgressGroup)
private val View.watchProgressText: TextView get() = findViewById(ViewIds.watchProgressText)
private val View.watchProgress: ProgressBar get() = findViewById(ViewIds.watchProgress)
/**
 * The three component slots; each contains the icon, name and arrowDown children that
 * bindComponent looks up inside it.
 */
private val View.firstComponent: View get() = findViewById(ViewIds.firstComponent)
private val View.secondComponent: View get() = findViewById(ViewIds.secondComponent)
private val View.thirdComponent: View get() = findViewById(ViewIds.thirdComponent)
private val View.componentVerticalDivider: View get() = findViewById(ViewIds.componentVerticalDivider)
private val View.divider: View get() = findViewById(ViewIds.divider)
private val View.courseNameTextView: TextView get() = findViewById(ViewIds.courseName)
private val View.liveEndTimeTextView: TextView get() = findViewById(ViewIds.liveEndTime)
