/*
 * Starts activities for links and app screens, plus a few start-up chores. Openers that take a
 * nullable Context return when it is null, add FLAG_ACTIVITY_NEW_TASK when it is not an Activity,
 * and then call startActivity. The content-browser openers build a Bundle and share
 * openContentBrowser, which adds the BrowserType. The top-level functions after the object forward
 * to it for Kotlin callers.
 */
package app.ui3

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Environment
import android.provider.Settings
import android.util.Log
import app.config.WebLinks
import app.resources.StringResourceIds
import co.gallara.datamodel.enumeration.Role
import com.google.android.gms.security.ProviderInstaller
import java.io.File

/**
 * Opening links (in the browser, the in-app browser, Google Play) and the app's start-up chores.
 */
object NavigationUtils {

    private const val TAG = "NavigationUtils"

    /** Makes the folder that voice recordings are written to. */
    @JvmStatic
    fun initAppDirectory() {
        // mkdirs creates every missing folder on the path in one call and returns false without
        // throwing when they already exist, so repeated start-up calls leave the folders as they
        // are.
        File(appCxt().getExternalFilesDir(Environment.DIRECTORY_MUSIC), "GallaRa/recordings").mkdirs()
    }

    /** Updates the security provider through Google Play services where they are present. */
    @JvmStatic
    fun installGoogleServiceProviderIfNeeded() {
        // ProviderInstaller throws when Google Play services are missing or cannot be updated;
        // catching it keeps start-up running and only logs a warning.
        try {
            ProviderInstaller.installIfNeeded(appCxt())
        } catch (e: Exception) {
            Log.w(TAG, "security provider not updated", e)
        }
    }

    /** Whether the device has a connected network. */
    @JvmStatic
    fun isOnline(): Boolean {
        val manager = appCxt().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        // activeNetworkInfo is null with no network, and comparing with true turns that null into
        // false.
        return manager.activeNetworkInfo?.isConnected == true
    }

    @JvmStatic
    fun openBrowserUrlLink(context: Context?, url: String?) {
        val ctx = context ?: return
        // A null or empty URL starts nothing.
        if (url.isNullOrEmpty()) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // Starting an activity from a non-Activity context, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK; an Activity context keeps the new screen in its own task.
        if (ctx !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // When no app can view the URI, the failure is logged instead of reaching the caller.
        try {
            ctx.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.w(TAG, "no browser for $url", e)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun openInAppBrowserUrlLink(context: Context?, url: String?, title: String?, shareEnabled: Boolean = true) {
        val ctx = context ?: return
        if (url.isNullOrEmpty()) return
        // setClassName names the target by string, so a mistyped class name surfaces only at
        // startActivity. The title may be null and is then stored as a null extra.
        val intent = Intent().setClassName(ctx, "co.drasalix.gallara.feature.inappbrowser.InAppBrowserActivity")
            .putExtra("InAppBrowserUrl", url)
            .putExtra("ToolbarTitle", title)
            .putExtra("BOOLEAN_IS_SHARE_ENABLED", shareEnabled)
        if (ctx !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ctx.startActivity(intent)
    }

    /** Opens the terms of service for the role in the in-app browser. */
    @JvmStatic
    fun openInAppTos(context: Context?, role: Role?) {
        // The role is passed to WebLinks to pick the link; a null context or an empty link ends in
        // openInAppBrowserUrlLink without opening anything.
        openInAppBrowserUrlLink(context, WebLinks.getTermsLink(role), getString(StringResourceIds.terms_privacy_dlg_terms_title))
    }

    /** Opens the privacy policy for the role in the in-app browser. */
    @JvmStatic
    fun openInAppPrivacy(context: Context?, role: Role?) {
        openInAppBrowserUrlLink(context, WebLinks.getPrivacyLink(role), getString(StringResourceIds.terms_privacy_dlg_privacy_title))
    }

    /** Opens the system page of the app's notification settings. */
    @JvmStatic
    fun openAppSettingNotificationPage(context: Context?) {
        val ctx = context ?: return
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, ctx.packageName)
        if (ctx !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ctx.startActivity(intent)
    }

    /** Opens the app's page on Google Play, or its web page where the Play Store is missing. */
    @JvmStatic
    fun openGooglePlay(context: Context?) {
        val ctx = context ?: return
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${ctx.packageName}"))
            if (ctx !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ctx.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            openBrowserUrlLink(ctx, "https://play.google.com/store/apps/details?id=${ctx.packageName}")
        }
    }
    /** Opens the mail app to write to support. */
    @JvmStatic
    fun openSupportEmail(activity: Activity) = common.openSupportEmail(activity)

    /** Shows the terms and privacy screen while the signed-in user has not accepted the terms. */
    @JvmStatic
    fun checkTermsAndPrivacy(activity: Activity) {
        // Only an unaccepted flag starts the screen; SingleFragmentActivity picks it by the action
        // string, with the custom action bar extra set.
        if (!app.config2.AppPrefs.isTermsOfServiceAccepted) {
            activity.startActivity(Intent(activity, co.drasalix.gallara.activity.SingleFragmentActivity::class.java)
                .setAction("ACTION_TERMS_AND_PRIVACY").putExtra("BOOLEAN_USE_CUSTOM_ACTION_BAR", true))
        }
    }

    @JvmStatic
    @JvmOverloads
    fun goToProfile(activity: Activity, userId: Int, questionType: String? = null) = common.goToProfile(activity, userId, questionType)

    /** Opens a tutor's profile sheet. */
    @JvmStatic
    fun openStaticTutorProfile(context: Context?, userId: Int) {
        // The tutor id travels under "DATA_INT" with the profile action on SingleFragmentActivity.
        val ctx = context ?: return
        val intent = Intent(ctx, co.drasalix.gallara.activity.SingleFragmentActivity::class.java)
            .setAction("ACTION_VIEW_STATIC_TUTOR_PROFILE")
            .putExtra("DATA_INT", userId)
        if (ctx !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ctx.startActivity(intent)
    }

    /**
     * The caller's bundle is copied first and CONTENT_TYPE is added after, so a "CONTENT_TYPE" key
     * in the bundle is replaced by type. The enum travels as a Serializable extra.
     */
    private fun openContentBrowser(context: Context?, type: app.plan.web.BrowserType, extras: android.os.Bundle) {
        val ctx = context ?: return
        val intent = Intent(ctx, co.drasalix.gallara.feature.inappbrowser.ContentBrowserActivity::class.java)
            .putExtras(extras)
            .putExtra("CONTENT_TYPE", type)
        if (ctx !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ctx.startActivity(intent)
    }

    /** Opens a banner in the content browser; the bundle carries "banner_id". */
    @JvmStatic
    fun openInAppBrowserWithBanner(context: Context?, bundle: android.os.Bundle?) =
        openContentBrowser(context, app.plan.web.BrowserType.BANNER, bundle ?: android.os.Bundle())

    /**
     * The banner's id is sent as text, so an id of 42 becomes the string "42" under "banner_id".
     */
    @JvmStatic
    fun openBannerBrowserWithBanner(context: Context?, banner: co.gallara.datamodel.model.marketing.Banner) =
        openContentBrowser(context, app.plan.web.BrowserType.BANNER, android.os.Bundle().apply { putString("banner_id", banner.id.toString()) })

    @JvmStatic
    @JvmOverloads
    fun openInAppBrowserWithAcademy(context: Context?, academyId: String?, utmSource: String, fromBrowser: Boolean = false) =
        openContentBrowser(context, app.plan.web.BrowserType.ACADEMY, android.os.Bundle().apply {
            putString("STRING_ACADEMY_ID", academyId)
            putString("STRING_UTM_SOURCE", utmSource)
            putBoolean("BOOLEAN_ACADEMY_FROM_BROWSER", fromBrowser)
        })

    @JvmStatic
    fun openInAppBrowserWithDordeMex(context: Context?, config: DordeMexBrowserConfig) =
        openContentBrowser(context, app.plan.web.BrowserType.DORDEMEX, android.os.Bundle().apply {
            // The study dialog id is written only when present, so a config without one leaves the
            // key out.
            config.studyDialogId?.let { putInt("STRING_STUDY_DIALOG_ID", it) }
            putString("InAppBrowserUrl", config.url)
            putBoolean("BOOLEAN_IS_PREMIUM", config.isPremium)
            // Only a post (a study dialog) has a like to keep.
            putBoolean("BOOLEAN_IS_LIKE_ENABLED", config.studyDialogId != null)
        })

    @JvmStatic
    fun openInAppBrowserWithWebPlan(context: Context?, planId: String) =
        openContentBrowser(context, app.plan.web.BrowserType.WEBPLAN, android.os.Bundle().apply { putString("STRING_PLAN_ID", planId) })

    /**
     * These FAQ openers pass a null title and keep sharing enabled through the default.
     */
    @JvmStatic
    fun openInAppAcademyHome(context: Context?) = openInAppBrowserUrlLink(context, WebLinks.academyHomeLink, null)

    @JvmStatic
    fun openInAppSubscriptionFaq(context: Context?) = openInAppBrowserUrlLink(context, WebLinks.purchaseFaqLink, null)

    @JvmStatic
    fun openInAppManageSubscriptionFAQ(context: Context?) = openInAppBrowserUrlLink(context, WebLinks.getManageSubscriptionFAQLink(), null)

    @JvmStatic
    fun openInAppPauseSubscriptionFAQ(context: Context?) = openInAppBrowserUrlLink(context, WebLinks.getPauseSubscriptionFAQLink(), null)

    @JvmStatic
    fun openInAppTokenPageFaq(context: Context?) = openInAppBrowserUrlLink(context, WebLinks.getTokenPageFaqLink(), null)

    /**
     * Subscription management opens in the external browser, not the in-app one.
     */
    @JvmStatic
    fun openGooglePlayManagementSubscription(context: Context?) = openBrowserUrlLink(context, WebLinks.GOOGLEPLAY_SUBSCRIPTION_MANAGEMENT)

    /** Draws the view as it is laid out into a new bitmap. */
    @JvmStatic
    fun getBitmapFromView(view: android.view.View): android.graphics.Bitmap {
        // Width and height are 0 before layout, and createBitmap throws on a zero size, so each is
        // raised to at least 1; a view that has not been laid out yields a blank 1x1 bitmap.
        // ARGB_8888 takes 4 bytes a pixel, so a 100x200 view needs 80,000 bytes.
        val bitmap = android.graphics.Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), android.graphics.Bitmap.Config.ARGB_8888)
        view.draw(android.graphics.Canvas(bitmap))
        return bitmap
    }
}

/**
 * Kotlin-side forwarders with the same defaults as the object's methods; each passes its arguments
 * straight through.
 */
fun openBrowserUrlLink(context: Context?, url: String?) = NavigationUtils.openBrowserUrlLink(context, url)

fun openInAppBrowserUrlLink(context: Context?, uri: String?, title: String?, shareEnabled: Boolean = true) =
    NavigationUtils.openInAppBrowserUrlLink(context, uri, title, shareEnabled)

fun openGooglePlay(context: Context?) = NavigationUtils.openGooglePlay(context)

fun openInAppBrowserWithAcademy(context: Context?, academyId: String?, utmSource: String, fromBrowser: Boolean = false) =
    NavigationUtils.openInAppBrowserWithAcademy(context, academyId, utmSource, fromBrowser)

fun openStaticTutorProfile(context: Context?, userId: Int) = NavigationUtils.openStaticTutorProfile(context, userId)
