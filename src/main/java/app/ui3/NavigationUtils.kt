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
        File(appCxt().getExternalFilesDir(Environment.DIRECTORY_MUSIC), "GallaRa/recordings").mkdirs()
    }

    /** Updates the security provider through Google Play services where they are present. */
    @JvmStatic
    fun installGoogleServiceProviderIfNeeded() {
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
        return manager.activeNetworkInfo?.isConnected == true
    }

    @JvmStatic
    fun openBrowserUrlLink(context: Context?, url: String?) {
        val ctx = context ?: return
        if (url.isNullOrEmpty()) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (ctx !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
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
            ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${ctx.packageName}")))
        } catch (e: ActivityNotFoundException) {
            openBrowserUrlLink(ctx, "https://play.google.com/store/apps/details?id=${ctx.packageName}")
        }
    }
}

fun openBrowserUrlLink(context: Context?, url: String?) = NavigationUtils.openBrowserUrlLink(context, url)

fun openInAppBrowserUrlLink(context: Context?, uri: String?, title: String?, shareEnabled: Boolean = true) =
    NavigationUtils.openInAppBrowserUrlLink(context, uri, title, shareEnabled)

fun openGooglePlay(context: Context?) = NavigationUtils.openGooglePlay(context)
