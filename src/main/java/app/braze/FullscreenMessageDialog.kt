/*
 * Full-screen variant of the in-app dialog. It binds a translucent full-screen style, its own
 * layout and the shared view ids. Title, description, both buttons and the close button come from
 * the base flow.
 */
package app.braze

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.resources.LayoutIds
import app.resources.StyleResources
import app.resources.ViewIds
import com.appboy.models.IInAppMessage
import com.appboy.models.IInAppMessageWithImage
import com.squareup.picasso.Picasso

internal class FullscreenMessageDialog : BaseInAppMessageDialog {

    constructor() : super()

    constructor(message: IInAppMessage) : super(message)

    override fun getLayoutRes(): Int = LayoutIds.layout_iam_fullscreen

    override fun getStyle(): Int = StyleResources.translucent_fullscreen_dialog

    override fun bindMessageImage(view: View, message: IInAppMessageWithImage) {
        // A null or empty URL leaves the image view untouched. The view is not hidden, unlike in
        // the modal variant.
        message.imageUrl?.takeIf { it.isNotEmpty() }?.let { url ->
            Picasso.get()
                .load(url)
                .fit()
                .centerInside()
                .into(view.findViewById<ImageView>(ViewIds.image))
        }
    }

    override fun getTitleView(view: View): TextView? {
        return view.findViewById(ViewIds.title)
    }

    override fun getDescriptionView(view: View): TextView? {
        return view.findViewById(ViewIds.description)
    }

    override fun getPositiveButton(view: View): View? {
        return view.findViewById(ViewIds.confirmButton)
    }

    override fun getNeutralButton(view: View): View? {
        // The neutral slot uses the dismissButton view. Its click still runs handleCta and logs
        // the click before closing.
        return view.findViewById(ViewIds.dismissButton)
    }

    override fun getCloseButton(view: View): ImageView? {
        return view.findViewById(ViewIds.close)
    }
}
