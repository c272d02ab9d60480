/*
 * Drives a vertical list of classes that shows a leading block of pending-class rows followed by
 * category, month, date and class rows, kept in two lists, pendings and ongoings, whose
 * concatenation is what every position lookup reads. setPendingsData updates the leading block
 * with hand-computed range notifications and list payloads, while setData diffs the remaining rows
 * with ClassDiffCallback, shifting positions by the current pending count. Each row kind has its
 * own view holder. Class rows color, label and style themselves from the current time against the
 * class start and end, the user's role and the rating state. Pending rows hold a horizontal,
 * page-snapping nested list with its own adapter and diff, and two item decorations set the
 * spacing.
 */
package co.drasalix.gallara.feature.qa.classes

import android.graphics.Rect
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import co.drasalix.gallara.R
import co.drasalix.gallara.adapter.BaseDataAdapter
import co.drasalix.gallara.adapter.BasePaginationAdapter
import co.drasalix.gallara.adapter.RecyclerViewHolder
import co.drasalix.gallara.feature.qa.list.QuestionAdapter
import co.drasalix.gallara.feature.qa.list.SearchSubjectsViewHolder
import co.drasalix.gallara.interfaces.OnLoadMoreListener
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.getCalendar
import co.drasalix.gallara.util.getDisplayDate
import co.drasalix.gallara.util.getDisplayTime
import co.drasalix.gallara.util.getDisplayWeekdayTime
import co.drasalix.gallara.util.getTimeStage
import co.gallara.datamodel.coredata.PrefManager
import co.gallara.datamodel.enumeration.Role
import co.gallara.datamodel.model.question.chat.AasmState
import co.gallara.datamodel.model.question.chat.Message
import co.gallara.datamodel.model.question.chat.Question
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Content positions run pendings first, then ongoings, so a pending row at index i is content
 * position i and the ongoing row at index j is content position pendings.size + j. The
 * recyclerView is kept so the list can be scrolled when pending rows first appear.
 */
class ClassesAdapter(val recyclerView: RecyclerView, listener: OnLoadMoreListener) : BasePaginationAdapter<ClassUiModel>(recyclerView, listener) {
    /**
     * Copied into each class and pending holder when the holder is created, so it must be assigned
     * before the list first creates holders; reassigning it later does not reach holders that
     * already exist.
     */
    var classItemClickEvent: ((View?, Question) -> Unit)? = null

    /**
     * Handed to each SearchSubjectsViewHolder at creation time, so it has the same timing rule as
     * classItemClickEvent.
     */
    var searchListener: QuestionAdapter.SearchListener? = null

    /**
     * Rows shown at the top of the list; only setPendingsData replaces them, and their count is
     * the offset that setData passes to ClassDiffCallback.
     */
    private val pendings = mutableListOf<ClassUiModel>()

    /**
     * Rows shown after the pending rows; only setData replaces them, after the diff against their
     * previous contents has been dispatched.
     */
    private val ongoings = mutableListOf<ClassUiModel>()

    /**
     * Builds a fresh combined list on each call, pendings before ongoings; counting, view types,
     * binding and notifyQuestionChanged all read positions from this order.
     */
    private fun getClasses() = mutableListOf<ClassUiModel>().also {
        it.addAll(pendings)
        it.addAll(ongoings)
    }

    /**
     * Replaces the pending block with explicit notifications instead of a diff, comparing the new
     * size with the old pendings.size. Example: 1 old row and 3 new rows gives an insert at
     * position 1 of 2 rows, then a change with payload for each PendingData index; 4 old rows and
     * 2 new rows removes positions 2 and 3.
     */
    fun setPendingsData(data: List<ClassUiModel>) {
        super.setData(data.toMutableList())

        // Only the empty-to-filled and filled-to-empty transitions count here; any other size
        // change goes through the else branch.
        val needInsert = pendings.isEmpty() && data.isNotEmpty()
        val needRemove = pendings.isNotEmpty() && data.isEmpty()

        // On the first appearance of pending rows the list scrolls to position 0 so the block just
        // inserted at the top is visible.
        if (needInsert) {
            notifyItemRangeInserted(0, data.size)
            scrollToTop()
        } else if (needRemove) {
            notifyItemRangeRemoved(0, pendings.size)
        } else {
            // Grows or shrinks the block at its tail, so the rows that stay keep their positions
            // and are refreshed by the loop below.
            if (data.size > pendings.size) {
                notifyItemRangeInserted(pendings.size, data.size - pendings.size)
            } else if (data.size < pendings.size) {
                notifyItemRangeRemoved(data.size, pendings.size - data.size)
            }
            // Each PendingData row is changed with its question list as the payload, which the
            // payload overload of onBindContentViewHolder routes to the nested adapter instead of
            // rebinding the whole row.
            data.forEachIndexed { index, model ->
                if (model is ClassUiModel.PendingData) {
                    notifyItemChanged(index, model.data)
                }
            }
        }

        // Stored only after the notifications above, which need the old size to compute ranges.
        pendings.clear()
        pendings.addAll(data)
    }

    /**
     * Diffs the new ongoing rows against the previous ones. The pending count is passed so the
     * diff callback reports positions in the combined list, where the pending rows lead and count
     * as unchanged.
     */
    override fun setData(data: MutableList<out ClassUiModel>) {
        super.setData(data)

        // Must run before ongoings is replaced, because the callback reads the old list through
        // the same reference.
        val result = DiffUtil.calculateDiff(ClassDiffCallback(pendings.size, ongoings, data))

        result.dispatchUpdatesTo(this)

        // The callback holds the same list object, so clearing it here is only done once the diff
        // result has been dispatched.
        ongoings.clear()
        ongoings.addAll(data)
    }

    /**
     * Pending and ongoing rows together; e.g. 1 pending row and 5 ongoing rows give 6.
     */
    override fun getContentItemCount(): Int {
        return getClasses().size
    }

    /**
     * The when is exhaustive over ClassUiModel, so a new subtype of that sealed type needs a view
     * type here and a holder below.
     */
    override fun getContentViewType(position: Int): Int {
        return when (getClasses()[position]) {
            is ClassUiModel.CategoryData -> VIEW_TYPE_CATEGORY
            is ClassUiModel.MonthData -> VIEW_TYPE_MONTH
            is ClassUiModel.DateData -> VIEW_TYPE_DATE
            is ClassUiModel.ClassData -> VIEW_TYPE_CLASS
            is ClassUiModel.PendingData -> VIEW_TYPE_PENDING
            is ClassUiModel.SearchSubjectData -> VIEW_TYPE_SEARCH
        }
    }

    /**
     * Maps each view type to a layout and holder; VIEW_TYPE_CLASS and any unlisted value fall to
     * the else branch and get a ClassViewHolder.
     */
    override fun onCreateContentViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            VIEW_TYPE_CATEGORY -> {
                val view = inflater.inflate(R.layout.item_class_category, parent, false)
                CategoryViewHolder(view)
            }
            VIEW_TYPE_MONTH -> {
                val view = inflater.inflate(R.layout.item_class_title, parent, false)
                TitleViewHolder(view)
            }
            VIEW_TYPE_DATE -> {
                val view = inflater.inflate(R.layout.item_class_subtitle, parent, false)
                SubtitleViewHolder(view)
            }
            VIEW_TYPE_PENDING -> {
                val view = inflater.inflate(R.layout.item_pending_classes, parent, false)
                 // The adapter's click callback is copied in now, which is why it must be set
                 // before holders are created.
                 PendingViewHolder(view).apply {
                    this.classItemClickEvent = this@ClassesAdapter.classItemClickEvent
                }
            }
            // The search row gets the listener as a constructor argument rather than through
            // bindData.
            VIEW_TYPE_SEARCH ->{
                var view = inflater.inflate(R.layout.holder_seek_suject, parent, false)
                SearchSubjectsViewHolder(view, searchListener)
            }
            else -> {
                val view = inflater.inflate(R.layout.item_class, parent, false)
                ClassViewHolder(view).apply {
                    this.classItemClickEvent = this@ClassesAdapter.classItemClickEvent
                }
            }
        }
    }

    /**
     * Header, pending and class holders share the RecyclerViewHolder<ClassUiModel> binding and
     * each checks the model subtype itself; the search holder instead receives the inner data of
     * its SearchSubjectData.
     */
    override fun onBindContentViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_CATEGORY,
            VIEW_TYPE_MONTH,
            VIEW_TYPE_DATE,
            VIEW_TYPE_PENDING,
            VIEW_TYPE_CLASS -> {
                (holder as? RecyclerViewHolder<ClassUiModel>)?.bindData(getClasses()[position])
            }
            // The cast to SearchSubjectData relies on the view type having been derived from the
            // same combined list at this position.
            VIEW_TYPE_SEARCH -> {
                (holder as? SearchSubjectsViewHolder)?.apply {
                    (getClasses()[position] as ClassUiModel.SearchSubjectData).let { bindData(it.data) }
                }
            }

        }
    }

    /**
     * Payloads arrive only from the notifyItemChanged calls in setPendingsData, which pass a list
     * of questions for a PendingData row.
     */
    override fun onBindContentViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (holder is PendingViewHolder && payloads.isNotEmpty()) {
            (holder.recyclerView.adapter as? PendingViewHolder.Adapter)?.apply {
                // Takes the list sent by setPendingsData and reads only the latest payload. Without
                // payloads, or for any other holder, it falls back to a full bind.
                setData(payloads.last() as List<Question>)
            }
        } else {
            onBindContentViewHolder(holder, position)
        }
    }

    /**
     * Searches only class rows by question id and rebinds the first match fully, with no payload;
     * an id not in the list does nothing.
     */
    fun notifyQuestionChanged(questionId: Int) {
        val position = getClasses().indexOfFirst { it is ClassUiModel.ClassData && it.data.id == questionId }
        if (position > -1) {
            notifyItemChanged(position)
        }
    }

    /**
     * stopScroll ends any fling in progress first, so the smooth scroll to the top is not
     * overridden by it.
     */
    private fun scrollToTop() {
        recyclerView.apply {
            stopScroll()
            smoothScrollToPosition(0)
        }
    }

    companion object {
        /**
         * Values of getContentViewType; the Decoration classes below compare the adapter's view
         * types against these same numbers.
         */
        private const val VIEW_TYPE_CATEGORY = 0
        private const val VIEW_TYPE_MONTH = 1
        private const val VIEW_TYPE_DATE = 2
        private const val VIEW_TYPE_CLASS = 3
        private const val VIEW_TYPE_PENDING = 4
        private const val VIEW_TYPE_SEARCH = 5

        // 30 分鐘
        private const val datetimeDeviation = 30 * 60 * 1000L

        /**
         * Formats shared by the header holders and ClassDiffCallback, so two month headers count
         * as the same item when their full month names match, and two date headers when their
         * day-of-month and weekday name match.
         */
        private val monthFormat = SimpleDateFormat("MMMM")
        private val dateFormat = SimpleDateFormat("d EEEE")
    }

    /**
     * Shows the category name, leaving the title unchanged when the name is null.
     */
    class CategoryViewHolder(itemView: View) : RecyclerViewHolder<ClassUiModel>(itemView) {
        private val title = itemView.findViewById<TextView>(R.id.title)

        override fun bindData(data: ClassUiModel?) {
            (data as? ClassUiModel.CategoryData)?.run {
                name?.let {
                    title.text = it
                }
            }
        }
    }

    /**
     * Month header text comes from the month name of the model's calendar.
     */
    class TitleViewHolder(itemView: View) : RecyclerViewHolder<ClassUiModel>(itemView) {
        private val title = itemView.findViewById<TextView>(R.id.title)

        override fun bindData(data: ClassUiModel?) {
            (data as? ClassUiModel.MonthData)?.run {
                month?.let {
                    title.text = monthFormat.format(it.time)
                }
            }
        }
    }

    /**
     * Date header text is the day of the month followed by the weekday name.
     */
    class SubtitleViewHolder(itemView: View) : RecyclerViewHolder<ClassUiModel>(itemView) {
        private val subtitle = itemView.findViewById<TextView>(R.id.subtitle)

        override fun bindData(data: ClassUiModel?) {
            (data as? ClassUiModel.DateData)?.run {
                date?.let {
                    subtitle.text = dateFormat.format(it.time)
                }
            }
        }
    }

    /**
     * Binds one class row: progress color, time and subject, a latest-message line, unread styling
     * and the rating stars, all reading the current time and the stored role at bind time.
     */
    class ClassViewHolder(itemView: View) : RecyclerViewHolder<ClassUiModel>(itemView) {
        var classItemClickEvent: ((View?, Question) -> Unit)? = null

        /**
         * The last bound model, read by the click listener so the callback receives the question
         * that is currently shown.
         */
        private var data: ClassUiModel.ClassData? = null

        private val rootLayout = itemView.findViewById<View>(R.id.root_layout)

        private val progress = itemView.findViewById<View>(R.id.progress)
        private val time = itemView.findViewById<TextView>(R.id.time)
        private val state = itemView.findViewById<TextView>(R.id.latest_message)

        private val starPanel = itemView.findViewById<LinearLayout>(R.id.stars)
        private val scoreFive = itemView.findViewById<ImageView>(R.id.love)
        private val scoreFour = itemView.findViewById<ImageView>(R.id.like)
        private val scoreThree = itemView.findViewById<ImageView>(R.id.meh)
        private val scoreTwo = itemView.findViewById<ImageView>(R.id.sad)
        private val scoreOne = itemView.findViewById<ImageView>(R.id.angry)
        private val ratingComment = itemView.findViewById<TextView>(R.id.rating_comment)

        init {
            rootLayout.setOnClickListener {
                // Copied into a local val so it is smart-cast after the null check; clicks are
                // ignored while the holder has no adapter position, and the callback gets null as
                // its view.
                val data = data
                if (adapterPosition != RecyclerView.NO_POSITION && data != null) {
                    classItemClickEvent?.invoke(null, data.data)
                }
            }
        }

        /**
         * The order matters: setRatingStars runs after setLatestMessage, so for a tutor viewing an
         * unrated class its remark and color replace the latest-message text.
         */
        override fun bindData(data: ClassUiModel?) {
            (data as? ClassUiModel.ClassData)?.let { classData ->
                this.data = classData

                classData.data?.let { question ->
                    setProgressBarColor(question)
                    setTimeAndSubject(question)
                    setLatestMessage(question)
                    setUnreadState(question)
                    setRatingStars(question)
                }
            }
        }

        /**
         * A student sees the name of whoever answered; any other role sees the asker. A missing
         * user gives an empty string.
         */
        private fun getName(data: Question): String {
            val user = if (PrefManager.getRole(App.appCxt()) == Role.STUDENT) data.answeredBy else data.askedBy
            return user?.username ?: ""
        }

        /**
         * A message counts as the user's own when its gallaraId equals the id stored for the
         * signed-in user.
         */
        private fun isSelf(message: Message): Boolean {
            return message.gallaraId == PrefManager.getId(App.appCxt())
        }

        /**
         * Ordered from one to five, so index + 1 is the star number in updateRatingStarViews.
         */
        private fun getScoreViews(): Array<ImageView> = arrayOf(scoreOne, scoreTwo, scoreThree, scoreFour, scoreFive)

        /**
         * 根據時間狀態來設定 [progress] 的顏色
         */
        private fun setProgressBarColor(data: Question) {
            // All three times are epoch milliseconds, so plain comparisons split the timeline into
            // before start, from start to end inclusive, and after end.
            val questionStartDateTime = getCalendar(data.startsAt).time.time
            val questionEndDateTime = getCalendar(data.endsAt).time.time
            val currentTime = Calendar.getInstance().time.time

            // Example: with a start at 10:00 and an end at 11:00, 09:59 gives green, 10:00 through
            // 11:00 gives blue and 11:01 gives grey.
            progress.setBackgroundResource(
                when {
                    currentTime < questionStartDateTime -> R.drawable.bg_green_sausage_gradient// 未開始
                    currentTime in questionStartDateTime..questionEndDateTime -> R.drawable.bg_blue_sausage_gradient // 進行中
                    currentTime > questionEndDateTime -> R.drawable.bg_grey_sausage // 已完成
                    else -> R.drawable.bg_grey_sausage
                }
            )
        }

        /**
         * [time]: display time・subject description
         */
        private fun setTimeAndSubject(data: Question) {
            // Joins the display time and the subject description with a middle dot, e.g.
            // "time・subject".
            val timeStr = data.getDisplayTime()
            val subjectDescription = data.subject.description
            time.text = "$timeStr・$subjectDescription"
        }

        /**
         * 最新消息
         */
        private fun setLatestMessage(data: Question) {
            // Four windows are tested in order: more than 30 minutes before start, the last 30
            // minutes up to start, start through end, and after end.
            val questionStartDateTime = getCalendar(data.startsAt).time.time
            val questionEndDateTime = getCalendar(data.endsAt).time.time
            // Example: with a start at 10:00 the display threshold is 09:30, so at 09:40 the
            // about-to-start text is shown.
            val questionDisplayedDateTime = questionStartDateTime - datetimeDeviation // 應該比 startsAt 提早顯示
            val currentTime = Calendar.getInstance().time.time

            // Because the when takes the first match, exactly at the start time the about-to-start
            // text wins over the in-progress branch.
            state.text = when {
                currentTime < questionDisplayedDateTime -> {
                    // 未開始
                    when (PrefManager.getRole(App.appCxt())) {
                        Role.TUTOR -> App.getString(R.string.tbqa_list_tut_message3)
                        Role.STUDENT -> if (data.latestMessage != null) {
                            App.getString(R.string.tbqa_list_message2)
                        } else {
                            App.getString(R.string.tbqa_list_message3)
                        }
                        else -> null
                    }
                }
                // Shown to every role in this window, whatever the latest message is.
                currentTime in questionDisplayedDateTime..questionStartDateTime -> {
                    // 行程即將開始 = (行程開始時間 - 30分鐘) ~ 行程開始時間
                    App.getString(R.string.tbqa_list_tut_message2)
                }
                currentTime in questionStartDateTime..questionEndDateTime -> {
                    // 進行中
                    val latestMessage = data.latestMessage
                    if (latestMessage == null) {
                        App.getString(R.string.tbqa_list_tut_message1)
                    } else {
                        when {
                            // Text messages show their description, prefixed by the localized
                            // "you" when the user sent them; audio and image messages show a sent
                            // or received phrase, with the other party's name from getName when
                            // received.
                            latestMessage.type == "text" -> {
                                val description = latestMessage.description
                                if (isSelf(latestMessage)) {
                                    "${App.getString(R.string.common_you)} $description"
                                } else {
                                    description
                                }
                            }
                            latestMessage.type == "audio" -> {
                                if (isSelf(latestMessage)) {
                                    App.getString(R.string.session_preview_send_audio)
                                } else {
                                    App.getString(R.string.session_preview_receive_audio, getName(data))
                                }
                            }
                            latestMessage.type == "image" -> {
                                if (isSelf(latestMessage)) {
                                    App.getString(R.string.session_preview_send_photo)
                                } else {
                                    App.getString(R.string.session_preview_receive_photo, getName(data))
                                }
                            }
                            else -> null
                        }
                    }
                }
                // Finished classes leave the line empty; setRatingStars may then fill it for a
                // tutor.
                currentTime > questionEndDateTime -> {
                    // 已完成
                    null
                }
                else -> null
            }
            // Always resets to the normal color, since setRatingStars may have dimmed it on a
            // previous bind of this recycled holder.
            state.setTextColor(App.getColor(R.color.text100))
        }

        /**
         * [starPanel]
         * [ratingComment]
         */
        private fun setRatingStars(data: Question) {
            // Unrated classes show stars to students and a dimmed remark to tutors with the stars
            // hidden; finished classes show stars to everyone; every other state hides the stars
            // and the comment.
            when (data.aasmState) {
                AasmState.UNRATED -> {
                    // The role is read from preferences on each check, so a role that is neither
                    // student nor tutor gets neither branch here.
                    if (PrefManager.getRole(App.appCxt()) == Role.STUDENT) {
                        updateRatingStarViews(data)
                    }

                    if (PrefManager.getRole(App.appCxt()) == Role.TUTOR) {
                        state.text = App.getString(R.string.session_unrate_remark_tut)
                        state.setTextColor(App.getColor(R.color.text60))
                        starPanel.visibility = View.GONE
                        ratingComment.visibility = View.GONE
                    }
                }
                AasmState.FINISHED -> {
                    updateRatingStarViews(data)
                }
                else -> {
                    starPanel.visibility = View.GONE
                    ratingComment.visibility = View.GONE
                }
            }
        }

        /**
         * Shows the star panel and a comment built from the question's rating, then decides the
         * comment's visibility separately below.
         */
        private fun updateRatingStarViews(data: Question) {
            starPanel.visibility = View.VISIBLE
            ratingComment.visibility = View.VISIBLE

            // A null, blank or non-numeric rating becomes 0, which is treated as unrated.
            val rating = data.rating?.takeIf { it.isNotBlank() }?.toIntOrNull() ?: 0

            // Example: a rating of 3 tints stars 1 to 3 yellow and stars 4 and 5 with text40, all
            // with the rated icon; a rating of 0 uses the unrated icon with text60 on all five.
            for ((index, view) in getScoreViews().withIndex()) {
                val starNo = index + 1
                view.setImageResource(if (rating == 0) R.drawable.ic_rating_unrate_20 else R.drawable.ic_rating_rated_20)
                view.setColorFilter(
                    App.getColor(
                        when {
                            starNo <= rating -> R.color.yellow100
                            rating > 0 -> R.color.text40
                            else -> R.color.text60
                        }
                    )
                )
            }

            // Only the first entry of ratingMessage is shown; a null or empty ratingMessage hides
            // the comment view again.
            data.ratingMessage?.getOrNull(0)?.let { comment ->
                ratingComment.visibility = View.VISIBLE
                ratingComment.text = comment
            } ?: run {
                ratingComment.visibility = View.GONE
            }
        }

        /**
         * [rootLayout] 顯示背景色
         * [state] Text style
         */
        private fun setUnreadState(data: Question) {
            // Uses the start and end without the 30-minute lead, so in the half hour before start
            // the row is still styled as not started.
            val questionStartDateTime = getCalendar(data.startsAt).time.time
            val questionEndDateTime = getCalendar(data.endsAt).time.time
            val currentTime = Calendar.getInstance().time.time

            // Not started: bold text on the normal background. In progress: bold text on blue10
            // while unread, normal on the plain background once read. Finished: normal on the
            // plain background.
            when {
                currentTime < questionStartDateTime -> {
                    // 未開始
                    state.setTypeface(null, Typeface.BOLD)
                    rootLayout.setBackgroundColor(App.getColor(R.color.background))
                }
                currentTime in questionStartDateTime..questionEndDateTime -> {
                    // 進行中
                    state.setTypeface(null, if (data.isRead) Typeface.NORMAL else Typeface.BOLD)
                    val backgroundColor = App.getColor(if (data.isRead) R.color.background else R.color.blue10)
                    rootLayout.setBackgroundColor(backgroundColor)
                }
                currentTime > questionEndDateTime -> {
                    // 已完成
                    state.setTypeface(null, Typeface.NORMAL)
                    rootLayout.setBackgroundColor(App.getColor(R.color.background))
                }
            }
        }
    }

    /**
     * Holds a horizontal nested list of pending questions; the outer adapter updates it either
     * through bindData or, on payload rebinds, by calling the nested adapter's setData directly.
     */
    class PendingViewHolder(itemView: View) : RecyclerViewHolder<ClassUiModel>(itemView) {
        var classItemClickEvent: ((View?, Question) -> Unit)? = null

        /**
         * Internal so the outer adapter's payload bind can reach the nested adapter.
         */
        internal val recyclerView = itemView.findViewById<RecyclerView>(R.id.recycler_view)

        init {
            // Snaps the horizontal list so that one card settles into place after each swipe.
            PagerSnapHelper().attachToRecyclerView(recyclerView)

            recyclerView.apply {
                layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
                addItemDecoration(Decoration())
                adapter = Adapter()
            }
        }

        /**
         * The click callback is copied into the nested adapter after setData, so it reaches only
         * holders that the nested adapter creates afterwards.
         */
        override fun bindData(data: ClassUiModel?) {
            (data as? ClassUiModel.PendingData)?.let { pendingData ->
                (recyclerView.adapter as? Adapter)?.apply {
                    setData(pendingData.data)
                    this.classItemClickEvent = this@PendingViewHolder.classItemClickEvent
                }
            }
        }

        /**
         * Keeps its own copy of the questions in classes and updates it through
         * PendingClassDiffCallback, so unchanged cards are not rebound.
         */
        class Adapter : BaseDataAdapter<RecyclerViewHolder<Question>, List<Question>>() {
            var classItemClickEvent: ((View?, Question) -> Unit)? = null

            val classes = mutableListOf<Question>()

            override fun getItemCount(): Int {
                return classes.size
            }

            /**
             * A null list is ignored. The diff reads the old classes, so they are replaced only
             * after the updates are dispatched.
             */
            override fun setData(dataList: List<Question>?) {
                dataList?.let {
                    val result = DiffUtil.calculateDiff(PendingClassDiffCallback(classes, it))

                    result.dispatchUpdatesTo(this)

                    classes.clear()
                    classes.addAll(it)
                }
            }

            /**
             * Every card uses one layout; the adapter's current click callback is copied into the
             * holder at creation.
             */
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder<Question> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_pending_class, parent, false)
                return ViewHolder(view).apply {
                    this.classItemClickEvent = this@Adapter.classItemClickEvent
                }
            }

            override fun onBindViewHolder(holder: RecyclerViewHolder<Question>, position: Int) {
                holder.bindData(classes[position])
            }
        }

        /**
         * One pending card: the date, weekday and time, a state line with its icon and background
         * chosen from the question state, and the subject.
         */
        private class ViewHolder(itemView: View) : RecyclerViewHolder<Question>(itemView) {
            var classItemClickEvent: ((View?, Question) -> Unit)? = null

            private val rootLayout = itemView.findViewById<View>(R.id.root_layout)
            private val date = itemView.findViewById<TextView>(R.id.date)
            private val time = itemView.findViewById<TextView>(R.id.time)
            private val icon = itemView.findViewById<ImageView>(R.id.icon)
            private val state = itemView.findViewById<TextView>(R.id.state)
            private val subject = itemView.findViewById<TextView>(R.id.subject)
            private val more = itemView.findViewById<ImageView>(R.id.more)

            override fun bindData(data: Question?) {
                data?.let {
                    date.text = it.getDisplayDate()
                    time.text = it.getDisplayWeekdayTime()

                    // OPEN shows the finding-tutor text on the normal background with the icon
                    // hidden; EXPIRED shows the icon, red text and the error background; other
                    // states leave these three views unchanged.
                    when (it.aasmState) {
                        AasmState.OPEN -> {
                            icon.visibility = View.GONE
                            state.apply {
                                setTextColor(App.getColor(R.color.text100))
                                text = App.getString(R.string.ongoing_list_finding_tutor_sub)
                            }
                            rootLayout.setBackgroundResource(R.drawable.bg_pending_class_normal)
                        }
                        AasmState.EXPIRED -> {
                            icon.visibility = View.VISIBLE
                            state.apply {
                                setTextColor(App.getColor(R.color.red100))
                                text = App.getString(R.string.tbqa_list_stu_status1)
                            }
                            rootLayout.setBackgroundResource(R.drawable.bg_pending_class_error)
                        }
                        else -> {
                            // Do nothing
                        }
                    }

                    subject.text = it.subject.description

                    // A new listener is set on each bind so it captures the current question; the
                    // more view is passed as the callback's view.
                    rootLayout.setOnClickListener { _ ->
                        if (adapterPosition != RecyclerView.NO_POSITION) {
                            classItemClickEvent?.invoke(more, it)
                        }
                    }
                }
            }
        }

        /**
         * Items 分隔線
         */
        private class Decoration : RecyclerView.ItemDecoration() {
            /**
             * Insets the horizontal cards: the first gets 16dp on its left, middle cards 12dp, and
             * the last 12dp on its left plus 16dp on its right. With a single card only the first
             * case matches.
             */
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val itemPosition = parent.getChildAdapterPosition(view)

                when (itemPosition) {
                    0 -> {
                        // Kotlin turns this indexed assignment into Rect.set(left, top, right,
                        // bottom), so this sets left 16dp and every other side 0.
                        outRect[App.dp(16), 0, 0] = 0
                    }
                    parent.adapter!!.itemCount - 1 -> {
                        outRect[App.dp(12), 0, App.dp(16)] = 0
                    }
                    else -> {
                        outRect[App.dp(12), 0, 0] = 0
                    }
                }
            }
        }
    }

    /**
     * Items 分隔線
     */
    class Decoration : RecyclerView.ItemDecoration() {
        /**
         * Spacing for the outer list, chosen from the view type at this position and, for class
         * rows, the type of the next row.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val itemPosition = parent.getChildAdapterPosition(view)
            // Skips views that have no adapter position, such as views being removed.
            if (itemPosition == RecyclerView.NO_POSITION) return

            when (itemPosition) {
                // The first row gets 16dp above and 12dp below only when it is a month header; for
                // any other first row the rect is left as passed in.
                0 -> {
                    // First
                    if (parent.adapter!!.getItemViewType(itemPosition) == VIEW_TYPE_MONTH) {
                        outRect[0, App.dp(16), 0] = App.dp(12)
                    }
                }
                // The last row gets 16dp of bottom space, whatever its type.
                parent.adapter!!.itemCount - 1 -> {
                    // Last
                    outRect[0, 0, 0] = App.dp(16)
                }
                else -> {
                    // Reading position + 1 stays within range because the last position was
                    // handled by the branch above.
                    val viewType = parent.adapter!!.getItemViewType(itemPosition)
                    val nextViewType = parent.adapter!!.getItemViewType(itemPosition + 1)
                    // A class row gets 8dp below before a category, 12dp before a month or date
                    // header and none before another class; a pending row gets 8dp; any other row
                    // gets none.
                    when (viewType) {
                        VIEW_TYPE_CLASS -> {
                            when (nextViewType) {
                                VIEW_TYPE_CATEGORY -> {
                                    outRect[0, 0, 0] = App.dp(8)
                                }
                                VIEW_TYPE_MONTH, VIEW_TYPE_DATE -> {
                                    outRect[0, 0, 0] = App.dp(12)
                                }
                                else -> {
                                    outRect[0, 0, 0] = 0
                                }
                            }
                        }
                        VIEW_TYPE_PENDING -> {
                            outRect[0, 0, 0] = App.dp(8)
                        }
                        else -> {
                            outRect[0, 0, 0] = 0
                        }
                    }
                }
            }
        }
    }

    /**
     * Diffs only the ongoing rows but reports sizes and positions in the combined list by adding
     * pendingSize. Example: with 1 pending row and 3 old ongoing rows the old size is 4, and old
     * position 2 maps to oldList[1].
     */
    class ClassDiffCallback(val pendingSize: Int, val oldList: List<ClassUiModel>, val newList: List<ClassUiModel>) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size + pendingSize
        }

        override fun getNewListSize(): Int {
            return newList.size + pendingSize
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Two positions inside the pending block always count as the same item; their updates
            // come from setPendingsData instead.
            if (oldItemPosition < pendingSize && newItemPosition < pendingSize) return true

            // A pending position gives a negative index here, and getOrNull returns null for it,
            // so a pending position paired with an ongoing one compares as different below.
            val oldItem = oldList.getOrNull(oldItemPosition - pendingSize)
            val newItem = newList.getOrNull(newItemPosition - pendingSize)

            if (oldItem == null && newItem == null) {
                // They may be both null.
                return true
            } else if (oldItem == null || newItem == null) {
                // They aren't both null.
                return false
            }

            // Identity is checked per subtype: category by name, headers by formatted text,
            // classes by question id, and search and pending rows always match each other.
            if (oldItem::class != newItem::class) {
                return false
            } else if (oldItem is ClassUiModel.CategoryData && newItem is ClassUiModel.CategoryData) {
                return oldItem.name == newItem.name
            } else if (oldItem is ClassUiModel.SearchSubjectData && newItem is ClassUiModel.SearchSubjectData) {
                // No need to compare
                return true
            } else if (oldItem is ClassUiModel.PendingData && newItem is ClassUiModel.PendingData) {
                // No need to compare
                return true
            } else if (oldItem is ClassUiModel.MonthData && newItem is ClassUiModel.MonthData) {
                // Two calendars in the same month name count as the same header even when their
                // years differ.
                return monthFormat.format(oldItem.month.time) == monthFormat.format(newItem.month.time)
            } else if (oldItem is ClassUiModel.DateData && newItem is ClassUiModel.DateData) {
                return dateFormat.format(oldItem.date.time) == dateFormat.format(newItem.date.time)
            } else if (oldItem is ClassUiModel.ClassData && newItem is ClassUiModel.ClassData) {
                return oldItem.data.id == newItem.data.id
            } else {
                return false
            }
        }

        /**
         * Has no pending-block check, but two pending positions both map to negative indices, both
         * items are null, and the result is true.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList.getOrNull(oldItemPosition - pendingSize)
            val newItem = newList.getOrNull(newItemPosition - pendingSize)

            if (oldItem == null && newItem == null) {
                // They may be both null.
                return true
            } else if (oldItem == null || newItem == null) {
                // They aren't both null.
                return false
            }

            if (oldItem::class != newItem::class) {
                return false
            } else if (oldItem is ClassUiModel.CategoryData && newItem is ClassUiModel.CategoryData) {
                return oldItem.name == newItem.name
            } else if (oldItem is ClassUiModel.MonthData && newItem is ClassUiModel.MonthData) {
                return monthFormat.format(oldItem.month.time) == monthFormat.format(newItem.month.time)
            } else if (oldItem is ClassUiModel.DateData && newItem is ClassUiModel.DateData) {
                return dateFormat.format(oldItem.date.time) == dateFormat.format(newItem.date.time)
            } else if (oldItem is ClassUiModel.ClassData && newItem is ClassUiModel.ClassData) {
                // A class row counts as unchanged only when its state, latest message id, update
                // time, read flag and getTimeStage all match, so moving into another time stage
                // also rebinds the row.
                return oldItem.data.aasmState == newItem.data.aasmState
                        && oldItem.data.latestMessage?.id == newItem.data.latestMessage?.id
                        && oldItem.data.updatedAt == newItem.data.updatedAt
                        && oldItem.data.isRead == newItem.data.isRead
                        && oldItem.data.getTimeStage() == newItem.data.getTimeStage()
            } else if (oldItem is ClassUiModel.SearchSubjectData && newItem is ClassUiModel.SearchSubjectData) {
                return true
            } else if (oldItem is ClassUiModel.PendingData && newItem is ClassUiModel.PendingData) {
                return true
            } else {
                return false
            }
        }
    }

    /**
     * Identity is the question id; contents are compared on the state and the start and end times,
     * the fields that the pending card's state line and date text read.
     */
    class PendingClassDiffCallback(val oldList: List<Question>, val newList: List<Question>) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        /**
         * Positions come from the sizes reported above, so getOrNull only guards against an index
         * outside either list.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList.getOrNull(oldItemPosition)
            val newItem = newList.getOrNull(newItemPosition)

            return when {
                oldItem == null && newItem == null -> {
                    // They may be both null.
                    true
                }
                oldItem != null && newItem != null -> {
                    oldItem.id == newItem.id
                }
                else -> false
            }
        }

        /**
         * A change in any of the three fields rebinds the card; other field changes keep the
         * current binding.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList.getOrNull(oldItemPosition)
            val newItem = newList.getOrNull(newItemPosition)

            return when {
                oldItem == null && newItem == null -> {
                    // They may be both null.
                    true
                }
                oldItem != null && newItem != null -> {
                    oldItem.aasmState == newItem.aasmState
                            && oldItem.startsAt == newItem.startsAt
                            && oldItem.endsAt == newItem.endsAt
                }
                else -> false
            }
        }
    }
}
