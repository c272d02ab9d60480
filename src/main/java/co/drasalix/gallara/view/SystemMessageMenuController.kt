/*
 * Shows a sliding menu of canned system messages and, once one is picked, a preview bar with send
 * and remove buttons. Both panels are added into the nearest ConstraintLayout at or above the
 * given root view. A SystemMsgViewModel scoped to the activity feeds the menu list, the selected
 * message and a sent signal through LiveData observers. Picking an item slides the menu out with a
 * listener that shows the preview when the animation ends, and sending or removing slides the
 * preview out and calls the listener. menuVisible and shownView record which panel is up, so that
 * showOrHideMenu and hideMenu can toggle it.
 */
package co.drasalix.gallara.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import app.account.viewmodel.SystemMsgViewModel
import app.resources.AnimRes
import app.resources.LayoutIds
import app.resources.ViewIds
import co.drasalix.gallara.adapter.BaseDataAdapter
import app.ui2.dp
import architecture.ViewModelFactory
import co.gallara.datamodel.model.question.chat.SystemMessage
import co.drasalix.gallara.view.SpacingItemDecoration

class SystemMessageMenuController(
        private val activity: AppCompatActivity,
        rootView: View,
        mode: Int,
        private val listener: SystemMsgViewModel.MessageSentListener
) {

    private lateinit var menuView: View
    private lateinit var previewView: View
    /**
     * The panel slid in most recently, menu or preview. hideMenu and showOrHideMenu slide this one
     * out.
     */
    private var shownView: View? = null
    private var container: ConstraintLayout? = null
    /**
     * Set true when the menu is shown. Picking an item does not clear it, so it stays true while
     * the preview is up, until hideMenu, showOrHideMenu or hidePreview resets it.
     */
    private var menuVisible: Boolean = false
    /**
     * Each view holder writes this as it is created, and that holder's bindTextView reads it right
     * away. Afterwards it holds only the newest holder's listener.
     */
    private var itemClickListener: View.OnClickListener? = null

    /**
     * The activity is the store owner, so any other caller asking the same activity for
     * SystemMsgViewModel gets the same instance. The factory, and with it mode, is used only when
     * no instance exists yet.
     */
    private val viewModel by lazy {
        val owner: ViewModelStoreOwner = activity
        val factory = ViewModelFactory {
            SystemMsgViewModel(activity.application, mode) }
        ViewModelProvider(owner, factory).get(SystemMsgViewModel::class.java)
    }

    init {
        // Stays null when no ConstraintLayout is found. In that case attaching and removing panels
        // do nothing.
        container = findConstraintLayout(rootView)

        val inflater = LayoutInflater.from(activity)
        // Inflated against the container (kept unattached) so the layouts' full-width params hold;
        // attachToContainer adds it on demand.
        menuView = inflater.inflate(LayoutIds.view_system_msg_menu, container, false)
        menuView.findViewById<RecyclerView>(ViewIds.recyclerView).adapter = MessageMenuAdapter()
        menuView.findViewById<RecyclerView>(ViewIds.recyclerView)
                .addItemDecoration(SpacingItemDecoration(
                        0, 0, 0, dp(16)))

        previewView = inflater.inflate(LayoutIds.view_system_message_preview, container, false)

        // Sending only asks the view model. The preview is hidden later, when messageSent emits.
        previewView.findViewById<ImageView>(ViewIds.sendBtn).setOnClickListener {
            onSendButtonClicked(this, it) }
        previewView.findViewById<ImageView>(ViewIds.remove).setOnClickListener {
            onRemoveButtonClicked(this, it) }
        // Runs last in init because the observers can deliver current values at once, and those
        // handlers use menuView and previewView.
        observeViewModel(activity)
    }

    /**
     * Shared by the sent signal and the remove button, so onPostMessageSent is called in both
     * cases.
     */
    private fun hidePreview() {
        slideOutView(previewView)
        listener.onPostMessageSent()
        menuVisible = false
    }

    private fun onSendButtonClicked(controller: SystemMessageMenuController, view: View) {
        controller.viewModel.onSendClick()
    }

    private fun onRemoveButtonClicked(controller: SystemMessageMenuController, view: View) {
        controller.hidePreview()
    }

    private fun observeViewModel(owner: AppCompatActivity) {
        viewModel.selectedMessage.observe(owner) {
            onSelectedMessageChanged(it)
        }
        viewModel.messages.observe(owner) {
            updateMenuData(it)
        }
        viewModel.messageSent.observe(owner) {
            hidePreview()
        }
    }

    private fun onSelectedMessageChanged(selectedMessage: SystemMessage?) {
        hideMenuThenShowPreview(selectedMessage)
    }

    private fun showPreview(selectedMessage: SystemMessage?) {
        // Attaches before setting the text and animating. A null message leaves the previous
        // preview text in place.
        attachToContainer(previewView)
        selectedMessage?.let {
            previewView.findViewById<TextView>(ViewIds.preview).text = it.messageBody
        }
        slideInView(previewView)
    }

    /**
     * Adds the view only when it has no parent, so repeated shows do not add it twice. It then
     * clones the container's current constraints and pins the bottom of the child with id
     * ViewIds.container to the top of the typing view.
     */
    private fun attachToContainer(view: View) {
        if (view.parent == null) {
            container?.let {
                it.addView(view)
                val set = ConstraintSet()
                set.clone(it)
                val constraintId = ViewIds.typingView
                set.connect(ViewIds.container, ConstraintSet.BOTTOM, constraintId, ConstraintSet.TOP, 0)
                set.applyTo(it)
            }
        }
    }

    /**
     * fillAfter keeps the animation's end state once it finishes. The view is recorded as
     * shownView so it can be hidden later.
     */
    private fun slideInView(view: View) {
        AnimationUtils.loadAnimation(activity, AnimRes.slide_bottom_in).run {
            fillAfter = true
            view.startAnimation(this)
            shownView = view
        }
    }

    /**
     * An optional listener is set before the animation starts. The view is then removed from the
     * container, which is a no-op when container is null.
     */
    private fun slideOutView(view: View, listener: Animation.AnimationListener? = null) {
        val animOut = AnimationUtils.loadAnimation(activity, AnimRes.slide_bottom_out)
        animOut.fillAfter = true
        listener.also {
            if (it != null)
                animOut.setAnimationListener(it)
        }
        view.startAnimation(animOut)
        container?.removeView(view)
    }

    private fun hideMenuThenShowPreview(selectedMessage: SystemMessage?) {
        slideOutView(menuView, object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                showPreview(selectedMessage)
            }

            override fun onAnimationStart(animation: Animation) {

            }

        })
    }

    /**
     * Checks the given view itself first, then walks up through parents that are Views. Returns
     * null when the chain reaches a parent that is not a View, or runs out.
     */
    private fun findConstraintLayout(view: View?): ConstraintLayout? {
        var itView = view
        do {
            if (itView is ConstraintLayout) {
                return itView
            }
            val parent: ViewParent? = itView?.parent
            itView = if (parent is View) parent else null
        } while (itView != null)
        return null
    }

    /**
     * Nothing happens if the RecyclerView's adapter is not a MessageMenuAdapter.
     */
    private fun updateMenuData(messageList: List<SystemMessage>) {
        val adapter = menuView.findViewById<RecyclerView>(ViewIds.recyclerView).adapter as? MessageMenuAdapter
        adapter?.setData(messageList)
    }

    /**
     * Slides out whichever panel is shown, menu or preview, but only while menuVisible is true.
     */
    fun hideMenu() {
        if (menuVisible) {
            shownView?.let {
                slideOutView(it)
            }
            menuVisible = false
        }
    }

    /**
     * Returns the new state. When hidden, it attaches and slides in the menu and returns true.
     * When visible, it slides out shownView and returns false.
     */
    fun showOrHideMenu(): Boolean {
        menuVisible = if (!menuVisible) {
            attachToContainer(menuView)
            slideInView(menuView)
            true
        } else {
            shownView?.let {
                slideOutView(it)
            }
            false
        }
        return menuVisible
    }

    /**
     * A null list is ignored. Otherwise the list replaces the items and every row is redrawn.
     */
    private inner class MessageMenuAdapter : BaseDataAdapter<MessageMenuViewHolder, List<SystemMessage>>() {
        private var items: List<SystemMessage> = emptyList()
        private fun getItem(position: Int): SystemMessage = items[position]

        override fun getItemCount() = items.size

        override fun setData(newData: List<SystemMessage>?) {
            newData?.let {
                items = it
                notifyDataSetChanged()
            }
        }

        override fun onBindViewHolder(holder: MessageMenuViewHolder, position: Int) {
            val item = getItem(position)
            holder.textView!!.text = item.messageTip
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageMenuViewHolder {
            val inflater = LayoutInflater.from(activity)
            val view = inflater.inflate(LayoutIds.holder_canned_message_menu, parent, false)
            return MessageMenuViewHolder(view)
        }
    }

    private inner class MessageMenuViewHolder(root: View) : RecyclerView.ViewHolder(root) {

        var textView: TextView? = null

        /**
         * initClickListener must run before bindTextView, because bindTextView installs whatever
         * listener the shared itemClickListener field holds at that moment.
         */
        init {
            initClickListener()
            bindTextView()
        }

        // Each holder needs its own listener so the click resolves to this holder's position
        private fun initClickListener() {
            itemClickListener = View.OnClickListener {
                onItemClicked(this, this@SystemMessageMenuController, it)
            }
        }

        /**
         * The adapter position is read at click time, so a row that moved still reports its
         * current index. Clicks are dropped while the holder has no position.
         */
        private fun onItemClicked(holder: MessageMenuViewHolder, controller: SystemMessageMenuController, view: View) {
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                controller.viewModel.onItemClick(0, view, position)
            }
        }

        private fun bindTextView() {
            textView = itemView.findViewById<View>(ViewIds.text) as TextView
            textView!!.setOnClickListener(itemClickListener)
        }
    }
}
