/*
 * A bottom-sheet chat panel for a live lesson. It inflates its layout, wires the click handlers,
 * and keeps the message list sized to fit between a divider and whichever of the typing view or
 * the banned area is showing. setup must run before show, hide or any message handling, because it
 * fills the lateinit view model and fragment manager and starts observing the view model's events.
 * Those events then drive list contents, scrolling, loading, errors and ban state. show expands
 * the sheet and enters the lesson, and hide hides it and leaves. The arrow-down button follows the
 * inBottom and keyboardShown setters.
 */
package co.drasalix.gallara.feature.content.regularclass.topic

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.drasalix.gallara.view.SpacingItemDecoration
import app.livechat.ChatMessage2
import app.livechat.LiveChatAdapter
import app.livechat.LiveChatInfoDialog
import app.livechat.LiveChatViewModel
import app.resources.ColorRes2
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui2.dp
import app.ui2.visibleIf
import app.ui3.getFormatDateTime
import co.drasalix.gallara.util.getHighlightedString
import app.ui3.getString
import app.ui3.getValidTop
import common.openSupportEmail
import app.ui3.showErrorDialog
import co.drasalix.gallara.util.showNoInternetDialog
import co.drasalix.gallara.view.ChatTypingView
import co.gallara.datamodel.model.live.LiveChatPubnubMessage
import co.gallara.datamodel.model.live.LiveLesson
import com.google.android.material.bottomsheet.BottomSheetBehavior

class LiveChatRoomView : CoordinatorLayout {

    /**
     * Assigned only in setup. hide, show, receivePubnubMessage and onBannedStatusChanged with
     * serverNotice all use it, so calling them before setup throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: LiveChatViewModel
    private lateinit var fragmentManager: FragmentManager
    /**
     * Stays null until setup, so tapping the request-unbanned text does nothing before then.
     */
    private var supportEmailAction: (() -> Unit)? = null

    /**
     * Set to true by show and false by hide; nothing in this class reads it.
     */
    var isShow = false

    /**
     * True once the last item is completely visible after a scroll settles, or after
     * scrollToBottomIfNeeded decides to scroll. Every write refreshes the arrow.
     */
    private var inBottom : Boolean = false
        set(value) {
            field = value
            updateArrowDownVisibility()
        }

    /**
     * Fed by the typing view's keyboard visibility listener. While the keyboard is open, the arrow
     * stays hidden.
     */
    private var keyboardShown : Boolean = false
        set(value) {
            field = value
            updateArrowDownVisibility()
        }

    /**
     * Set in show before entering the lesson. When true, onBannedStatusChanged hides both the
     * typing view and the banned area.
     */
    private var lessonFinished : Boolean = false

    /**
     * All three constructors route to initView, so the layout is inflated whichever one the
     * framework uses.
     */
    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context) {
        // Inflating into this must come first, because every findViewById below and elsewhere
        // depends on these children existing.
        inflate(context, LayoutIds.view_live_chatroom, this)
        findViewById<ImageView>(ViewIds.closeIcon).setOnClickListener { onCloseClick(this, it) }
        findViewById<ImageView>(ViewIds.infoIcon).setOnClickListener { onInfoClick(this, it) }
        val recyclerView = findViewById<RecyclerView>(ViewIds.recyclerview)
        setUpRecyclerView(recyclerView)
        findViewById<ImageView>(ViewIds.arrowDown).setOnClickListener { onArrowDownClick(this, it) }
        setupTypingView()
        findViewById<TextView>(ViewIds.requestUnbanned).setOnClickListener { onRequestUnbannedClick(this, it) }

        // A peek height of 0 makes the collapsed sheet show nothing. The callback uses this same
        // behavior instance to re-expand the sheet on drag.
        BottomSheetBehavior.from(findViewById<ConstraintLayout>(ViewIds.chatRoomLayout)).apply {
            peekHeight = 0
            addBottomSheetCallback(BottomSheetCallback(this,this@LiveChatRoomView))
        }
    }

    companion object {
        /**
         * The click handlers take the chat room explicitly because the listeners pass it in; the
         * clicked view is unused.
         */
        private fun onCloseClick(chatRoom: LiveChatRoomView, view: View) {
            chatRoom.hide()
        }

        private fun onInfoClick(chatRoom: LiveChatRoomView, view: View) {
            chatRoom.showInfoDialog()
        }

        /**
         * Forces a scroll, which also sets inBottom to true and so hides the arrow.
         */
        private fun onArrowDownClick(chatRoom: LiveChatRoomView, view: View) {
            val recyclerView = chatRoom.findViewById<RecyclerView>(ViewIds.recyclerview)
            chatRoom.scrollToBottom(recyclerView)
        }

        private fun onRequestUnbannedClick(chatRoom: LiveChatRoomView, view: View) {
            chatRoom.supportEmailAction?.invoke()
        }

        // Fits the message list into the space between the divider and the input or banned area.
        private fun adjustRecyclerHeight(chatRoom: LiveChatRoomView, forceScroll: Boolean) {
            // The list height is the bottom bound minus the divider's top minus the list's own
            // vertical margins. For example, a bottom bound of 900 and a divider top of 100 give
            // 800, and margins of 16 and 8 leave 776.
            val parentHeight = calculateParentHeight(chatRoom)
            val topHeight = calculateTopHeight(chatRoom)
            val height = parentHeight - topHeight
            val layoutParams: ViewGroup.LayoutParams? = chatRoom.findViewById<RecyclerView>(ViewIds.recyclerview).layoutParams
            var topMargin = 0
            // Margins count only for MarginLayoutParams; any other params type contributes 0.
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                topMargin = layoutParams.topMargin
            }
            var bottomMargin = 0
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                bottomMargin = layoutParams.bottomMargin
            }
            val totalMargin = topMargin + bottomMargin
            val recyclerViewHeight = height - totalMargin
            val recyclerViewLayoutParams = chatRoom.findViewById<RecyclerView>(ViewIds.recyclerview).layoutParams
            recyclerViewLayoutParams.height = recyclerViewHeight
            // Reassigning layoutParams, instead of only mutating the height, makes the view
            // request a new layout with the new height.
            chatRoom.findViewById<RecyclerView>(ViewIds.recyclerview).layoutParams = recyclerViewLayoutParams
            if (forceScroll) {
                val recyclerView = chatRoom.findViewById<RecyclerView>(ViewIds.recyclerview)
                chatRoom.scrollToBottom(recyclerView)
            }
        }

        private fun calculateParentHeight(chatRoom: LiveChatRoomView): Int {
            val typingView = chatRoom.findViewById<ChatTypingView>(ViewIds.typingView)
            val bannedLayout = chatRoom.findViewById<ConstraintLayout>(ViewIds.bannedLayout)
            val chatRoomLayout = chatRoom.findViewById<ConstraintLayout>(ViewIds.chatRoomLayout)
            // The typing view takes priority when both it and the banned area are visible. If
            // neither is visible, the full sheet height is the bound.
            return when {
                typingView.visibility == View.VISIBLE -> typingView.getValidTop(ViewIds.chatRoomLayout)
                bannedLayout.visibility == View.VISIBLE -> bannedLayout.getValidTop(ViewIds.chatRoomLayout)
                else -> chatRoomLayout.height
            }
        }

        private fun calculateTopHeight(chatRoom: LiveChatRoomView): Int {
            val divider = chatRoom.findViewById<View>(ViewIds.divider)
            return divider.getValidTop(ViewIds.chatRoomLayout)
        }

    }

    /**
     * Setting STATE_HIDDEN makes the bottom-sheet callback close the keyboard. The view model is
     * told to leave, but the sheet layout's visibility is left as is.
     */
    fun hide() {
        BottomSheetBehavior.from(findViewById<ConstraintLayout>(ViewIds.chatRoomLayout)).apply {
            state = BottomSheetBehavior.STATE_HIDDEN
        }
        isShow = false
        viewModel.leave()
    }

    /**
     * Makes the sheet visible and then defers a height fit without forcing a scroll.
     */
    private fun showChatRoom() {
        findViewById<ConstraintLayout>(ViewIds.chatRoomLayout).visibility = View.VISIBLE
        updateLayout(false)
    }

    /**
     * Called by show, so the typing view, banned area and arrow stay hidden until a ban-status
     * change or a scroll state reveals them.
     */
    private fun hideTypingAndBannedViews() {
        val viewsToHide = listOf(
            findViewById<ChatTypingView>(ViewIds.typingView),
            findViewById<ConstraintLayout>(ViewIds.bannedLayout),
            findViewById<ImageView>(ViewIds.arrowDown)
        )
        viewsToHide.forEach { it.visibility = View.GONE }
    }


    /**
     * Appending does not scroll; scrolling arrives separately through forceScrollToBottomEvent.
     */
    private fun appendMessage(view: RecyclerView, message: ChatMessage2) {
        val adapter = view.adapter as LiveChatAdapter
        adapter.appendMessage(message)
    }

    /**
     * While the lesson is running, an unbanned user sees the typing view and a banned user sees
     * the banned area. After the lesson is finished, both are hidden. The banned description is
     * rebuilt on every call, even when unbanning.
     */
    fun onBannedStatusChanged(isBanned: Boolean, bannedUntil: String?, serverNotice: Boolean = true) {
        (!isBanned && !lessonFinished).let { shouldShow ->
            val typingView = this.findViewById<ChatTypingView>(ViewIds.typingView)
            typingView.visibleIf(shouldShow)
        }
        (isBanned && !lessonFinished).let {
            val bannedLayout = this.findViewById<ConstraintLayout>(ViewIds.bannedLayout)
            bannedLayout.visibleIf(it)
        }
        val dateTimeFormat = getFormatDateTime(bannedUntil ?: "")
        this.findViewById<TextView>(ViewIds.bannedDescription).text = getHighlightedString(getString(StringResourceIds.live_chat_banned, dateTimeFormat),
            dateTimeFormat, ColorRes2.text100)

        // Only a direct call with the default serverNotice adds a system message; the view model's
        // ban event passes false.
        if (serverNotice) {
            viewModel.appendSystemMessage(getString(if (isBanned) StringResourceIds.live_chat_banned_msg1 else StringResourceIds.live_chat_banned_msg))
        }
        // The bounding view may have changed, so the list is refitted and scrolled to the bottom.
        updateLayout(true)
    }

    /**
     * Observers are bound to the activity's lifecycle, so LiveData drops them when the activity is
     * destroyed.
     */
    private fun observeViewModel(viewModel: LiveChatViewModel, activity: FragmentActivity) {
        with(viewModel) {
            updateMessagesEvent.observe(activity, Observer { updateMessages ->
                updateMessages?.let {
                    val recyclerView = this@LiveChatRoomView.findViewById<RecyclerView>(ViewIds.recyclerview)
                    this@LiveChatRoomView.setMessages(recyclerView, it) }
            })
            appendMessageEvent.observe(activity, Observer { appendMessage ->
                appendMessage?.let {
                    val recyclerView = this@LiveChatRoomView.findViewById<RecyclerView>(ViewIds.recyclerview)
                    this@LiveChatRoomView.appendMessage(recyclerView, it) }
            })
            // The event's value is the forceScroll flag. When it is false, the list scrolls only
            // if the viewer was already at the end.
            forceScrollToBottomEvent.observe(activity, Observer {
                it?.let {
                    val recyclerView = this@LiveChatRoomView.findViewById<RecyclerView>(ViewIds.recyclerview)
                    this@LiveChatRoomView.scrollToBottomIfNeeded(recyclerView, it) }
            })
            hideTypingViewEvent.observe(activity, Observer {
                val typingView = this@LiveChatRoomView.findViewById<ChatTypingView>(ViewIds.typingView)
                typingView.visibility = View.GONE
            })
            isLoading.observe(activity, Observer {
                val loadingView = this@LiveChatRoomView.findViewById<ProgressBar>(ViewIds.loadingView)
                loadingView.visibleIf(it == true) })
            errorMsgEvent.observe(activity, ErrorObserver(activity, this@LiveChatRoomView))
            noInternetEvent.observe(activity, NoInternetObserver(activity))
            // A non-null value means banned until that time, and null means unbanned. Both cases
            // skip the system message.
            updateBannedStatusEvent.observe(activity, Observer { bannedUntil ->
                bannedUntil?.let {
                    this@LiveChatRoomView.onBannedStatusChanged(true, bannedUntil, serverNotice = false)
                } ?: this@LiveChatRoomView.onBannedStatusChanged(false, null, serverNotice = false)
            })
        }
    }

    private fun updateLayout(scrollToBottom: Boolean) {
        this.findViewById<ConstraintLayout>(ViewIds.chatRoomLayout).invalidate()
        // The fit is deferred with post rather than run immediately, so the tops it reads reflect
        // the visibility changes just made.
        this.findViewById<ConstraintLayout>(ViewIds.chatRoomLayout).post { adjustRecyclerHeight(this, scrollToBottom) }
    }

    /**
     * Updates inBottom only when scrolling settles. With 10 items, a last completely visible
     * position of 9 gives true, and 8 gives false, which shows the arrow if the keyboard is
     * closed. An empty list reports NO_POSITION (-1), which equals itemCount - 1 and counts as
     * bottom.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val adapter = recyclerView.adapter as LiveChatAdapter
                val itemCount = adapter.itemCount
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                inBottom = lastCompletelyVisibleItemPosition == itemCount - 1
            }
        }
    }

    fun onActivityBackPressed() {
        val typingView = findViewById<ChatTypingView>(ViewIds.typingView)
        // The typing view gets the back press first. Only if it reports the press as not consumed
        // does the sheet hide.
        if (!typingView.onActivityBackPressed()) {
            hide()
        }
    }

    /**
     * Removes the scroll listener and lets the typing view release its resources; the observers
     * are left to the activity lifecycle.
     */
    fun onActivityDestroy() {
        val recyclerView = findViewById<RecyclerView>(ViewIds.recyclerview)
        recyclerView.removeOnScrollListener(scrollListener)

        val typingView = findViewById<ChatTypingView>(ViewIds.typingView)
        typingView.onDestroy()
    }

    /**
     * Passed to the error dialog as its action, so the chat room hides through that dialog.
     */
    private class HideChatRoomAction(private val view: LiveChatRoomView) : () -> Unit {
        override fun invoke() {
            view.hide()
        }
    }


    /**
     * Forwards straight to the view model, which requires setup to have run.
     */
    fun receivePubnubMessage(channelName: String, liveChatPubnubMessage: LiveChatPubnubMessage) {
        viewModel.handlePubnubMessage(channelName, liveChatPubnubMessage)
    }

    fun setup(activity: FragmentActivity) {
        this.viewModel = ViewModelProvider(activity).get(LiveChatViewModel::class.java)
        this.observeViewModel(this.viewModel, activity)
        this.fragmentManager = activity.supportFragmentManager
        // Captures the activity so the support email can be opened later from the banned area.
        this.supportEmailAction = { openSupportEmail(activity) }
    }

    fun show(liveLesson: LiveLesson) {
        // showChatRoom runs first so the layout is visible before the posted height fit measures
        // it.
        showChatRoom()

        findViewById<TextView>(ViewIds.lessonName).text = liveLesson.name
        // The status must equal "finished" exactly; any other value counts as a running lesson. It
        // is set before enter so later ban events respect it.
        lessonFinished = liveLesson.status == "finished"
        BottomSheetBehavior.from(findViewById<ConstraintLayout>(ViewIds.chatRoomLayout)).apply {
            state = BottomSheetBehavior.STATE_EXPANDED
        }

        hideTypingAndBannedViews()
        viewModel.enter(liveLesson)
        isShow = true
    }

    /**
     * The event carries no data; every emission shows the no-internet dialog.
     */
    private class NoInternetObserver(private val activity: FragmentActivity) : Observer<Void?> {
        override fun onChanged(void: Void?) {
            activity.showNoInternetDialog()
        }
    }

    /**
     * The error text is passed through as received, including null.
     */
    private class ErrorObserver(private val activity: FragmentActivity, private val view: LiveChatRoomView) : Observer<String> {
        override fun onChanged(errorMsg: String?) {
            showErrorDialog(activity, errorMsg, HideChatRoomAction(view))
        }
    }

    private class BottomSheetCallback constructor(private val behavior: BottomSheetBehavior<ConstraintLayout>, private val view: LiveChatRoomView) : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Dragging snaps the sheet back open; it only closes through hide().
            when (newState) {
                BottomSheetBehavior.STATE_DRAGGING -> behavior.state = BottomSheetBehavior.STATE_EXPANDED
                // Every path to hidden closes the keyboard, including the programmatic hide().
                BottomSheetBehavior.STATE_HIDDEN -> view.findViewById<ChatTypingView>(ViewIds.typingView).closeKeyboard() }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    private fun setUpRecyclerView(recyclerView: RecyclerView) {
        recyclerView.apply {
            adapter = LiveChatAdapter()
            // Spacing of 8dp is applied on two sides of each message via the decoration's second
            // and fourth arguments.
            addItemDecoration(SpacingItemDecoration(0, dp(8), 0, dp(8)))
            addOnScrollListener(scrollListener)
        }
    }

    private fun setupTypingView() {
        // Only onSendIconClick acts. The other callbacks are no-ops, and photo, audio and
        // system-message input are turned off below.
        val listener = object : ChatTypingView.ChatInputListener {
            override fun onIsTyping(isTyping: Boolean) {
            }
            override fun onPhotoIconClick() {
            }
            override fun onCannedMsgViewVisible(visible: Boolean, isNeedInit: Boolean) {
            }
            override fun onSendRecordedMessage(filePath: String, duration: Long) {
            }
            override fun onSystemMsgIconClick() {
            }
            override fun onMsgChanged(text: String) {
            }
            override fun onSendIconClick(text: String) {
                viewModel.sendMessage(text)
            }
        }
        findViewById<ChatTypingView>(ViewIds.typingView).apply {
            setChatKeyListener(listener)
            // Shown here at construction, but show() hides it again until a ban-status change
            // reveals it.
            visibility = View.VISIBLE
            setSystemMessageEnabled(false)
            setSendPhotoEnabled(false)
            setSendAudioEnabled(false)
            setEditTextMaxHeight(dp(56))
            // Sending closes the keyboard, which flips keyboardShown and so re-evaluates the
            // arrow.
            setCloseKeyboardWhenSend(true)
            setKeyboardVisibilityChangedListener(object : ChatTypingView.KeyboardVisibilityListener {
                override fun onKeyboardVisibilityChanged(isOpen: Boolean) {
                    this@LiveChatRoomView.keyboardShown = isOpen
                }
            })
        }
    }

    private fun showInfoDialog() {
        // Uses the fragment manager captured in setup, so this fails before setup has run.
        LiveChatInfoDialog.newInstance().show(fragmentManager, null)
    }

    private fun updateArrowDownVisibility() {
        findViewById<ImageView>(ViewIds.arrowDown).visibleIf(!keyboardShown && !inBottom)
    }

    /**
     * Replaces the whole list and always scrolls to its last item.
     */
    private fun setMessages(view: RecyclerView, messages: List<ChatMessage2>) {
        val adapter = view.adapter as LiveChatAdapter
        adapter.setData(messages)
        scrollToBottom(view)
    }

    private fun scrollToBottom(view: RecyclerView) {
        scrollToBottomIfNeeded(view, true)
    }

    /**
     * Scrolls when forced, or when the last completely visible item was second to last, meaning
     * the viewer was at the end before the newest message arrived. For example, with 20 items and
     * position 18 visible, it scrolls to 19. With position 15 visible it does nothing, and
     * inBottom is left unchanged. inBottom becomes true even for an empty list, where no scroll
     * happens.
     */
    private fun scrollToBottomIfNeeded(view: RecyclerView, forceScroll: Boolean) {
        val adapter = view.adapter as LiveChatAdapter
        val itemCount = adapter.itemCount
        val layoutManager = view.layoutManager as LinearLayoutManager
        val lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
        val shouldScrollToBottom = forceScroll || (lastCompletelyVisibleItemPosition == itemCount - 2)
        if (shouldScrollToBottom) {
            if (itemCount > 0) {
                view.smoothScrollToPosition(itemCount - 1)
            }
            inBottom = true
        }
    }
}
