/*
 * Binds a study dialog item to an image card. A tap hands the item's StudyDialog to an optional
 * callback. The picture is loaded with rounded corners and a placeholder only when picUrl is set.
 * A premium tag is shown only for premium dialogs.
 */
package dordemex

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.R
import co.gallara.datamodel.model.dordemex.StudyDialog
import app.ui2.visibleIf
import kotlinx.android.synthetic.main.item_dordemex_official_image.view.*
import dordemex.ContentItem.PostDialogModel as DialogItem
import app.ui.BaseViewHolder
import app.ui3.setRoundedCornerImageSource
import com.squareup.picasso.Picasso

class StudyDialogViewHolder(
    parent: ViewGroup,
    val studyDialogClickEvent: ((StudyDialog) -> Unit)? = null
) : BaseViewHolder<DialogItem>(
    LayoutInflater.from(parent.context).inflate(R.layout.item_dordemex_official_image, parent, false)
) {

    override fun bindData(data: DialogItem) {

        itemView.run {

            // The listener is replaced on every bind, so a recycled holder reports the dialog it
            // currently shows.
            setOnClickListener { handleClick(data, it) }

            // imageReceived is cleared first (and its pending load cancelled), so it stays empty
            // when picUrl is null or empty.
            Picasso.get().cancelRequest(imageReceived)
            imageReceived.setImageDrawable(null)
            data.studyDialog.picUrl.takeIf {
                it.isNullOrEmpty().not()
            }?.run {
                imageReceived.setRoundedCornerImageSource(
                    url = this,
                    cornerRaduis = 8,
                    placeholder = R.drawable.ic_logo_mono_placeholder
                )
            }

            // Sets the premium tag's visibility on every bind, so a recycled card does not keep a
            // previous item's tag.
            premiumTag.visibleIf(data.studyDialog.isPremium)
        }
    }

    private fun handleClick(data: DialogItem, view: View) {
        studyDialogClickEvent?.invoke(data.studyDialog)
    }
}
