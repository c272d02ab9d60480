/*
 * Hosts a live lesson chat room inside a bottom sheet, and setup must run first because it fills
 * the lateinit viewModel and fragmentManager used by show, hide, sending and the info dialog. show
 * expands the sheet and enters the lesson. After that, view model events drive the list contents,
 * loading spinner, error dialogs and banned state. List height is recomputed after layout from
 * whichever input bar is visible. The scroll-down arrow follows two flags, keyboard shown and list
 * at bottom, whose setters refresh it.
 */
package co.drasalix.gallara.feature.regularclass.topic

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
import base.app.core.ColorIds
import app.resources.LayoutIds
import base.app.core.StringIds
import app.resources.ViewIds
import base.app.core.ui.decoration.ItemSpaceDecoration
import base.app.core.ui.ext.ActivityUtil
import app.ui2.visibleIf
import co.drasalix.gallara.util.ColorUtils
import co.drasalix.gallara.util.DateUtil
import co.drasalix.gallara.util.DialogUtil
import co.drasalix.gallara.util.HighlightUtil
import co.drasalix.gallara.util.getValidTop
import co.drasalix.gallara.view.ChatTypingView
import co.gallara.datamodel.model.live.LiveChatPubnubMessage
import co.gallara.datamodel.model.live.LiveLesson
import com.google.android.material.bottomsheet.BottomSheetBehavior

class LiveChatRoomView : CoordinatorLayout {

    /**
     * Filled by setup, so any access before setup throws.
     */
    private lateinit var viewModel: ChatRoomViewModel

    /**
     * Created in a property initializer, which runs before every constructor body, so it already
     * exists when initViews registers it on the list.
     */
    private val scrollListener = RecyclerScrollListener(this)
    /**
     * Set from the lesson status in show, and while true onBannedStatusChanged hides both the
     * typing bar and the banned notice.
     */
    private var isLessonFinished: Boolean = false
    /**
     * Fed by the typing view's keyboard listener.
     */
    private var isKeyboardShown: Boolean = false
        set(value) {
            field = value
            updateArrowDownVisibility()
        }

    /**
     * True between show and hide. Only written here, so it is meant for callers to read.
     */
    var isShow: Boolean = false

    /**
     * Whether the list sits at its last item. It is written here and by RecyclerScrollListener,
     * and each write refreshes the arrow.
     */
    internal var isInBottom: Boolean = false
        set(value) {
            field = value
            updateArrowDownVisibility()
        }

    private lateinit var fragmentManager: FragmentManager

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
        : super(context, attrs, defStyleAttr) {
        initViews(context)
    }

    private fun initViews(context: Context) {
        // Inflates the chat room layout into this view, which every later findViewById depends on.
        inflate(context, LayoutIds.view_live_chatroom, this)
        findViewById<ImageView>(ViewIds.closeIcon).setOnClickListener {
            hide()
        }
        findViewById<ImageView>(ViewIds.infoIcon).setOnClickListener {
            showInfoDialog()
        }
        findViewById<RecyclerView>(ViewIds.recyclerview).run {
            setUpRecyclerView(this)
        }
        findViewById<ImageView>(ViewIds.arrowDown).setOnClickListener {
            scrollToBottom(findViewById<RecyclerView>(ViewIds.recyclerview))
        }
        setupTypingView()

        findViewById<TextView>(ViewIds.requestUnbanned).setOnClickListener(RequestUnbannedClickListener(context))

        // A zero peek height means a collapsed sheet shows nothing. The callback snaps drags back
        // to expanded and closes the keyboard on hidden.
        BottomSheetBehavior.from(findViewById(ViewIds.chatRoomLayout)).run {
            peekHeight = 0
            addBottomSheetCallback(BottomSheetCallback(this, this@LiveChatRoomView))
        }
    }

    private fun showChatRoom() {
        findViewById<ConstraintLayout>(ViewIds.chatRoomLayout).visibility = View.VISIBLE
        updateRecyclerHeight()
    }

    private fun hideInputViews() {
        // Hides the typing bar, banned notice and arrow together. onBannedStatusChanged is what
        // makes the typing bar or banned notice visible again.
        listOf(
                findViewById<ChatTypingView>(ViewIds.typingView),
                findViewById<ConstraintLayout>(ViewIds.bannedLayout),
                findViewById<ImageView>(ViewIds.arrowDown)
        ).forEach {
            it.visibility = View.GONE
        }
    }

    private fun observeViewModel(viewModel: ChatRoomViewModel, activity: FragmentActivity) {
        viewModel.run {
            // Every observer is tied to the activity's lifecycle and stops receiving once the
            // activity is destroyed.
            updateMessagesEvent.observe(activity,
                    Observer {
                        it?.let { setMessages(findViewById<RecyclerView>(ViewIds.recyclerview), it) }
                    })
            appendMessageEvent.observe(activity,
                    Observer {
                        it?.let {
                            appendMessage(findViewById<RecyclerView>(ViewIds.recyclerview), it)
                        }
                    })
            // The event value becomes scrollAnyway: true always scrolls, while false scrolls only
            // if the user was at the bottom before the newest item arrived.
            forceScrollToBottomEvent.observe(activity,
                    Observer {
                        it?.let {
                            scrollToBottomIfNeeded(findViewById<RecyclerView>(ViewIds.recyclerview), it)
                        }
                    })
            hideTypingViewEvent.observe(activity,
                    Observer {
                        findViewById<ChatTypingView>(ViewIds.typingView).visibility = View.GONE
                    })
            isLoading.observe(activity,
                    Observer {
                        findViewById<ProgressBar>(ViewIds.loadingView).visibleIf(it ?: false)
                    })
            errorMsgEvent.observe(activity,
                    Observer {
                        // The callback given to the error dialog hides the sheet and leaves the
                        // room.
                        DialogUtil.showErrorDialog(activity, it) {
                            hide()
                        }
                    })
            noInternetEvent.observe(activity, NoInternetObserver(activity))
            updateBannedStatusEvent.observe(activity,
                    Observer {
                        // A non-null value means banned and carries the ban end time. Passing
                        // isOnline false keeps this update from appending a system message.
                        val isBanned = it != null
                        onBannedStatusChanged(isBanned, it, false)
                    })
        }
    }

    private fun updateRecyclerHeight(forceScrollToBottom: Boolean = false) {
        findViewById<ConstraintLayout>(ViewIds.chatRoomLayout).invalidate()
        // Posting runs the measurement on a later message-loop turn, after the invalidate and
        // pending layout, so the positions read below reflect current visibility.
        findViewById<ConstraintLayout>(ViewIds.chatRoomLayout).post {
            // The list's lower limit is the typing bar's top if it is visible, else the banned
            // notice's top, else the full chat layout height. Tops come from getValidTop against
            // chatRoomLayout.
            val bottomLayoutTop = if (findViewById<ChatTypingView>(ViewIds.typingView).visibility == View.VISIBLE) {
                findViewById<ChatTypingView>(ViewIds.typingView).getValidTop(ViewIds.chatRoomLayout)
            } else if (findViewById<ConstraintLayout>(ViewIds.bannedLayout).visibility == View.VISIBLE) {
                findViewById<ConstraintLayout>(ViewIds.bannedLayout).getValidTop(ViewIds.chatRoomLayout)
            } else {
                findViewById<ConstraintLayout>(ViewIds.chatRoomLayout).height
            }

            val maxHeight = bottomLayoutTop - findViewById<View>(ViewIds.divider).getValidTop(ViewIds.chatRoomLayout)
            // Subtracts the list's vertical margins so list plus margins fit exactly. For example,
            // a limit of 900, a divider top of 100 and margins of 8 and 8 give a maxHeight of 800
            // and a list height of 784. Params without margins count as zero.
            val recyclerHeight = maxHeight - ((findViewById<RecyclerView>(ViewIds.recyclerview).layoutParams as? ViewGroup.MarginLayoutParams)?.run {
                topMargin + bottomMargin
            } ?: 0)

            findViewById<RecyclerView>(ViewIds.recyclerview).layoutParams.also {
                it.height = recyclerHeight
                // Reassigning the params makes the list request a new layout with the new height.
                findViewById<RecyclerView>(ViewIds.recyclerview).layoutParams = it
            }
            if (forceScrollToBottom) {
                scrollToBottom(findViewById<RecyclerView>(ViewIds.recyclerview))
            }
        }
    }

    private fun scrollToBottom(recyclerView: RecyclerView) {
        scrollToBottomIfNeeded(recyclerView, true)
    }

    private fun hide() {
        // Setting STATE_HIDDEN also makes BottomSheetCallback close the keyboard.
        BottomSheetBehavior.from(findViewById(ViewIds.chatRoomLayout)).state = BottomSheetBehavior.STATE_HIDDEN
        isShow = false

        viewModel.leave()
    }

    private fun scrollToBottomIfNeeded(recyclerView: RecyclerView, scrollAnyway: Boolean) {
        // The casts expect the adapter set in setUpRecyclerView and a LinearLayoutManager, and any
        // other type throws.
        val adapter = recyclerView.adapter as LiveChatRoomAdapter
        val itemCount = adapter.itemCount
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // Uses itemCount - 2 because the newest item is already counted: if the previous last item
        // is fully visible, the user was at the bottom. With 10 items and item 8 fully visible, it
        // scrolls to item 9.
        val isAtBottom = layoutManager.findLastCompletelyVisibleItemPosition() == (itemCount - 2)
        if (scrollAnyway || isAtBottom) {
            // With an empty list nothing scrolls, but isInBottom is still set true.
            if (itemCount > 0) {
                recyclerView.smoothScrollToPosition(itemCount - 1)
            }
            isInBottom = true
        }
    }

    private fun setupTypingView() {
        val chatKeyListener = object : ChatTypingView.ChatKeyListener() {
            override fun onMsgChanged(text: String) {

            }

            override fun onIsTyping(isTyping: Boolean) {

            }

            // Only sending does anything. The other callbacks are empty, and photo, audio and
            // system messages are switched off below.
            override fun onSendIconClick(text: String) {
                viewModel.sendMessage(text)
            }

            override fun onSystemMsgIconClick() {

            }

            override fun onPhotoIconClick() {

            }

            override fun onCannedMsgViewVisible(isShow: Boolean, requestFocus: Boolean) {
            }

            override fun onSendRecordedMessage(filePath: String, time: Long) {
            }
        }
        findViewById<ChatTypingView>(ViewIds.typingView).run {
            setChatKeyListener(chatKeyListener)
            visibility = View.VISIBLE
            setSystemMessageEnabled(false)
            setSendPhotoEnabled(false)
            setSendAudioEnabled(false)
            setEditTextMaxHeight(ActivityUtil.dp(56))
            setCloseKeyboardWhenSend(true)
            setKeyboardVisibilityChangedListener(object : ChatTypingView.KeyboardVisibilityChangedListener() {
                override fun onKeyboardVisibilityChanged(isShown: Boolean) {
                    // Keeps the arrow hidden while the keyboard is up.
                    this@LiveChatRoomView.isKeyboardShown = isShown
                }
            })
        }
    }

    private fun showInfoDialog() {
        ChatInfoDialogFragment.newInstance().apply {
            show(this@LiveChatRoomView.fragmentManager, null)
        }
    }

    private fun updateArrowDownVisibility() {
        // The arrow shows only when the keyboard is hidden and the list is not at its bottom.
        findViewById<ImageView>(ViewIds.arrowDown).visibleIf(!isKeyboardShown && !isInBottom)
    }

    private fun setMessages(recyclerView: RecyclerView, msgs: List<ChatMessage>) {
        (recyclerView.adapter as LiveChatRoomAdapter).setData(msgs)
        // Replacing the whole list always jumps to its end.
        scrollToBottom(recyclerView)
    }

    private fun appendMessage(recyclerView: RecyclerView, msg: ChatMessage) {
        (recyclerView.adapter as LiveChatRoomAdapter).appendMessage(msg)
    }

    private fun setUpRecyclerView(recyclerView: RecyclerView) {
        val adapter = LiveChatRoomAdapter()
        recyclerView.adapter = adapter
        // The scroll listener keeps isInBottom current after each scroll stops.
        recyclerView.addItemDecoration(ItemSpaceDecoration(0, ActivityUtil.dp(8), 0, ActivityUtil.dp(8)))
        recyclerView.addOnScrollListener(scrollListener)
    }

    fun onActivityBackPressed() {
        // Back goes to the typing view first, and only when it returns false does the room hide
        // and leave.
        if (!findViewById<ChatTypingView>(ViewIds.typingView).onActivityBackPressed()) {
            hide()
        }
    }

    fun onActivityDestroy() {
        // Detaches the scroll listener, which holds this view, and releases the typing view.
        findViewById<RecyclerView>(ViewIds.recyclerview).removeOnScrollListener(scrollListener)
        findViewById<ChatTypingView>(ViewIds.typingView).onDestroy()
    }

    fun onBannedStatusChanged(isBanned: Boolean, bannedUntil: String?, isOnline: Boolean = true) {
        // A finished lesson hides both inputs regardless of the ban. Otherwise exactly one of the
        // two is shown.
        findViewById<ChatTypingView>(ViewIds.typingView).visibleIf(!isBanned && !isLessonFinished)
        findViewById<ConstraintLayout>(ViewIds.bannedLayout).visibleIf(isBanned && !isLessonFinished)

        // A null ban end is passed to the formatter as an empty string. The formatted date is then
        // highlighted inside the banned text.
        val formattedDate = DateUtil.getFormatDateTime(bannedUntil ?: "")
        findViewById<TextView>(ViewIds.bannedDescription).run {
            text = HighlightUtil.getHighlightedString(
                    ColorUtils.getString(StringIds.live_chat_banned, formattedDate),
                    formattedDate,
                    ColorIds.text100)
        }

        // Only online updates add a system message: one text when banned, another when the ban is
        // lifted.
        if (isOnline) {
            val messageRes = if (isBanned) {
                StringIds.live_chat_banned_msg1
            } else {
                StringIds.live_chat_banned_msg
            }
            viewModel.appendSystemMessage(ColorUtils.getString(messageRes))
        }

        // Resizes the list for the changed input bar and scrolls to its end.
        updateRecyclerHeight(true)
    }

    fun receivePubnubMessage(channelName: String, liveChatPubnubMessage: LiveChatPubnubMessage) {
        viewModel.handlePubnubMessage(channelName, liveChatPubnubMessage)
    }

    fun setup(activity: FragmentActivity) {
        // Uses the activity as the owner, so the same ChatRoomViewModel instance is returned for
        // every request made with this activity.
        viewModel = ViewModelProvider(activity).get(ChatRoomViewModel::class.java)
        observeViewModel(viewModel, activity)
        fragmentManager = activity.supportFragmentManager
    }

    fun show(liveLesson: LiveLesson) {
        showChatRoom()

        findViewById<TextView>(ViewIds.lessonName).text = liveLesson.name
        // Set before enter so any banned-status update that follows already sees it.
        isLessonFinished = liveLesson.status == "finished"

        BottomSheetBehavior.from(findViewById(ViewIds.chatRoomLayout)).state = BottomSheetBehavior.STATE_EXPANDED
        // The height measurement posted by showChatRoom runs after this method returns, so it sees
        // the inputs hidden and uses the full layout height.
        hideInputViews()
        viewModel.enter(liveLesson)
        isShow = true
    }
}
