package app.ui3

import android.content.Context
import app.config.WebLinks
import co.drasalix.gallara.R

/**
 * The about screen's help-centre link, opened in the in-app browser.
 */
fun openInAppFaq(context: Context?) {
    val ctx = context ?: return
    NavigationUtils.openInAppBrowserUrlLink(ctx, WebLinks.getFaqLink(), ctx.getString(R.string.account_about_faq))
}
