/*
 * Builds web links for academy posts and banners, formats large counts and quiz progress for
 * display, and wires the profile icon. Each link uses one Uri.Builder per call. The helpers append
 * path segments and query parameters to it in place, so the order of the apply steps is the order
 * of the parameters in the final link. Optional UTM values are added only when non-blank, and the
 * token only when non-empty.
 */
package app.ui3

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.config.WebLinks
import app.config2.AppPrefs
import app.resources.AnimRes
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.ui2.ViewUtils
import co.drasalix.gallara.activity.SingleFragmentActivity
import co.drasalix.gallara.view.CircleCropTransformation
import co.gallara.datamodel.enumeration.TabItem
import co.gallara.datamodel.model.academy.Academy
import co.gallara.datamodel.model.garvanix.QuizStatisticsData
import co.gallara.datamodel.model.marketing.Banner
import com.squareup.picasso.Picasso
import java.text.DecimalFormat
import kotlin.math.floor

/**
 * The pattern keeps at most one fraction digit and drops a trailing zero, so 12.0 prints as 12 and
 * 12.345 as 12.3.
 */
private val decimalFormatter: DecimalFormat by lazy { DecimalFormat("0.#") }

private fun getDecimalFormat(): DecimalFormat {
    return decimalFormatter
}

/**
 * Parameters are appended, not replaced, so a link that already holds one of these keys ends up
 * with both values.
 */
fun Uri.Builder.addBasicParams(token: String?) {
    appendQueryParameter("role", AppPrefs.role.value.toLowerCase())
    appendQueryParameter("region", AppPrefs.getRegion().toString())
    appendQueryParameter("id", AppPrefs.UserPrefs.id.toString())
    appendQueryParameter("device", "android")

    if (!token.isNullOrEmpty()) {
        appendQueryParameter("token", token)
    }
}

/**
 * The path is language, post, urlTitle and id in that order; appendPath encodes each segment.
 */
private fun appendPostPath(builder: Uri.Builder, urlTitle: String, id: String): Uri.Builder {
    return builder
            .scheme("https")
            .encodedAuthority(getString(StringResourceIds.academy_web_host))
            .appendPath(WebLinks.langForWeb)
            .appendPath("post")
            .appendPath(urlTitle)
            .appendPath(id)
}

private fun appendContent(builder: Uri.Builder, content: String?): Uri.Builder {
    return if (content == null || content.isBlank()) {
        builder
    } else {
        builder.appendQueryParameter("utm_content", content)
    }
}

private fun appendSource(builder: Uri.Builder, source: String?): Uri.Builder {
    return if (source == null || source.isBlank()) {
        builder
    } else {
        builder.appendQueryParameter("utm_source", source)
    }
}

/**
 * An academy with no subject yields an empty name, which appendContent then skips.
 */
private fun subjectName(academy: Academy): String {
    return academy.subject?.name ?: ""
}

private fun openSettings(activity: Activity, item: TabItem) {
    val i = Intent(activity, SingleFragmentActivity::class.java)
    i.action = "ACTION_VIEW_SETTINGS"
    i.putExtra("STRING_ACTION_BAR_TEXT", getString(StringResourceIds.common_tab_settings))
    i.putExtra("BOOLEAN_USE_CUSTOM_ACTION_BAR", true)

    activity.startActivity(i)
    // The transition is set after startActivity so it applies to this launch.
    activity.overridePendingTransition(AnimRes.trans_left_in, AnimRes.trans_fade_out_30)
}

/**
 * Unlike composeUrl, it carries no user or token parameters and always ends with utm_medium=share.
 */
fun Academy.composeShareUrl(source: String): String {
    return Uri.Builder()
            .apply { appendPostPath(this, urlTitle, id) }
            .apply { appendSource(this, source) }
            .apply { appendContent(this, subjectName(this@composeShareUrl)) }
            .appendQueryParameter("utm_medium", "share")
            .build()
            .toString()
}

/**
 * The in-app link adds inapp=true, the basic user parameters and source=mob-content before the UTM
 * values, and has no utm_medium.
 */
fun Academy.composeUrl(source: String, token: String?): String {
    return Uri.Builder()
            .apply { appendPostPath(this, urlTitle, id) }
            .appendQueryParameter("inapp", "true")
            .apply { addBasicParams(token) }
            .apply { this.source("mob-content") }
            .apply { appendSource(this, source) }
            .apply { appendContent(this, subjectName(this@composeUrl)) }
            .build()
            .toString()
}

/**
 * Starts from the banner's stored url and keeps any query it already has.
 */
fun Banner.composeShareUrl(source: String): String {
    return Uri.parse(url)
            .buildUpon()
            .apply { this.source("mob-banner") }
            .apply { appendSource(this, source) }
            .appendQueryParameter("utm_medium", "share")
            .build()
            .toString()
}

fun Banner.composeUrl(source: String, token: String?): String {
    return Uri.parse(url)
            .buildUpon()
            .apply { addBasicParams(token) }
            .apply { this.source("mob-banner") }
            .apply { appendSource(this, source) }
            .build()
            .toString()
}

// A four-digit thousands value without a decimal point (e.g. "1000") is shown in millions.
private fun abbreviate(s: String): String {
    return if (s.length == 4 && !s.contains(".")) {
        "${s.first()}M"
    } else {
        "${s}K"
    }
}

fun Uri.Builder.source(source: String) {
    appendQueryParameter("source", source)
}

fun quizCompletionInfo(stat: QuizStatisticsData, peopleCount: Int): String {
    // This is the share of questions answered in any way, floored: 7 answered of 9 gives 700 / 9 =
    // 77.7, shown as 77%.
    val value: Int = floor(((stat.correct + stat.failCount + stat.skipCount) * 100).toDouble() / stat.total).toInt()

    // A rate of zero or below shows the people-done text with the abbreviated count instead.
    val info: String = if (value in Int.MIN_VALUE..0) {
        getString(StringResourceIds.qz_people_done, translateCount(peopleCount.toLong()))
    } else {
        val rateText = "%d%%".format(value)
        getString(StringResourceIds.qz_complete_rate, rateText)
    }

    return info
}

fun Fragment.setUpProfileIcon(target: ImageView, tabItem: TabItem) {
    updateProfilePic(target)
    target.setOnClickListener { onProfileIconClick(this, tabItem, it) }
}

/**
 * Values up to 999, negatives included, print as they are, and 12_345 prints as 12.3K. 999_999
 * rounds to 1000 thousands and becomes 1M through abbreviate. From 1_000_000 up it prints
 * millions, so 2_500_000 gives 2.5M.
 */
fun translateCount(count: Long): String {
    val result = when (count) {
        in Int.MIN_VALUE..999 -> "$count"
        in 1_000..999_999 -> abbreviate(getDecimalFormat().format(count.toDouble() / 1_000))
        else -> "${getDecimalFormat().format(count.toDouble() / 1_000_000)}M"
    }

    return result
}

fun updateProfileHint(hintIcon: ImageView) {
    ViewUtils.visibleIf(hintIcon, showGetFreeTokenHintByCompleteProfile())
}

fun updateProfilePic(target: ImageView) {
    val avatarUrl = AppPrefs.UserPrefs.avatarUrl
    // With no stored avatar, the view keeps whatever image it already shows.
    if (!avatarUrl.isNullOrEmpty()) {
        Picasso.get()
                .load(avatarUrl)
                .placeholder(DrawableIds.img_default_profile)
                .fit()
                .centerCrop()
                .transform(CircleCropTransformation())
                .into(target)
    }
}

@Suppress("UNUSED_PARAMETER")
private fun onProfileIconClick(fragment: Fragment, tabItem: TabItem, view: View) {
    // A fragment with no activity ignores the click.
    fragment.activity?.let { openSettings(it, tabItem) }
}
