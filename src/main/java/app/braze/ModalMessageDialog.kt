/*
 * Modal variant of the in-app dialog with a fixed-width transparent style. Title, description,
 * both buttons and the close button are bound through the base flow. Only the image binding adds
 * its own handling: it hides or loads the top image depending on whether a URL exists.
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
import app.ui2.visibleIf
import com.appboy.models.IInAppMessage
import com.appboy.models.IInAppMessageWithImage
import com.squareup.picasso.Picasso

internal class ModalMessageDialog : BaseInAppMessageDialog {

    constructor() : super()

    constructor(message: IInAppMessage) : super(message)

    override fun getLayoutRes(): Int = LayoutIds.layout_iam_modal

    override fun bindMessageImage(view: View, message: IInAppMessageWithImage) {
        val imageUrl = message.imageUrl?.takeIf { it.isNotEmpty() }

        val imageView = view.findViewById<ImageView>(ViewIds.image)
        // The image view is hidden when the URL is null or empty, and shown otherwise.
        imageView.visibleIf(imageUrl != null)

        imageUrl?.let {
            Picasso.get()
                .load(it)
                .fit()
                .centerCrop()
                .transform(ImageTransformation(dp(8), 0, ImageTransformation.CornerType.TOP))
                .into(imageView)
        }
    }

    /**
     * This is the same style that the splash and video variants use.
     */
    override fun getStyle(): Int = StyleResources.fixed_width_transparent_dialog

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
        return view.findViewById(ViewIds.dismissButton)
    }

    override fun getCloseButton(view: View): ImageView? {
        return view.findViewById(ViewIds.close)
    }
}
