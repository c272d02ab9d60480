package app.ui3

import android.content.Context
import app.config.WebLinks
import co.drasalix.gallara.R
import co.gallara.datamodel.enumeration.Role

/**
 * The about screen's links that open in the in-app browser: the terms and the privacy policy for
 * the given role, and the help centre.
 */
fun openInAppTos(context: Context, role: Role) =
    NavigationUtils.openInAppBrowserUrlLink(context, WebLinks.getTermsLink(role), context.getString(R.string.account_about_terms))

fun openInAppPrivacy(context: Context, role: Role) =
    NavigationUtils.openInAppBrowserUrlLink(context, WebLinks.getPrivacyLink(role), context.getString(R.string.account_about_privacy))

fun openInAppFaq(context: Context?) {
    val ctx = context ?: return
    NavigationUtils.openInAppBrowserUrlLink(ctx, WebLinks.getFaqLink(), ctx.getString(R.string.account_about_faq))
}
