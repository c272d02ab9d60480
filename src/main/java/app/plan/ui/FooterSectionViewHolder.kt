/*
 * Renders the store page footer and sends taps on its terms, privacy and help texts to the
 * matching optional events, each fired without a payload. Listeners are set in onBind, so a rebind
 * replaces them. A null event makes its tap do nothing, and the section model passed to onBind is
 * never read.
 */
package app.plan.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.architecture.SingleLiveEvent
import app.payment.plan.PlanSection
import app.resources.LayoutIds
import app.resources.ViewIds

class FooterSectionViewHolder(
    parent: ViewGroup,
    private val termsCallback: SingleLiveEvent<Void>? = null,
    private val privacyCallback: SingleLiveEvent<Void>? = null,
    private val helpCallback: SingleLiveEvent<Void>? = null
) : PlanSectionViewHolder<PlanSection.EmptySection>(parent.inflate(LayoutIds.layout_store_page_footer_section)) {

    /**
     * The clicked view is ignored; only the event matters.
     */
    private fun onTermsClicked(view: View?) {
        termsCallback?.call()
    }

    private fun onPrivacyClicked(view: View?) {
        privacyCallback?.call()
    }

    private fun onHelpClicked(view: View?) {
        helpCallback?.call()
    }

    /**
     * Each bind sets fresh listeners on the same three views, so repeated binds do not stack
     * handlers.
     */
    override fun onBind(planSection: PlanSection.EmptySection) {
        itemView.findViewById<TextView>(ViewIds.terms).setOnClickListener { view -> onTermsClicked(view) }
        itemView.findViewById<TextView>(ViewIds.privacy).setOnClickListener { view -> onPrivacyClicked(view) }
        itemView.findViewById<TextView>(ViewIds.getHelpButton).setOnClickListener { view -> onHelpClicked(view) }
    }
}
