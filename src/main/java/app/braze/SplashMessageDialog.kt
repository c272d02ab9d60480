/*
 * Splash variant that shows only an image, a close button and one styled positive button. Title,
 * description and neutral lookups return null, so the base flow skips or no-ops those parts. The
 * positive button also gets the message button's background and text colors, applied after the
 * base binding.
 */
package app.braze

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.image.ImageTransformation
import app.resources.LayoutIds
import app.resources.StyleResources
import app.resources.ViewIds
import app.ui2.dp
import co.drasalix.gallara.view.GallaraCommonButton
import com.appboy.models.IInAppMessage
import com.appboy.models.IInAppMessageWithImage
import com.appboy.models.MessageButton
import com.squareup.picasso.Picasso

internal class SplashMessageDialog : BaseInAppMessageDialog {

    constructor() : super()

    constructor(message: IInAppMessage) : super(message)

    override fun getLayoutRes(): Int = LayoutIds.layout_iam_splash

    override fun getStyle(): Int = StyleResources.fixed_width_transparent_dialog

    override fun getTitleView(view: View): TextView? {
        // With no title view, the header is passed to bindMessageTitle, whose null-safe set does
        // nothing.
        return null
    }

    override fun getDescriptionView(view: View): TextView? {
        return null
    }

    override fun getPositiveButton(view: View): View? {
        // This is typed as GallaraCommonButton so the cast in bindPositiveButton succeeds.
        return view.findViewById<GallaraCommonButton>(ViewIds.confirmButton)
    }

    override fun getNeutralButton(view: View): View? {
        // With null here, the base flow never binds a second message button, even when the message
        // defines one.
        return null
    }

    override fun getCloseButton(view: View): ImageView? {
        // This layout uses the closeButton id, where the other variants use close.
        return view.findViewById(ViewIds.closeButton)
    }

    override fun bindMessageImage(view: View, message: IInAppMessageWithImage) {
        // A missing or empty URL returns early and leaves the image view as the layout defines it.
        val imageUrl = message.imageUrl?.takeIf { it.isNotEmpty() } ?: return

        val imageView = view.findViewById<ImageView>(ViewIds.image)

        imageUrl.let {
            Picasso.get()
                .load(it)
                .fit()
                .centerCrop()
                .transform(ImageTransformation(dp(8), 0, ImageTransformation.CornerType.ALL))
                .into(imageView)
        }
    }

    /**
     * super runs first to set visibility, text and the click listener. The message's colors are
     * applied only when the view is a GallaraCommonButton and a button exists.
     */
    override fun bindPositiveButton(button: View, messageButton: MessageButton?) {
        super.bindPositiveButton(button, messageButton)
        // The super call has already set visibility, text and the click listener, so a
        // non-matching view still works as a plain button.
        val posButton = button as? GallaraCommonButton ?: return
        messageButton?.let {
            posButton.setCardBackgroundColor(it.backgroundColor)
            posButton.setTextColor(it.textColor)
        }
    }
}
