/*
 * Shows an in-app message from the Braze (appboy) SDK as a dialog, using a layout, style and view
 * lookups that each subclass supplies. onCreate applies the style, onCreateView inflates the
 * layout, and onViewCreated hands the message to bindView. bindView fills the image, title,
 * buttons, close button, description and extras through hooks that subclasses can override, then
 * logs the impression and calls popMessage. Button clicks go through handleCta, then
 * logButtonClick, then dismiss. The message must be set through the secondary constructor before
 * the view is created, or the dialog dismisses itself.
 */
package app.braze

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import app.base.BaseActivity
import app.ui2.visibleIf
import app.ui3.navigateTo
import app.ui3.openBrowserUrlLink
import app.ui3.openInAppBrowserUrlLink
import co.gallara.datamodel.model.basic.BranchTarget
import com.appboy.enums.inappmessage.ClickAction
import com.appboy.models.IInAppMessage
import com.appboy.models.IInAppMessageImmersive
import com.appboy.models.IInAppMessageWithImage
import com.appboy.models.MessageButton

abstract class BaseInAppMessageDialog() : DialogFragment() {

    @LayoutRes
    abstract fun getLayoutRes(): Int

    @StyleRes
    abstract fun getStyle(): Int

    abstract fun getTitleView(view: View): TextView?

    abstract fun getDescriptionView(view: View): TextView?

    abstract fun getPositiveButton(view: View): View?

    abstract fun getNeutralButton(view: View): View?

    open fun getCloseButton(view: View): ImageView? { return null }

    open fun bindExtras(view: View, extras: Map<String, String>) { }

    /**
     * Only the secondary constructor sets this. A fragment that Android recreates through the
     * no-arg constructor leaves it uninitialized, and onViewCreated checks for that before any
     * access.
     */
    lateinit var message: IInAppMessage

    constructor(message: IInAppMessage) : this() {
        this.message = message
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run here, before the dialog is built, or the subclass theme is not
        // applied.
        setStyle(DialogFragment.STYLE_NORMAL, getStyle())
    }

    /**
     * attachToRoot is false because the fragment framework attaches the returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(getLayoutRes(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // No message to show (e.g. recreated without arguments), so close right away
        if (!::message.isInitialized) {
            dismiss()
            return
        }

        bindView(view, message)
    }

    open fun bindMessageImage(view: View, message: IInAppMessageWithImage) { }

    open fun bindMessageTitle(view: TextView?, title: String) {
        view?.text = title
    }

    open fun bindMessageDescription(view: TextView?, description: String) {
        view?.text = description
    }

    open fun bindPositiveButton(button: View, messageButton: MessageButton?) {
        // The button is hidden when the message has no button for this slot, so a layout with two
        // buttons shows only as many as the message defines.
        button.visibleIf(messageButton != null)

        if (messageButton == null) {
            return
        }

        (button as? TextView)?.text = messageButton.text
        // On click, the CTA is routed first, then the click is logged against the message, and the
        // dialog closes last.
        button.setOnClickListener {
            handleCta(messageButton)
            logButtonClick(messageButton)
            dismiss()
        }
    }

    open fun bindNeutralButton(button: View, messageButton: MessageButton?) {
        button.visibleIf(messageButton != null)

        if (messageButton == null) {
            return
        }

        (button as? TextView)?.text = messageButton.text
        button.setOnClickListener {
            handleCta(messageButton)
            logButtonClick(messageButton)
            dismiss()
        }
    }

    open fun bindCloseButton(closeButton: ImageView) {
        closeButton.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Must be called by overrides, because only this method runs logImpression and popMessage.
     */
    @CallSuper
    open fun bindView(view: View, message: IInAppMessage) {

        (message as? IInAppMessageWithImage)?.let {
            bindMessageImage(view, it)
        }

        (message as? IInAppMessageImmersive)?.let { immersiveMessage ->

            immersiveMessage.header?.let {
                bindMessageTitle(getTitleView(view), it)
            }

            // The positive slot takes the first message button and the neutral slot takes the
            // second. For a message with one button, getOrNull(1) returns null, so the neutral
            // button is hidden.
            getPositiveButton(view)?.let { button ->
                bindPositiveButton(button, immersiveMessage.messageButtons.firstOrNull())
            }

            getNeutralButton(view)?.let { button ->
                bindNeutralButton(button, immersiveMessage.messageButtons.getOrNull(1))
            }
        }

        getCloseButton(view)?.let {
            bindCloseButton(it)
        }

        // The description is bound for every message type, not only immersive ones.
        bindMessageDescription(getDescriptionView(view), message.message)

        message.extras?.let {
            bindExtras(view, it)
        }

        // Runs each time a view is bound with a message.
        message.logImpression()
        InAppMessageManager.getInstance().popMessage()
    }

    fun handleCta(button: MessageButton) {
        // Only URI actions that carry a uri do anything here. With any other action, the click
        // listener only logs the click and dismisses.
        if (button.clickAction == ClickAction.URI && button.uri != null) {
            // A uri that BranchTarget recognises navigates inside the app. This requires the host
            // activity to be a BaseActivity, or the cast throws ClassCastException.
            val target = BranchTarget.fromUri(button.uri)
            if (target != null) {
                (requireActivity() as BaseActivity).navigateTo(target.page)
            } else if (button.openUriInWebview) {
                // The in-app browser gets the immersive header as its title, or null for other
                // message types.
                openInAppBrowserUrlLink(context, button.uri.toString(), (message as? IInAppMessageImmersive)?.header)
            } else {
                openBrowserUrlLink(context, button.uri.toString())
            }
        }
    }

    fun logButtonClick(messageButton: MessageButton) {
        (message as? IInAppMessageImmersive)?.logButtonClick(messageButton)
    }
}
