/*
 * Builds the web addresses the app opens. Some are fixed social, store and support links. The rest
 * are pages under the site root, which comes from the web_url string resource. Most site pages add
 * a language-region segment from langForWeb after the root, then a page path. Many then pass
 * through appendCommonParams, which adds in-app, role, region, user id and device query
 * parameters. Both helpers read the stored region, role and user id from AppPrefs on each call, so
 * every property getter rebuilds its link from current preferences.
 */
package app.config

import android.net.Uri
import app.config2.AppPrefs
import app.resources.StringResourceIds
import app.ui3.appCxt
import app.ui3.getString
import co.gallara.datamodel.enumeration.Region
import co.gallara.datamodel.enumeration.Role
import java.util.Locale
import java.util.regex.Pattern

object WebLinks {
    /**
     * FB_LINK holds the same address as FB_LINK_HK.
     */
    const val FB_LINK = "https://www.facebook.com/studyapp"
    const val IG_HK_LINK = "https://www.instagram.com/studyapp"
    const val IG_TW_LINK = "https://www.instagram.com/studyapptw"
    const val IG_SG_LINK = "https://www.instagram.com/studyappsg"
    const val IG_MY_LINK = "https://www.instagram.com/studyappmy"
    const val IG_KO_LINK = "https://www.instagram.com/studyappkr/"
    const val IG_JP_LINK = "https://www.instagram.com/studyappjp"
    const val IG_VI_LINK = "https://www.instagram.com/studyappvn/"
    const val IG_ID_LINK = "https://www.instagram.com/studyappid/"
    const val IG_AU_LINK = "https://www.instagram.com/studyappau/"
    const val IG_NZ_LINK = "https://www.instagram.com/studyappnz/"
    const val IG_TH_LINK = "https://www.instagram.com/studyappth/"
    const val FB_LINK_HK = "https://www.facebook.com/studyapp"
    const val FB_LINK_TW = "https://www.facebook.com/studyapptw"
    const val FB_LINK_SG = "https://www.facebook.com/studyappsg"
    const val FB_LINK_MY = "https://www.facebook.com/studyappmy"
    const val FB_LINK_KO = "https://www.facebook.com/studyappkr"
    const val FB_LINK_JP = "https://www.facebook.com/studyappjp/"
    const val FB_LINK_VI = "https://www.facebook.com/studyappvn/"
    const val FB_LINK_ID = "https://www.facebook.com/studyappid/"
    const val FB_LINK_AU = "https://www.facebook.com/studyappau/"
    const val FB_LINK_NZ = "https://www.facebook.com/studyappnz/"
    const val FB_LINK_TH = "https://www.facebook.com/studyappth/"

    const val REFERRAL_DESKTOP_URL = "https://studyapp.example/tw"
    const val REFERRAL_LINK_THUMBNAIL = "https://s3-ap-southeast-1.amazonaws.com/studyapp-logo/logo.png"

    /**
     * Web form of the store listing; MARKET_LINK below names the same package id through the
     * market scheme.
     */
    const val GOOGLEPLAY_URL = "https://play.google.com/store/apps/details?id=com.example.studyapp"

    // Platform
    const val MARKET_LINK = "market://details?id=com.example.studyapp"

    const val ADYEN_ID_CONVENIENCE_STORE = "https://support.studyapp.example/hc/id/articles/5067717016601"
    const val GOOGLEPLAY_SUBSCRIPTION_MANAGEMENT = "https://play.google.com/store/account/subscriptions"

    /**
     * The entries are full scheme-and-host origins. The val fixes only the array reference, so any
     * caller can still reassign its elements.
     */
    val QUESTION_DESC_WHITE_LIST_URL = arrayOf(
            "https://www.tbbt.com.tw",
            "https://www.ehanlin.com.tw",
            "https://api.ehanlin.com.tw",
            "https://labs.ehanlin.com.tw")

    @JvmStatic
    val officialWebLink: String
        get() = Uri.parse(getString(StringResourceIds.web_url))
                .buildUpon()
                .appendPath(langForWeb)
                .build()
                .toString()

    /**
     * Region and role are fixed strings here and no user id is added, so unlike getFaqLink this
     * reads neither the stored role nor the user id; langForWeb still reads the stored region.
     */
    val faqPreLoginLink: String
        get() = Uri.parse(getString(StringResourceIds.web_url))
                .buildUpon()
                .appendPath(langForWeb)
                .appendPath("help")
                .appendQueryParameter("inapp", "true")
                .appendQueryParameter("source", "mob-faq")
                .appendQueryParameter("region", "none")
                .appendQueryParameter("role", "student")
                .appendQueryParameter("device", "android")
                .build()
                .toString()


    fun getFaqLink(): String {
        // The stored role, lowercased, becomes a path segment. appendCommonParams with a null role
        // adds the same lowercased role as a query parameter, so the two always agree.
        val builder = Uri.parse(getString(StringResourceIds.web_url))
                .buildUpon()
                .appendPath(langForWeb)
                .appendPath("help")
                .appendPath(AppPrefs.role.value.toLowerCase())
        return appendCommonParams(builder, null).build().toString()
    }


    /**
     * Only the TW region gets the first link; every other region, NONE and OTHERS included, gets
     * the second. linkContactUs below splits the same way.
     */
    val linkFreeTrial: String
        get() = if (AppPrefs.getRegion() == Region.TW) {
            "https://maac.io/1Xx0r"
        } else {
            "https://api.whatsapp.com/send/?phone=85200000000&text=我想馬上報名"
        }

    val linkContactUs: String
        get() = if (AppPrefs.getRegion() == Region.TW) {
            "https://maac.io/1Xx0h"
        } else {
            "https://api.whatsapp.com/send/?phone=85200000000&text=聯絡我們"
        }

    @JvmStatic
    val tutorHandbookLink: String
        get() {
            // A null or empty stored link yields an empty string; otherwise the address is parsed
            // and rebuilt unchanged.
            val url = AppPrefs.tutorHandbookLink
            return if (url.isNullOrEmpty()) "" else Uri.parse(url)
                    .buildUpon()
                    .build()
                    .toString()
        }

    /**
     * No language-region segment is added here: the result is just the site root plus a law path
     * segment.
     */
    @JvmStatic
    val jPLawLink: String
        get() = Uri.parse(appCxt().getString(StringResourceIds.web_url))
                .buildUpon()
                .appendPath("law")
                .build()
                .toString()
    val academyHomeLink: String
        get() {
            // Uses a fixed host instead of the web_url resource, but still gets the language
            // segment and common parameters.
            val builder = Uri.parse("https://academy.studyapp.example/")
                    .buildUpon()
                    .appendPath(langForWeb)
            return appendCommonParams(builder, null).build().toString()
        }

    /**
     * Appends the language segment, payment-receipt and the receipt id, with no query parameters.
     */
    fun getCvsPaymentReceiptLink(receiptId: String?): String {
        val builder = Uri.parse(getString(StringResourceIds.web_url))
                .buildUpon()
                .appendPath(langForWeb)
                .appendPath("payment-receipt")
                .appendPath(receiptId)
        return builder.build().toString()
    }

    // Appends the query parameters shared by in-app web pages; falls back to the stored role when none is given
    private fun appendCommonParams(builder: Uri.Builder, role: Role?): Uri.Builder {
        // Parameters go in this fixed order. Source is mob-faq even for terms, privacy and payment
        // pages. Region and user id are added through their toString forms.
        return builder.appendQueryParameter("inapp", "true")
                .appendQueryParameter("role", role?.value?.toLowerCase() ?: AppPrefs.role.value.toLowerCase())
                .appendQueryParameter("source", "mob-faq")
                .appendQueryParameter("region", AppPrefs.getRegion().toString())
                .appendQueryParameter("id", AppPrefs.UserPrefs.id.toString())
                .appendQueryParameter("device", "android")
    }

    fun getDemoAvatarUrl(index: Int): String {
        // The index follows a literal 0 without padding, so index 3 gives tutor_img_03.png and
        // index 12 gives tutor_img_012.png. The stored region's string form is a path segment.
        return "https://s3-ap-southeast-1.amazonaws.com/attachments.api.studyapp.example/avatar_examples/${AppPrefs.getRegion()}/tutor_img_0$index.png"
    }

    fun getTutorTestLink(url: String?): String {
        // Starts from a caller-supplied address and adds its own tracking parameters instead of
        // using appendCommonParams, so no inapp flag is added and source is mob-tutor_test.
        val builder = Uri.parse(url)
                .buildUpon()
                .appendQueryParameter("source", "mob-tutor_test")
                .appendQueryParameter("region", AppPrefs.getRegion().toString())
                .appendQueryParameter("role", AppPrefs.role.value.toLowerCase())
                .appendQueryParameter("id", AppPrefs.UserPrefs.id.toString())
                .appendQueryParameter("device", "android")

        return builder.build().toString()
    }

    val langForWeb: String
        get() {
            val region = AppPrefs.getRegion()
            // The result is the device language, a hyphen and a region value; any region other
            // than NONE and OTHERS supplies its own value. For NONE, the lowercased device country
            // is looked up with Region.getEnum, and an OTHERS result is replaced by SG. For
            // example, language en with an unmatched country gives en, a hyphen and SG's value.
            return when (region) {
                Region.NONE -> Locale.getDefault().language + "-" + Region.getEnum(Locale.getDefault().country.toLowerCase()).let { if (it == Region.OTHERS) Region.SG else it }.value
                // The region here is OTHERS itself, so TW versus SG depends only on whether
                // OTHERS's value equals scu.
                Region.OTHERS -> Locale.getDefault().language + "-" + (if (region.value == "scu") Region.TW.value else Region.SG.value)
                else -> Locale.getDefault().language + "-" + region.value
            }
        }

    /**
     * A given role overrides the stored one in the role parameter; null keeps the stored role.
     * getPrivacyLink below works the same way.
     */
    fun getTermsLink(role: Role?): String {
        val builder = Uri.parse(getString(StringResourceIds.web_url))
                .buildUpon()
                .appendPath(langForWeb)
                .appendPath("terms")
        return appendCommonParams(builder, role).build().toString()
    }

    fun getPrivacyLink(role: Role?): String {
        val builder = Uri.parse(getString(StringResourceIds.web_url))
                .buildUpon()
                .appendPath(langForWeb)
                .appendPath("privacy")
        return appendCommonParams(builder, role).build().toString()
    }

    /**
     * purchaseFaqLink and paymentTutorialLink differ only in their final path segment.
     */
    val purchaseFaqLink: String
        get() {
            val builder = Uri.parse(getString(StringResourceIds.web_url))
                    .buildUpon()
                    .appendPath(langForWeb)
                    .appendPath("purchase-faq-inapp")
            return appendCommonParams(builder, null).build().toString()
        }

    val paymentTutorialLink: String
        get() {
            val builder = Uri.parse(getString(StringResourceIds.web_url))
                    .buildUpon()
                    .appendPath(langForWeb)
                    .appendPath("convenience-store-instruction-inapp")
            return appendCommonParams(builder, null).build().toString()
        }

    /**
     * These four getters return the FAQ preference values as stored, so they may be null.
     */
    fun getManageSubscriptionFAQLink(): String? = AppPrefs.FaqPrefs.manageSubscriptionFAQLink

    fun getPauseSubscriptionFAQLink(): String? = AppPrefs.FaqPrefs.pauseSubscriptionFAQLink

    fun getTokenPageFaqLink(): String? = AppPrefs.FaqPrefs.tokenPageFaqLink

    fun getSignUpFAQLink(): String? = AppPrefs.FaqPrefs.signUpFAQLink

    /**
     * Plan links carry the language segment and plan id but no common query parameters.
     */
    fun getWebPlanLink(planId: String?) = Uri.parse(getString(StringResourceIds.web_url))
            .buildUpon()
            .appendPath(langForWeb)
            .appendPath("purchase")
            .appendPath(planId)
            .build()
            .toString()

    /**
     * Uri.encode percent-encodes the target before it is placed in the viewer's url parameter, so
     * the target's own query string stays inside that one parameter.
     */
    fun getGoogleDriveUrl(url: String?) =
            String.format("https://drive.google.com/viewerng/viewer?embedded=true&url=%s", Uri.encode(url))

    /**
     * Pattern.quote makes the question mark and dots literal, and matches() must cover the whole
     * string, so this acts as a prefix test. Output of getGoogleDriveUrl always matches, since the
     * encoded target has no line breaks to stop .* at.
     */
    fun isGoogleDriveViewerUrl(url: String) =
            Pattern.compile(Pattern.quote("https://drive.google.com/viewerng/viewer?embedded=true&url=") + ".*")
                    .matcher(url)
                    .matches()

    /**
     * Adds only inapp=true and keeps the rest of the caller's address.
     */
    fun getInAppUrl(url: String?) = Uri.parse(url).buildUpon().appendQueryParameter("inapp", "true")
            .build()
            .toString()

    /**
     * Reads web_url through appCxt(), as jPLawLink does. toString is taken on the builder, which
     * on Android builds the Uri and returns its string form.
     */
    val tutorSignupLink: String
        get() = Uri.parse(appCxt().getString(StringResourceIds.web_url))
                .buildUpon()
                .appendPath(langForWeb)
                .appendPath("signup-tutor").toString()
}
