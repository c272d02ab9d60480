/*
 * Binds one study dialog post into an item view. It renders the dialog's HTML description as
 * tappable text, shows a call-to-action row unless the CTA type is "no_action", and feeds the
 * dialog's HTML previews into a nested list. The nested adapter is attached once in init, so
 * bindData and updateHtmlPreviews only swap its data. Link taps, both in the text and in the
 * previews, go to htmlClickEvent, and CTA taps go to studyDialogClickEvent.
 */
package dordemex

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources.R
import app.ui.BaseViewHolder
import app.ui2.visibleIf
import app.ui3.fromHtml
import app.ui3.getString
import app.ui3.getUrlLinkMovementMethod
import co.gallara.datamodel.model.dordemex.HtmlPreviewMetadata
import co.gallara.datamodel.model.dordemex.StudyDialog
import kotlinx.android.synthetic.main.item_dordemex_official_text.view.*

class OfficialTextViewHolder(
    parent: ViewGroup,
    val studyDialogClickEvent: ((StudyDialog) -> Unit)? = null,
    val htmlClickEvent: ((String) -> Unit)? = null
) :
    BaseViewHolder<ContentItem.PostDialogModel>(
        LayoutInflater.from(parent.context).inflate(R.layout.item_dordemex_official_text, parent, false)
    ) {

    init {
        // The preview adapter is created once per holder, not on each bind, so recycled holders
        // reuse it and updateHtmlPreviews can reach it by casting.
        setupHtmlPreviewAdapter(itemView.htmlPreviewRecyclerView)
    }

    private fun onCtaClicked(studyDialog: StudyDialog, view: View) {
        studyDialogClickEvent?.invoke(studyDialog)
    }

    private fun setDividerAndCtaVisible(view: View, visible: Boolean) {
        listOf<View>(view.divider, view.ctaLayout).forEach {
            it.visibleIf(visible)
        }
    }

    private fun setupHtmlPreviewAdapter(htmlPreviewRecyclerView: RecyclerView) {
        htmlPreviewRecyclerView.adapter = HtmlPreviewAdapter(htmlClickEvent)
    }

    fun updateHtmlPreviews(htmlPreviewList: List<HtmlPreviewMetadata>) {
        val previewAdapter = itemView.htmlPreviewRecyclerView.adapter
        (previewAdapter as? HtmlPreviewAdapter)?.setData(htmlPreviewList)
        itemView.htmlPreviewRecyclerView.visibleIf(htmlPreviewList.isNotEmpty())
    }

    override fun bindData(data: ContentItem.PostDialogModel) {
        val studyDialog = data.studyDialog
        // A null description renders as empty text, which also clears the text a recycled view
        // showed before.
        val htmlContent = data.studyDialog.description ?: ""
        // text & link
        itemView.textContent.apply {
            text = fromHtml(htmlContent)
            // Taps on links inside the description pass the tapped URL to htmlClickEvent, and
            // nothing happens if that callback is null.
            movementMethod = getUrlLinkMovementMethod(this) {
                htmlClickEvent?.invoke(it)
            }
        }

        // Any ctaType other than the exact string "no_action", including null, shows both the
        // divider and the CTA.
        setDividerAndCtaVisible(itemView, data.studyDialog.ctaType != "no_action")
        itemView.ctaClickArea.setOnClickListener { cta ->
            onCtaClicked(studyDialog, cta)
        }

        // A null or empty ctaText falls back to the common "see more" string resource.
        itemView.textCta.text = data.studyDialog.ctaText?.takeIf {
            it.isNotEmpty()
        } ?: getString(R.string.common_seemore)

        data.studyDialog.htmlPreviews.let {
            updateHtmlPreviews(it)
            itemView.htmlPreviewRecyclerView.visibleIf(it.isNotEmpty())
        }

        itemView.premiumTag.visibleIf(studyDialog.isPremium)
    }
}
