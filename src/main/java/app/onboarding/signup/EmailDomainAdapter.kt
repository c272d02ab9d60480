/*
 * Shows each email domain string in its own row and passes the tapped domain to the callback given
 * to the constructor. The overrides supply the row layout and the holder, and each holder fills
 * its text view and click listener in bindData.
 */
package app.onboarding.signup

import android.view.View
import android.widget.TextView
import adapter.BaseListAdapter
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.BaseViewHolder

class EmailDomainAdapter(private val onItemClick: (String) -> Unit) : BaseListAdapter<EmailDomainAdapter.EmailDomainViewHolder, String>() {

    override fun getItemLayoutRes(): Int = LayoutIds.item_domain_email

    override fun initViewHolder(itemView: View): EmailDomainViewHolder = EmailDomainViewHolder(itemView)

    inner class EmailDomainViewHolder(itemView: View) : BaseViewHolder<String>(itemView) {
        override fun bindData(data: String) {
            itemView.findViewById<TextView>(ViewIds.emailDomain).text = data
            // The listener is set again on every bind, so a reused row reports the domain it shows
            // now rather than the one it showed before.
            itemView.setOnClickListener {
                onItemClick(data)
            }
        }
    }
}
