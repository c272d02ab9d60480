/*
 * Shows an HTML introduction in a text view whose links are routed to the model's openUrlEvent,
 * and whose colour comes from the model. After layout, text longer than six lines is clamped to
 * six and the read-more view is shown. Tapping read-more only fires the model's expandEvent. The
 * description is set once through fromHtml during binding and set again by setHtmlText in a
 * coroutine on the given lifecycle scope.
 */
package app.livechat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.BaseViewHolder
import app.ui2.visibleIf
import app.ui3.fromHtml
import app.ui3.getColor
import app.ui3.getUrlLinkMovementMethod
import app.ui3.setHtmlText
import kotlinx.coroutines.launch

class IntroductionViewHolder(parent: ViewGroup, private val lifecycleCoroutineScope: LifecycleCoroutineScope) :
    BaseViewHolder<DetailUiModel.IntroductionUi>(
        LayoutInflater.from(parent.context).inflate(LayoutIds.holder_introduction, parent, false)
    ) {
    private val maxCollapsedLines = 6

    override fun bindData(data: DetailUiModel.IntroductionUi) {
        itemView.apply {
            findViewById<TextView>(ViewIds.introduction).apply {
                // Recycled holders may still carry the six-line clamp from an earlier bind, so the
                // limit is lifted before the new text is measured.
                maxLines = Int.MAX_VALUE
                text = fromHtml(data.description)
                movementMethod = getUrlLinkMovementMethod(this) {
                    data.openUrlEvent.invoke(it)
                }
                setTextColor(getColor(data.textColor))
            }

            // Posted because lineCount is only valid after layout.
            findViewById<TextView>(ViewIds.introduction).post { updateReadMoreVisibility(this) }

            findViewById<TextView>(ViewIds.readMore).setOnClickListener { onReadMoreClicked(data) }

            lifecycleCoroutineScope.launch { findViewById<TextView>(ViewIds.introduction).setHtmlText(data.description) }
        }
    }

    private fun onReadMoreClicked(data: DetailUiModel.IntroductionUi) {
        data.expandEvent.invoke()
    }

    private fun updateReadMoreVisibility(itemView: View) {
        itemView.findViewById<TextView>(ViewIds.introduction).let {
            // For example, 8 lines exceeds 6, so read-more shows and the text is clamped; exactly
            // 6 lines hides read-more and leaves the text unclamped.
            val showReadMore = it.lineCount > maxCollapsedLines
            itemView.findViewById<TextView>(ViewIds.readMore).visibleIf(showReadMore)
            if (showReadMore) {
                it.maxLines = maxCollapsedLines
            }
        }
    }
}
