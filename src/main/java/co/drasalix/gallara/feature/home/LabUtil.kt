/*
 * Decides whether the home screen shows the lab entry, and builds lab-pass text whose label opens
 * a page chosen by region. Both public builders go through buildLabPassView, which attaches the
 * click listener. The URL is looked up at click time from the feature-toggle JSON, keyed by the
 * stored region.
 */
package co.drasalix.gallara.feature.home

import android.view.View
import android.widget.TextView

import androidx.annotation.StringRes

import co.drasalix.gallara.R
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.FeatureToggle
import co.drasalix.gallara.util.PublicUtil
import co.gallara.datamodel.coredata.PrefManager

import org.json.JSONObject

/**
 * A zero or negative subscription quota hides the lab, even in a region that has one.
 */
fun hasLabInHome() = PrefManager.getSubscriptionQuota(App.appCxt()) > 0 && hasLabInRegion()

fun hasLabInRegion() = PrefManager.regionHasLab(App.appCxt())

fun labPassViewWithResources(textView: TextView, @StringRes whole: Int, @StringRes label: Int) = buildLabPassView(textView) {
    entireText(whole)
    labelText(label)
}

fun labPassViewWithStrings(textView: TextView, whole: String, label: String) = buildLabPassView(textView) {
    entireTextString(whole)
    labelTextString(label)
}

private fun buildLabPassView(textView: TextView, textBlock: ClickableLabelledText.Builder.() -> Unit) {
    ClickableLabelledText.Builder().apply {
        this.textView(textView)
        textBlock()
        clickListener(View.OnClickListener {
            it.context?.let { context ->
                PublicUtil.openInAppBrowserUrlLink(context, labUrlByRegion(), App.getString(R.string.pricing_lab_pass))
            }
        })
    }.build()
}

/**
 * Returns "" when the toggle JSON is absent or has no key for the region. Malformed JSON makes the
 * JSONObject constructor throw.
 */
internal fun labUrlByRegion(): String {
    FeatureToggle.labBannerJson?.let {
        val region = PrefManager.getRegion(App.appCxt()).toString()
        val obj = JSONObject(it)
        return obj.findValueWithKey(region) ?: ""
    }
    return ""
}

/**
 * Scans the keys one by one for an exact match, and returns "" rather than null when none matches.
 */
private fun JSONObject.findValueWithKey(keyStr: String): String? {
    val keyItr: Iterator<String> = keys()
    while (keyItr.hasNext()) {
        val key = keyItr.next()
        if (key == keyStr) {
            return getString(key)
        }
    }
    return ""
}
