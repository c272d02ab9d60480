/*
 * Helpers for the home and quiz screens. They show the profile avatar and handle taps on it, turn
 * banners into home list items, build academy and banner web URLs with tracking query parameters,
 * choose background colors, and format counts and completion text. URL building is split across
 * private Uri.Builder extensions: academyHost sets the scheme, host and path, addBasicParams adds
 * user values read from PrefManager, and utmSource/utmContent append only non-blank values.
 * Strings and colors come from App. The Home object exposes the main functions as static methods
 * for Java callers.
 */
package co.drasalix.gallara.util

import co.drasalix.gallara.feature.home.profileClick
import co.drasalix.gallara.feature.home.profileLeanplum
import co.drasalix.gallara.application.App
import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import co.drasalix.gallara.R
import app.ui3.setCircledImageUrl
import co.drasalix.gallara.feature.home.HomeProfileSheetActivity
import co.drasalix.gallara.http.WebUrls
import co.gallara.datamodel.coredata.PrefManager
import co.gallara.datamodel.enumeration.TabItem
import co.gallara.datamodel.model.academy.Academy
import co.gallara.datamodel.model.garvanix.QuizStatisticsData
import co.gallara.datamodel.model.garvanix.QuizTopic
import co.gallara.datamodel.model.garvanix.Subtopic
import co.gallara.datamodel.model.home.HomeArticle
import co.gallara.datamodel.model.home.HomeDataAdapter
import co.gallara.datamodel.model.home.HomeFeatureArticle
import co.gallara.datamodel.model.home.HomeFeatureVideoArticle
import co.gallara.datamodel.model.home.HomeVideoArticle
import co.gallara.datamodel.model.marketing.Banner
import co.gallara.datamodel.model.simpleui.Concept
import java.text.DecimalFormat

/**
 * Shared formatter keeping at most one fractional digit and dropping a trailing zero, so 12.34
 * becomes "12.3" and 1.0 becomes "1"; translateCount relies on this when it decides between K and
 * M.
 */
private val decimalFormat by lazy {
    DecimalFormat("0.#")
}

/**
 * Loads the current picture first, then attaches the tap handler; a tap is ignored when the
 * fragment has no activity at that moment.
 */
fun Fragment.setUpProfileIcon(target: ImageView, tabItem: TabItem) {
    updateProfilePic(target)
    target.setOnClickListener {
        activity?.let {
            handleProfilePicClick(it, tabItem)
        }
    }
}

/**
 * Reads the saved URL on every call, so calling it again after the preference changes refreshes
 * the icon.
 */
fun Fragment.updateProfilePic(target: ImageView) {
    target.setCircledImageUrl(PrefManager.getProfilePicUrl(App.appCxt()))
}

/**
 * The sheet and both analytics calls run only inside the doIfExploreModeOff block; the cast throws
 * if the host activity is not an AppCompatActivity.
 */
private fun handleProfilePicClick(activity: Activity, tabItem: TabItem) {
    doIfExploreModeOff(activity) {
        HomeProfileSheetActivity.start(activity as AppCompatActivity)
        profileClick(tabItem)
        profileLeanplum(tabItem)
    }
}

/**
 * Any style other than the four listed, including an empty one, falls back to HomeArticle, the
 * same as "article".
 */
fun bannerToDataClass(banner: Banner): HomeDataAdapter<Banner> {
    return when (banner.style) {
        "article" -> HomeArticle(banner)
        "video" -> HomeVideoArticle(banner)
        "featured_video" -> HomeFeatureVideoArticle(banner)
        "featured_article" -> HomeFeatureArticle(banner)
        else -> HomeArticle(banner)
    }
}

/**
 * Unknown server keys yield an empty string instead of a label.
 */
fun categoryString(serverValue: String): String {
    when (serverValue) {
        "label_iab_content_learning" -> return App.getString(R.string.academy_category_learning)
        "label_iab_content_exclusive" -> return App.getString(R.string.academy_category_exclusive)
        "label_iab_content_howtos" -> return App.getString(R.string.academy_category_howto)
        "label_iab_content_promotion" -> return App.getString(R.string.academy_category_promotion)
        "label_iab_content_lifestyle" -> return App.getString(R.string.academy_category_lifestyle)
    }
    return ""
}

/**
 * appendQueryParameter adds rather than replaces, so a URL that already carries one of these keys
 * ends up with both; the token is added only when it is non-null and non-empty.
 */
fun Uri.Builder.addBasicParams(token: String?) {
    val roleStr = PrefManager.getRole(App.appCxt()).name.toLowerCase()
    appendQueryParameter("role", roleStr)
    appendQueryParameter("region", PrefManager.getRegion(App.appCxt()).toString())
    appendQueryParameter("id", PrefManager.getId(App.appCxt()).toString())
    appendQueryParameter("device", "android")
    if (!token.isNullOrEmpty()) {
        appendQueryParameter("token", token)
    }
}

fun Uri.Builder.source(source: String) {
    appendQueryParameter("source", source)
}

/**
 * The query parameter "source" is fixed to "mob-content", while the caller's source goes into
 * utm_source; for example, source "home" gives
 * .../post/<urlTitle>/<id>?inapp=true&role=..&region=..&id=..&device=android&source=mob-content&utm_source=home&utm_content=<category>-<subject>.
 */
fun Academy.composeUrl(source: String, token: String?): String =
        Uri.Builder().apply {
            academyHost(urlTitle, id)
            appendQueryParameter("inapp", "true")
            addBasicParams(token)
            source("mob-content")
            this.utmSource(source)
            this.utmContent(this@composeUrl.utmContent())
        }.build().toString()

/**
 * Unlike composeUrl, this omits inapp, the user parameters and "source", and adds
 * utm_medium=share.
 */
fun Academy.composeShareUrl(source: String): String =
        Uri.Builder().apply {
            academyHost(urlTitle, id)
            utmSource(source)
            utmContent(this@composeShareUrl.utmContent())
            appendQueryParameter("utm_medium", "share")
        }.build().toString()


/**
 * appendPath encodes each value, so a title containing spaces or slashes stays a single path
 * segment.
 */
private fun Uri.Builder.academyHost(title: String, id: String): Uri.Builder =
        scheme("https")
                .encodedAuthority(App.getString(R.string.academy_web_host))
                .appendPath(WebUrls.getLangForWeb())
                .appendPath("post")
                .appendPath(title)
                .appendPath(id)

/**
 * StringBuilder.append writes "null" for a null subject name, so the result is never blank and
 * utm_content is always added for academies.
 */
private fun Academy.utmContent(): String =
        StringBuilder().append(category)
                .append("-")
                .append(this.subject?.name)
                .toString()

/**
 * Keeps the banner URL's own path and query and appends the user, source and tracking parameters
 * after them.
 */
fun Banner.composeUrl(source: String, token: String?): String =
        Uri.parse(this.url)
                .buildUpon().apply {
                    addBasicParams(token)
                    source("mob-banner")
                    this.utmSource(source)
                    this.utmContent(category)
                }.build().toString()

/**
 * Keeps source=mob-banner, but leaves out the user parameters and the token.
 */
fun Banner.composeShareUrl(source: String): String =
        Uri.parse(this.url)
                .buildUpon().apply {
                    source("mob-banner")
                    this.utmSource(source)
                    this.utmContent(this@composeShareUrl.category)
                    appendQueryParameter("utm_medium", "share")
                }.build().toString()

/**
 * Returning the builder unchanged for a null or blank value lets callers chain without checks.
 */
private fun Uri.Builder.utmSource(source: String?): Uri.Builder {
    return if (!source.isNullOrBlank())
        appendQueryParameter("utm_source", source) else this
}

private fun Uri.Builder.utmContent(content: String?): Uri.Builder {
    return if (!content.isNullOrBlank())
        appendQueryParameter("utm_content", content) else this
}

/**
 * A null or empty color falls back to blue100; Color.parseColor throws IllegalArgumentException on
 * a string it cannot parse.
 */
fun QuizTopic.getBackgroundColor() =
        if (color.isNullOrEmpty()) App.getColor(R.color.blue100)
        else Color.parseColor(color)

fun Subtopic.getBackgroundColor() =
        if (color.isNullOrEmpty()) App.getColor(R.color.blue100)
        else Color.parseColor(color)

/**
 * A null subject also takes the blue100 fallback, because the safe call makes the checked value
 * null.
 */
fun Concept.getBackgroundColor() =
        if (subject?.bgColor.isNullOrEmpty()) App.getColor(R.color.blue100)
        else Color.parseColor(subject?.bgColor)

/**
 * Values below 1000, negatives included, are shown as they are. For example, 1,234 becomes "1.2K",
 * 999,960 formats to "1000" and roundUp turns that into "1M", and 2,500,000 becomes "2.5M".
 */
fun translateCount(count: Long) = when (count) {
    in Int.MIN_VALUE until 1000L -> count.toString()
    in 1000L until 1000000L -> roundUp((decimalFormat.format(count.toDouble() / 1000)).toString())
    else -> "${decimalFormat.format(count.toDouble() / 1000000)}M"
}

// A thousands value that formats to "1000" is shown as millions instead
private fun roundUp(count: String) =
        if (count.length == 4 && !count.contains(".")) count.first().toString() + "M"
        else count + "K"

/**
 * A rate of zero or below shows how many people did the topic; otherwise "%d%%" turns 45 into
 * "45%".
 */
fun quizCompletionInfo(topic: QuizTopic): String {
    return if (topic.completeRate in (Int.MIN_VALUE..0)) {
        App.getString(R.string.qz_people_done, translateCount(topic.doCount.toLong()))
    } else {
        App.getString(R.string.qz_complete_rate, "%d%%".format(topic.completeRate))
    }
}

fun quizCompletionInfo(stat: QuizStatisticsData, completeCount: Int): String {
    // The share of answered questions is floored, so 3 correct, 1 failed and 1 skipped out of 8
    // gives 500/8.0 = 62.5, shown as 62. When total is 0, a zero numerator gives NaN, which toInt
    // makes 0 (people-done branch); a positive numerator gives Infinity, which toInt makes
    // Int.MAX_VALUE.
    val percentage = Math.floor(((stat.correct + stat.failCount + stat.skipCount) * 100 / stat.total.toDouble())).toInt()
    return if (percentage in (Int.MIN_VALUE..0)) {
        App.getString(R.string.qz_people_done, translateCount(completeCount.toLong()))
    } else {
        App.getString(R.string.qz_complete_rate, "%d%%".format(percentage))
    }
}

/**
 * Only a positive rate produces text; zero or a negative rate gives an empty string.
 */
fun quizCompletionInfo(concept: Concept): String {
    return if (concept.completeRate > 0) {
        App.getString(R.string.qz_complete_rate, "%d%%".format(concept.completeRate))
    } else {
        ""
    }
}

/**
 * A blank preference returns an empty builder. Otherwise the count is made bold, green when
 * positive and red otherwise; toInt throws on a non-integer value. The spans cover the first place
 * the count's text appears, so "%s favourites" with "3" spans 0 to 1.
 */
fun colourFavCount(@StringRes res: Int): SpannableStringBuilder {
    val favTutorCount = PrefManager.getFavTutorCount(App.appCxt())
    if (favTutorCount.isNullOrBlank()) {
        return SpannableStringBuilder("")
    }
    val text = App.getString(res, favTutorCount)
    val spannable = SpannableStringBuilder(text)
    val colorResId = if (favTutorCount.toInt() > 0) R.color.green100 else R.color.red100
    val start = text.indexOf(favTutorCount)
    val end = start + favTutorCount.length
    spannable.setSpan(ForegroundColorSpan(App.getColor(colorResId)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannable
}

/**
 * Static wrappers for Java; each one only forwards to the top-level function or extension of the
 * same name.
 */
object Home {
    @JvmStatic fun setUpProfileIcon(fragment: Fragment, target: ImageView, tabItem: TabItem) = fragment.setUpProfileIcon(target, tabItem)
    @JvmStatic fun updateProfilePic(fragment: Fragment, target: ImageView) = fragment.updateProfilePic(target)
    /**
     * The package-qualified name is required here, because an unqualified call would resolve to
     * this object's own method and recurse forever.
     */
    @JvmStatic fun bannerToDataClass(banner: Banner) = co.drasalix.gallara.util.bannerToDataClass(banner)
    @JvmStatic fun categoryString(serverValue: String) = co.drasalix.gallara.util.categoryString(serverValue)
    @JvmStatic fun composeUrl(academy: Academy, source: String, token: String?) = academy.composeUrl(source, token)
    @JvmStatic fun composeUrl(banner: Banner, source: String, token: String?) = banner.composeUrl(source, token)
    @JvmStatic fun composeShareUrl(academy: Academy, source: String) = academy.composeShareUrl(source)
    @JvmStatic fun composeShareUrl(banner: Banner, source: String) = banner.composeShareUrl(source)
    @JvmStatic fun getBackgroundColor(topic: QuizTopic) = topic.getBackgroundColor()
    @JvmStatic fun getBackgroundColor(subtopic: Subtopic) = subtopic.getBackgroundColor()
    @JvmStatic fun getBackgroundColor(concept: Concept) = concept.getBackgroundColor()
    @JvmStatic fun translateCount(count: Long) = co.drasalix.gallara.util.translateCount(count)
    @JvmStatic fun quizCompletionInfo(topic: QuizTopic) = co.drasalix.gallara.util.quizCompletionInfo(topic)
    @JvmStatic fun quizCompletionInfo(stat: QuizStatisticsData, completeCount: Int) = co.drasalix.gallara.util.quizCompletionInfo(stat, completeCount)
    @JvmStatic fun quizCompletionInfo(concept: Concept) = co.drasalix.gallara.util.quizCompletionInfo(concept)
}
