/*
 * Shows a paged list of classes as one flat sequence built from three sections: ask cards first,
 * then a pending-classes row, then the dated class feed. setData and setPendingsData each diff or
 * notify only their own section. Positions are offset by the sizes of the sections in front, and
 * then refreshAskSection rebuilds the ask cards. getClasses joins the sections on every call, so
 * content positions, view types and binding all come from that single joined order. Click
 * callbacks are copied into view holders when they are created. A pending row's inner carousel is
 * refreshed through partial-update payloads rather than a full rebind.
 */
package classes

import adapter.BasePaginationAdapter
import android.graphics.Rect
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.architecture.SingleLiveEvent
import app.asking.FenneLixViewHolder
import app.asking.HintViewHolder
import app.fennelix.QuestionListType
import app.config2.AppPrefs
import app.datepicker.LoadMoreListener
import app.emptystate.QuestionListAdapter
import app.emptystate.SubjectBubbleViewHolder
import app.ui.BaseListAdapter
import app.ui.BaseViewHolder
import app.ui2.dp
import app.ui2.visibleIf
import app.ui3.getCalendar
import app.ui3.getColor
import app.ui3.getDisplayDate
import app.ui3.getDisplayTime
import app.ui3.getDisplayWeekdayTime
import app.ui3.getString
import app.ui3.getTimeStage
import base.R
import co.gallara.datamodel.enumeration.Role
import co.gallara.datamodel.model.question.chat.AasmState
import co.gallara.datamodel.model.question.chat.Message
import co.gallara.datamodel.model.question.chat.Question
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * The ask cards appear only when listType is Ongoing and the signed-in role is STUDENT. With any
 * other list type, the ask section stays empty.
 */
class ClassListAdapter(
    recyclerView: RecyclerView,
    listener: LoadMoreListener,
    private val listType: QuestionListType = QuestionListType.Ongoing
) : BasePaginationAdapter<CardData>(recyclerView, listener) {

    /**
     * Diffs the question list of the horizontal pending carousel. Items match by id, and their
     * contents match when state, start time and end time are all equal.
     */
    class PendingClassDiffCallback(val oldList: List<Question>, val newList: List<Question>) :
        DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // getOrNull turns an out-of-range position into null. Two nulls count as the same
            // item, and a null paired with a question counts as different.
            val oldItem = oldList.getOrNull(oldItemPosition)
            val newItem = newList.getOrNull(newItemPosition)

            if (oldItem == null && newItem == null) {
                return true
            } else if (oldItem == null && newItem != null) {
                return false
            } else if (oldItem != null && newItem == null) {
                return false
            }

            return oldItem!!.id == newItem!!.id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList.getOrNull(oldItemPosition)
            val newItem = newList.getOrNull(newItemPosition)

            if (oldItem == null && newItem == null) {
                return true
            } else if (oldItem == null && newItem != null) {
                return false
            } else if (oldItem != null && newItem == null) {
                return false
            }

            // Only these three fields are compared, so a change to other fields such as the
            // subject will not rebind a card that is already shown.
            return oldItem!!.aasmState == newItem!!.aasmState &&
                    oldItem.startsAt == newItem.startsAt &&
                    oldItem.endsAt == newItem.endsAt
        }
    }

    /**
     * One list row that holds its own horizontal RecyclerView of pending questions. The adapter
     * and decoration are installed once per holder, and every bind after that only feeds new data
     * to that inner adapter.
     */
    class PendingClassesViewHolder(itemView: View) : BaseViewHolder<CardData>(itemView) {

        var classItemClickEvent: ((View?, Question) -> Unit)? = null

        /**
         * Kept internal so the outer adapter's payload path can reach the inner adapter directly
         * without rebinding this row.
         */
        internal val recyclerView = itemView.findViewById<RecyclerView>(R.id.recycler_view)

        init {
            recyclerView.addItemDecoration(PendingClassesItemDecoration())
            recyclerView.adapter = PendingClassesAdapter()
        }

        override fun bindData(data: CardData) {
            // Binding does nothing unless the data is PendingData and the inner adapter is the one
            // installed in init.
            val item = data as? CardData.PendingData ?: return
            val adapter = recyclerView.adapter as? PendingClassesAdapter ?: return

            adapter.setData(item.data)
            // The callback is stored on the inner adapter, which passes it only to holders it
            // creates from now on. Holders that already exist keep whatever value they were given.
            adapter.classItemClickEvent = classItemClickEvent
        }

        private class PendingClassesItemDecoration : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // The first card gets 16dp on its left, and the last card gets 12dp on its left
                // and 16dp on its right. Every other card gets 12dp on its left. With one card,
                // position 0 is checked first, so that card gets only the 16dp left inset.
                val position = parent.getChildAdapterPosition(view)
                when (position) {
                    0 -> outRect.set(16.dp(), 0, 0, 0)
                    parent.adapter!!.itemCount - 1 -> outRect.set(12.dp(), 0, 16.dp(), 0)
                    else -> outRect.set(12.dp(), 0, 0, 0)
                }
            }
        }

        /**
         * Holds its own copy of the question list. setData diffs the new list against that copy
         * before replacing it.
         */
        class PendingClassesAdapter : BaseListAdapter<BaseViewHolder<Question>, List<Question>?>() {

            var classItemClickEvent: ((View?, Question) -> Unit)? = null

            val classes: MutableList<Question> = ArrayList()

            override fun getItemCount(): Int = classes.size

            override fun onBindViewHolder(holder: BaseViewHolder<Question>, position: Int) {
                holder.bindData(classes[position])
            }

            override fun setData(list: List<Question>?) {
                // A null list is ignored, so the carousel keeps showing what it had.
                if (list == null) return

                // The callback holds a reference to classes itself, so the diff must be computed
                // and dispatched before the list is cleared. If the order were reversed, every row
                // would look newly inserted.
                DiffUtil.calculateDiff(PendingClassDiffCallback(classes, list)).dispatchUpdatesTo(this)

                classes.clear()
                classes.addAll(list)
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Question> {
                val itemView =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_pending_class, parent, false)

                // Each new holder receives the adapter's callback as it is at this moment.
                return PendingClassViewHolder(itemView).apply {
                    classItemClickEvent = this@PendingClassesAdapter.classItemClickEvent
                }
            }
        }

        private class PendingClassViewHolder(itemView: View) : BaseViewHolder<Question>(itemView) {

            var classItemClickEvent: ((View?, Question) -> Unit)? = null

            private val rootLayout = itemView.findViewById<View>(R.id.root_layout)
            private val dateText = itemView.findViewById<TextView>(R.id.date)
            private val timeText = itemView.findViewById<TextView>(R.id.time)
            private val iconView = itemView.findViewById<ImageView>(R.id.icon)
            private val stateText = itemView.findViewById<TextView>(R.id.state)
            private val subjectText = itemView.findViewById<TextView>(R.id.subject)
            private val moreIcon = itemView.findViewById<ImageView>(R.id.more)

            /**
             * Date and weekday-time are always written. The state line, icon and background change
             * only for OPEN and EXPIRED. Any other state leaves those views as the previous bind
             * left them.
             */
            override fun bindData(data: Question) {
                dateText.text = data.getDisplayDate()
                timeText.text = data.getDisplayWeekdayTime()

                when (data.aasmState) {
                    AasmState.OPEN -> {
                        // OPEN shows the neutral "finding tutor" text with the normal background
                        // and no icon. EXPIRED shows the icon, red text and the error background.
                        iconView.visibility = View.GONE
                        stateText.setTextColor(getColor(R.color.text100))
                        stateText.text = getString(R.string.ongoing_list_finding_tutor_sub)
                        rootLayout.setBackgroundResource(R.drawable.bg_pending_class_normal)
                    }
                    AasmState.EXPIRED -> {
                        iconView.visibility = View.VISIBLE
                        stateText.setTextColor(getColor(R.color.red100))
                        stateText.text = getString(R.string.tbqa_list_stu_status1)
                        rootLayout.setBackgroundResource(R.drawable.bg_pending_class_error)
                    }
                    else -> {
                    }
                }

                subjectText.text = data.subject?.description

                // The listener captures this bind's question. It passes the more icon as the
                // anchor view, and it returns early when the holder is no longer attached to an
                // adapter position.
                rootLayout.setOnClickListener {
                    if (adapterPosition == RecyclerView.NO_POSITION)
                        return@setOnClickListener

                    classItemClickEvent?.invoke(moreIcon, data)
                }
            }
        }
    }

    /**
     * Adds spacing to the main list based on each item's view type and the type of the item after
     * it.
     */
    class ClassListItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)

            // Views that are being removed have no adapter position, so they get no offset.
            if (position == RecyclerView.NO_POSITION)
                return

            val adapter = parent.adapter!!
            val viewType = adapter.getItemViewType(position)
            when (position) {
                // Position 0 is checked before the last position, so in a one-item list only this
                // rule applies. The first item gets 16dp above and 12dp below, and only when it is
                // a month title.
                0 -> {
                    if (viewType == AdapterType.CLASS_TITLE) {
                        outRect.set(0, 16.dp(), 0, 12.dp())
                    }
                }
                adapter.itemCount - 1 -> outRect.set(0, 0, 0, 16.dp())
                else -> {
                    // A class card gets 8dp below it when a category follows, or 12dp when a month
                    // or day header follows. The pending row always gets 8dp below it. Any other
                    // pairing gets no offset.
                    val nextViewType = adapter.getItemViewType(position + 1)
                    when (viewType) {
                        AdapterType.CLASS_DATA -> when (nextViewType) {
                            AdapterType.CLASS_CATEGORY -> outRect.set(0, 0, 0, 8.dp())
                            AdapterType.CLASS_TITLE, AdapterType.CLASS_SUBTITLE -> outRect.set(0, 0, 0, 12.dp())
                        }
                        AdapterType.PENDING_CLASSES -> outRect.set(0, 0, 0, 8.dp())
                    }
                }
            }
        }
    }

    /**
     * One class in the feed. bindData runs these steps in order, and later steps may override what
     * earlier ones set: the progress strip, then the time and subject line, then the preview
     * message, then the typeface and background, and finally the rating panel.
     */
    class ClassViewHolder(itemView: View) : BaseViewHolder<CardData>(itemView) {

        var classItemClickEvent: ((View?, Question) -> Unit)? = null

        private val rootLayout = itemView.findViewById<View>(R.id.root_layout)
        private val progressBar = itemView.findViewById<View>(R.id.progress)
        private val timeText = itemView.findViewById<TextView>(R.id.time)
        private val messageText = itemView.findViewById<TextView>(R.id.latest_message)
        private val starPanel = itemView.findViewById<LinearLayout>(R.id.stars)
        private val scoreFive = itemView.findViewById<ImageView>(R.id.love)
        private val scoreFour = itemView.findViewById<ImageView>(R.id.like)
        private val scoreThree = itemView.findViewById<ImageView>(R.id.meh)
        private val scoreTwo = itemView.findViewById<ImageView>(R.id.sad)
        private val scoreOne = itemView.findViewById<ImageView>(R.id.angry)

        /**
         * Kept so the click listener, which is set once in init, always reports the question from
         * the latest bind.
         */
        private var boundItem: CardData.ClassData? = null

        init {
            rootLayout.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION || boundItem == null)
                    return@setOnClickListener

                classItemClickEvent?.invoke(null, boundItem!!.data)
            }
        }

        override fun bindData(data: CardData) {
            val item = data as? CardData.ClassData ?: return

            boundItem = item
            val question = item.data

            // When the question is null, the views keep the values from the holder's last use.
            if (question == null) return

            updateProgressBackground(question)
            bindInfo(question)
            updateStatusText(question)
            updateTypeface(question)
            updateRatingVisibility(question)
        }

        /**
         * Picks the strip colour from the class's start and end converted to epoch milliseconds.
         * The class is green before it starts, blue from start to end (both ends inclusive) and
         * grey after it ends.
         */
        private fun updateProgressBackground(question: Question) {
            val startTime = question.startsAt.getCalendar().time.time
            val endTime = question.endsAt.getCalendar().time.time
            val currentTime = Calendar.getInstance().time.time
            progressBar.setBackgroundResource(
                when {
                    currentTime < startTime -> R.drawable.bg_green_sausage_gradient
                    currentTime in startTime..endTime -> R.drawable.bg_blue_sausage_gradient
                    else -> R.drawable.bg_grey_sausage
                }
            )
        }

        /**
         * Runs after updateStatusText, which has just made the message visible, so the branches
         * here can hide it again. For an UNRATED class, students see the star picker instead of
         * the message. Tutors see a grey remark and no stars, and the remark is also hidden when
         * the individual-rating hide preference is set. A FINISHED class shows the stars and hides
         * the message, and tutors lose the stars under that same preference. Every other state
         * hides the star panel.
         */
        private fun updateRatingVisibility(question: Question) {
            when (question.aasmState) {
                AasmState.UNRATED -> {
                    if (AppPrefs.role == Role.STUDENT) {
                        bindRating(question)
                        messageText.visibility = View.GONE
                    }
                    if (AppPrefs.role == Role.TUTOR) {
                        messageText.text = getString(R.string.session_unrate_remark_tut)
                        messageText.setTextColor(getColor(R.color.text60))
                        messageText.visibleIf(!AppPrefs.UiHidePrefs.hideIndividualRating)
                        starPanel.visibility = View.GONE
                    }
                }
                AasmState.FINISHED -> {
                    bindRating(question)
                    if (AppPrefs.role == Role.TUTOR) {
                        starPanel.visibleIf(!AppPrefs.UiHidePrefs.hideIndividualRating)
                    }
                    messageText.visibility = View.GONE
                }
                else -> starPanel.visibility = View.GONE
            }
        }

        private fun bindInfo(question: Question) {
            // Produces text such as "<time>・<subject>". A missing subject leaves an empty string
            // after the separator.
            timeText.text = "${question.getDisplayTime()}\u30fb${question.subject?.description.orEmpty()}"
        }

        /**
         * A class that has not started yet has a bold message on the plain background. A class
         * that is running is bold on a light blue background until it is read, then normal weight
         * on the plain background. A class that has ended has normal weight on the plain
         * background.
         */
        private fun updateTypeface(question: Question) {
            val startTime = question.startsAt.getCalendar().time.time
            val endTime = question.endsAt.getCalendar().time.time
            val currentTime = Calendar.getInstance().time.time

            when {
                currentTime < startTime -> {
                    messageText.setTypeface(null, Typeface.BOLD)
                    rootLayout.setBackgroundColor(getColor(R.color.background))
                }
                currentTime in startTime..endTime -> {
                    messageText.setTypeface(null, if (question.isRead) Typeface.NORMAL else Typeface.BOLD)
                    rootLayout.setBackgroundColor(if (question.isRead) getColor(R.color.background) else getColor(R.color.blue10))
                }
                currentTime > endTime -> {
                    messageText.setTypeface(null, Typeface.NORMAL)
                    rootLayout.setBackgroundColor(getColor(R.color.background))
                }
            }
        }

        private fun updateStatusText(question: Question) {
            val startTime = question.startsAt.getCalendar().time.time
            val endTime = question.endsAt.getCalendar().time.time
            // Thirty minutes in milliseconds, used to open the "about to start" window.
            val thirtyMinutesInMs = 1_800_000

            // Example: a class starting at 10:00 has a window from 9:30 to 10:00. At 9:15,
            // students see one of two texts depending on whether any message exists, and tutors
            // see their own text. At 9:45, everyone sees the pre-start text. At exactly 10:00 the
            // earlier range is checked first, so the pre-start text still wins.
            val finalStartTime = startTime - thirtyMinutesInMs
            val currentTime = Calendar.getInstance().time.time

            messageText.text = when {
                // before class
                currentTime < finalStartTime -> when (AppPrefs.role) {
                    Role.STUDENT -> {
                        question.latestMessage?.let {
                            getString(R.string.tbqa_list_message2)
                        } ?: getString(R.string.tbqa_list_message3)
                    }
                    Role.TUTOR -> getString(R.string.tbqa_list_tut_message3)
                    else -> null
                }
                // up to 30 minutes before class begin
                currentTime in finalStartTime..startTime -> getString(R.string.tbqa_list_tut_message2)
                // between class begin and end time
                currentTime in startTime..endTime -> {
                    // While the class is running, the preview depends on the latest message. With
                    // no message, a fixed text is shown. A text message shows its body, prefixed
                    // with "you" when it was sent by this user. Audio and image messages show a
                    // sent or received phrase, naming the other party when the message was
                    // received. Unknown types and any time after the end leave the message text
                    // empty.
                    when {
                        // no message
                        question.latestMessage == null -> getString(R.string.tbqa_list_tut_message1)
                        // text message
                        question.latestMessage?.type == "text" -> {
                            val text = question.latestMessage!!.description
                            if (question.latestMessage!!.isSentByMe()) {
                                "${getString(R.string.common_you)} $text"
                            } else {
                                text
                            }
                        }
                        // audio
                        question.latestMessage?.type == "audio" -> {
                            if (question.latestMessage!!.isSentByMe()) {
                                getString(R.string.session_preview_send_audio)
                            } else {
                                getString(R.string.session_preview_receive_audio, getOpponentName(question))
                            }
                        }
                        // image
                        question.latestMessage?.type == "image" -> {
                            if (question.latestMessage!!.isSentByMe()) {
                                getString(R.string.session_preview_send_photo)
                            } else {
                                getString(R.string.session_preview_receive_photo, getOpponentName(question))
                            }
                        }
                        else -> null
                    }
                }
                else -> null
            }

            // The colour and visibility are reset on every bind because updateRatingVisibility may
            // have changed them for this recycled holder last time.
            messageText.setTextColor(getColor(R.color.text100))
            messageText.visibility = View.VISIBLE
        }

        private fun bindRating(question: Question) {
            starPanel.visibility = View.VISIBLE

            // A missing, blank or non-numeric rating counts as 0, which means unrated.
            val rate = question.rating?.takeIf(String::isNotBlank)?.toIntOrNull() ?: 0
            val scoreViews = getScoreViews()
            // The views run from one to five stars, so index i stands for score i+1. Example: rate
            // 3 turns stars 1 to 3 yellow and stars 4 and 5 light grey, and all five use the rated
            // icon. With rate 0, all five use the unrate icon in a medium grey.
            scoreViews.forEachIndexed { index, imageView ->
                // set star unrate symbol
                imageView.setImageResource(if (rate == 0) R.drawable.ic_rating_unrate_20 else R.drawable.ic_rating_rated_20)

                // set icon tint
                val colorRes = when {
                    rate >= index + 1 -> R.color.yellow100
                    rate > 0 -> R.color.text40
                    else -> R.color.text60
                }

                imageView.setColorFilter(getColor(colorRes))
            }
        }

        /**
         * Students see the username of the person who answered. Every other role sees the username
         * of the person who asked. A missing user gives an empty string.
         */
        private fun getOpponentName(question: Question) = when (AppPrefs.role) {
            Role.STUDENT -> question.answeredBy?.username.orEmpty()
            else -> question.askedBy?.username.orEmpty()
        }

        /**
         * A message counts as this user's when its gallaraId equals the stored user id.
         */
        private fun Message.isSentByMe() = gallaraId == AppPrefs.UserPrefs.id

        private fun getScoreViews(): Array<ImageView> = arrayOf(scoreOne, scoreTwo, scoreThree, scoreFour, scoreFive)
    }

    class CategoryHolder(itemView: View) : BaseViewHolder<CardData>(itemView) {
        private val titleView = itemView.findViewById<TextView>(R.id.title)
        private val infoIcon = itemView.findViewById<ImageView>(R.id.infoIcon)

        override fun bindData(data: CardData) {
            // The info icon is hidden before the type check, so it stays hidden even when the data
            // is not CategoryData.
            infoIcon.visibility = View.GONE
            titleView.text = (data as? CardData.CategoryData)?.name ?: return
        }
    }

    class TitleHolder(itemView: View) : BaseViewHolder<CardData>(itemView) {

        private val titleView = itemView.findViewById<TextView>(R.id.title)

        override fun bindData(data: CardData) {
            // Shows the full month name through the shared formatter. If the data is not
            // MonthData, the old text stays.
            titleView.text = MONTH_FORMAT.format((data as? CardData.MonthData)?.month?.time ?: return)
        }
    }

    class SubtitleHolder(itemView: View) : BaseViewHolder<CardData>(itemView) {

        private val subtitleView = itemView.findViewById<TextView>(R.id.subtitle)

        override fun bindData(data: CardData) {
            // Shows the day number and weekday name, for example "5 Monday".
            subtitleView.text = DAY_FORMAT.format((data as? CardData.DateData)?.date?.time ?: return)
        }
    }

    /**
     * Diffs one section of the flat list while treating the first offset positions as a fixed
     * prefix. Both list sizes are enlarged by offset, so dispatched updates land at adapter
     * positions after the sections in front. Example: with offset 3 and 5 old items, the old size
     * is 8, and old position 4 maps to oldList[1].
     */
    class ClassDiffCallback(
        private val offset: Int,
        private val oldList: List<CardData>,
        private val newList: List<CardData>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size + offset

        override fun getNewListSize(): Int = newList.size + offset

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Positions inside the prefix always match, and since getOrNull returns null on both
            // sides they also compare equal in content, so the prefix is never changed by this
            // diff.
            if (oldItemPosition < offset && newItemPosition < offset)
                return true

            val oldItem = oldList.getOrNull(oldItemPosition - offset)
            val newItem = newList.getOrNull(newItemPosition - offset)

            if (oldItem == null && newItem == null) {
                return true
            } else if (oldItem == null && newItem != null) {
                return false
            } else if (oldItem != null && newItem == null) {
                return false
            }

            // Items of different subtypes never match, which turns a type change at a position
            // into a remove plus an insert.
            if (oldItem!!::class != newItem!!::class)
                return false

            return when {
                oldItem is CardData.CategoryData && newItem is CardData.CategoryData -> {
                    oldItem.name == newItem.name
                }
                oldItem is CardData.SearchSubjectData && newItem is CardData.SearchSubjectData -> {
                    true
                }
                oldItem is CardData.PendingData && newItem is CardData.PendingData -> {
                    true
                }
                // Month and day headers match by their formatted text rather than their Calendar
                // values, so two times within the same month or day count as one header.
                oldItem is CardData.MonthData && newItem is CardData.MonthData -> {
                    val oldMonth = MONTH_FORMAT.format(oldItem.month.time)
                    val newMonth = MONTH_FORMAT.format(newItem.month.time)

                    oldMonth == newMonth
                }
                oldItem is CardData.DateData && newItem is CardData.DateData -> {
                    val oldDate = DAY_FORMAT.format(oldItem.date.time)
                    val newDate = DAY_FORMAT.format(newItem.date.time)

                    oldDate == newDate
                }
                // Class cards match by question id.
                oldItem is CardData.ClassData && newItem is CardData.ClassData -> {
                    oldItem.data.id == newItem.data.id
                }
                oldItem is CardData.FenneLixData && newItem is CardData.FenneLixData -> {
                    true
                }
                oldItem is CardData.EmptyCardData && newItem is CardData.EmptyCardData -> {
                    true
                }
                else -> false
            }
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList.getOrNull(oldItemPosition - offset)
            val newItem = newList.getOrNull(newItemPosition - offset)

            if (oldItem == null && newItem == null) {
                return true
            } else if (oldItem == null && newItem != null) {
                return false
            } else if (oldItem != null && newItem == null) {
                return false
            }

            if (oldItem!!::class != newItem!!::class)
                return false

            return when {
                oldItem is CardData.CategoryData && newItem is CardData.CategoryData -> {
                    oldItem.name == newItem.name
                }
                oldItem is CardData.SearchSubjectData && newItem is CardData.SearchSubjectData -> {
                    true
                }
                oldItem is CardData.PendingData && newItem is CardData.PendingData -> {
                    true
                }
                oldItem is CardData.MonthData && newItem is CardData.MonthData -> {
                    val oldMonth = MONTH_FORMAT.format(oldItem.month.time)
                    val newMonth = MONTH_FORMAT.format(newItem.month.time)

                    oldMonth == newMonth
                }
                oldItem is CardData.DateData && newItem is CardData.DateData -> {
                    val oldDate = DAY_FORMAT.format(oldItem.date.time)
                    val newDate = DAY_FORMAT.format(newItem.date.time)

                    oldDate == newDate
                }
                oldItem is CardData.ClassData && newItem is CardData.ClassData -> {
                    // A class card rebinds when its state, latest message id, update time or read
                    // flag changes. It also rebinds when getTimeStage changes, so a card moving
                    // from upcoming to running is redrawn even if none of the other fields change.
                    oldItem.data.aasmState == newItem.data.aasmState &&
                            oldItem.data.latestMessage?.id == newItem.data.latestMessage?.id &&
                            oldItem.data.updatedAt == newItem.data.updatedAt &&
                            oldItem.data.isRead == newItem.data.isRead &&
                            oldItem.data.getTimeStage() == newItem.data.getTimeStage()
                }
                oldItem is CardData.FenneLixData && newItem is CardData.FenneLixData -> {
                    // The time-based ask card never compares equal in content, so every diff
                    // rebinds it.
                    false
                }
                oldItem is CardData.EmptyCardData && newItem is CardData.EmptyCardData -> {
                    true
                }
                else -> false
            }
        }
    }

    /**
     * View type codes. CLASS_DATA has no case of its own in onCreateContentViewHolder and is
     * handled by the fallback there.
     */
    private object AdapterType {
        const val CLASS_CATEGORY = 0
        const val CLASS_TITLE = 1
        const val CLASS_SUBTITLE = 2
        const val CLASS_DATA = 3
        const val PENDING_CLASSES = 4
        const val SEEK_SUBJECT = 5
        const val ASK_TIME_BASED_CARD = 6
        const val EMPTY = 7
    }

    companion object {
        /**
         * Shared formatters that use the device's default locale. They drive both the header text
         * and header matching in the diff.
         */
        private val MONTH_FORMAT = SimpleDateFormat("MMMM")
        private val DAY_FORMAT = SimpleDateFormat("d EEEE")
    }

    /**
     * Kept for scrollToTop.
     */
    val recyclerView = recyclerView

    /**
     * These callbacks are read when holders are created, so set them before the first layout.
     * Later changes reach only holders created after the change.
     */
    var searchListener: QuestionListAdapter.SearchListener? = null
    var classItemClickEvent: ((View?, Question) -> Unit)? = null
    var askTimeBaseQuestionEvent: SingleLiveEvent<Void>? = null

    /**
     * The three sections, joined in this order by getClasses. askSection changes only in
     * refreshAskSection, pendingSection only in setPendingsData, and ongoingSection only in
     * setData.
     */
    private val askSection = arrayListOf<CardData>()
    private val pendingSection = arrayListOf<CardData>()
    private val ongoingSection = arrayListOf<CardData>()

    /**
     * These are fixed instances, so every refresh adds the same objects and the diff sees them as
     * unchanged items.
     */
    private val miniClassTitle = CardData.CategoryData(getString(R.string.ask_mini_class_title))
    private val timeBasedAsk = CardData.FenneLixData("time_based")
    private val spacerItem = CardData.EmptyCardData

    /**
     * For the student Ongoing list, the section is title, ask card and spacer when both other
     * sections are empty, and only the ask card otherwise. For every other list it is empty. The
     * section sits at position 0, so the diff uses offset 0.
     */
    private fun refreshAskSection() {
        val newList = arrayListOf<CardData>()

        if (listType == QuestionListType.Ongoing && AppPrefs.role == Role.STUDENT) {
            if (pendingSection.isEmpty() && ongoingSection.isEmpty()) {
                newList.add(miniClassTitle)
            }

            newList.add(timeBasedAsk)

            if (pendingSection.isEmpty() && ongoingSection.isEmpty()) {
                newList.add(spacerItem)
            }
        }

        DiffUtil.calculateDiff(ClassDiffCallback(0, askSection, newList)).dispatchUpdatesTo(this)

        askSection.clear()
        askSection.addAll(newList)
    }

    /**
     * Unknown view types, including CLASS_DATA, inflate a class card.
     */
    override fun onCreateContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            AdapterType.CLASS_CATEGORY -> CategoryHolder(
                inflater.inflate(R.layout.item_class_category, parent, false)
            )
            AdapterType.CLASS_TITLE -> TitleHolder(
                inflater.inflate(R.layout.item_class_title, parent, false)
            )
            AdapterType.CLASS_SUBTITLE -> SubtitleHolder(
                inflater.inflate(R.layout.item_class_subtitle, parent, false)
            )
            AdapterType.PENDING_CLASSES -> PendingClassesViewHolder(
                inflater.inflate(R.layout.item_pending_classes, parent, false)
            ).apply {
                classItemClickEvent = this@ClassListAdapter.classItemClickEvent
            }
            AdapterType.SEEK_SUBJECT -> SubjectBubbleViewHolder(
                inflater.inflate(R.layout.holder_seek_suject, parent, false), searchListener
            )
            AdapterType.ASK_TIME_BASED_CARD -> FenneLixViewHolder.create(
                parent,
                askTimeBaseQuestionEvent
            )
            AdapterType.EMPTY -> HintViewHolder.create(parent)
            else -> ClassViewHolder(
                inflater.inflate(R.layout.item_class, parent, false)
            ).apply {
                classItemClickEvent = this@ClassListAdapter.classItemClickEvent
            }
        }
    }

    /**
     * The five CardData-based holders bind the whole item. The other three holders take the
     * unwrapped payload, and the empty hint always receives a constant key.
     */
    override fun onBindContentViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            AdapterType.CLASS_CATEGORY, AdapterType.CLASS_TITLE, AdapterType.CLASS_SUBTITLE, AdapterType.CLASS_DATA, AdapterType.PENDING_CLASSES -> {
                (holder as? BaseViewHolder<CardData>)?.bindData(getClasses()[position])
            }
            AdapterType.SEEK_SUBJECT -> {
                (holder as? SubjectBubbleViewHolder)?.bindData((getClasses()[position] as CardData.SearchSubjectData).data)
            }
            AdapterType.ASK_TIME_BASED_CARD -> (holder as? FenneLixViewHolder)?.bindData((getClasses()[position] as CardData.FenneLixData).askType)
            AdapterType.EMPTY -> (holder as? HintViewHolder)?.bindData("time_base")
        }
    }

    /**
     * The when has no else branch because every CardData subtype has a case, so adding a subtype
     * requires a branch here.
     */
    override fun getContentViewType(position: Int): Int {
        val item = getClasses()[position]

        return when (item) {
            is CardData.CategoryData -> AdapterType.CLASS_CATEGORY
            is CardData.MonthData -> AdapterType.CLASS_TITLE
            is CardData.DateData -> AdapterType.CLASS_SUBTITLE
            is CardData.ClassData -> AdapterType.CLASS_DATA
            is CardData.PendingData -> AdapterType.PENDING_CLASSES
            is CardData.SearchSubjectData -> AdapterType.SEEK_SUBJECT
            is CardData.FenneLixData -> AdapterType.ASK_TIME_BASED_CARD
            is CardData.EmptyCardData -> AdapterType.EMPTY
        }
    }

    override fun getContentItemCount(): Int = getClasses().size

    /**
     * The offset counts the ask and pending rows in front of the feed so that feed updates are
     * dispatched at their real positions. refreshAskSection has to run after ongoingSection is
     * replaced, because whether the title and spacer appear depends on the new feed being empty.
     */
    override fun setData(data: List<CardData>) {
        super.setData(data)
        val totalAskSectionCount = askSection.size + pendingSection.size
        DiffUtil.calculateDiff(ClassDiffCallback(totalAskSectionCount, ongoingSection, data))
            .dispatchUpdatesTo(this)
        ongoingSection.clear()
        ongoingSection.addAll(data)
        refreshAskSection()
    }

    /**
     * There are three cases. Going from no pending rows to some inserts them right after the ask
     * cards and scrolls to the top. Going from some to none removes the old rows. In every other
     * case each PendingData row is notified at its position with its questions as the payload.
     * These positions use the ask section as it was before refreshAskSection runs at the end.
     */
    fun setPendingsData(data: List<CardData>) {
        super.setData(data)
        val wasEmpty = pendingSection.isEmpty() && data.isNotEmpty()
        val noMoreClasses = !pendingSection.isEmpty() && data.isEmpty()
        val totalAskSectionCount = askSection.size

        if (wasEmpty) {
            // first-time insert
            notifyItemRangeInserted(askSection.size, data.size)
            scrollToTop()
        } else if (noMoreClasses) {
            // last class
            notifyItemRangeRemoved(askSection.size, pendingSection.size)
        } else {
            data.forEachIndexed { i, item ->
                if (item is CardData.PendingData) {
                    // The payload sends this row through the partial-update override below, where
                    // only the inner carousel is diffed.
                    notifyItemChanged(i + totalAskSectionCount, item.data)
                }
            }
        }

        pendingSection.clear()
        pendingSection.addAll(data)
        refreshAskSection()
    }

    // partial update
    override fun onBindContentViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only a payload for a pending holder takes the partial path: the last payload is the
        // newest question list from setPendingsData, diffed into the inner adapter without
        // rebinding the row.
        // Everything else falls back to a full bind.
        if (holder is PendingClassesViewHolder && payloads.isNotEmpty()) {
            // If the inner adapter is not the expected one, the payload is dropped and nothing is
            // rebound.
            val adapter = holder.recyclerView.adapter as? PendingClassesViewHolder.PendingClassesAdapter ?: return
            adapter.setData(payloads.last() as List<Question>?)
        } else {
            onBindContentViewHolder(holder, position)
        }
    }

    private fun scrollToTop() {
        // Stopping any fling first keeps it from carrying the list away from the top.
        recyclerView.stopScroll()
        recyclerView.smoothScrollToPosition(0)
    }

    /**
     * A new joined list is built on every call, so every position lookup, view-type lookup and
     * bind works on the order ask, then pending, then ongoing.
     */
    private fun getClasses(): List<CardData> = ArrayList<CardData>().apply {
        addAll(askSection)
        addAll(pendingSection)
        addAll(ongoingSection)
    }

    /**
     * Looks up the first class card with this question id in the joined list and rebinds it. If no
     * card matches, indexOfFirst returns -1 and nothing is notified.
     */
    fun notifyQuestionChanged(questionId: Int) {
        val position = getClasses().indexOfFirst { it is CardData.ClassData && it.data.id == questionId }
        if (position > -1) {
            notifyItemChanged(position)
        }
    }
}
