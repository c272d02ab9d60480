/*
 * Builds the web plan link for planId. It adds the basic parameters, a fixed source, an in-app
 * flag, and a utm_source taken from the source argument.
 */
package app.plan.web

import android.app.Application
import android.net.Uri
import app.config.WebLinks
import app.ui3.addBasicParams

class WebPlanLinkModel(app: Application) : ContentBrowserViewModel(app) {

    override fun requiresToken(): Boolean = true
    var planId = ""
    var utmSource = ""

    override fun getContentLink(source: String): String {
        return Uri.parse(WebLinks.getWebPlanLink(planId)).buildUpon().apply {
            addBasicParams(fetchedContent)
            appendQueryParameter("source", "mob-web-plan")
            appendQueryParameter("inapp", "true")
            // An empty source adds no utm_source parameter.
            source.takeIf { it.isNotEmpty() }?.let {
                appendQueryParameter("utm_source", it)
            }
        }.build().toString()
    }
}
