/*
 * Static forwarders for Java callers. Each link or navigation function does exactly what its
 * NavigationUtils counterpart does with the same arguments. The exception is getRegion, which
 * reads AppPrefs instead.
 */
package co.drasalix.gallara.util

import android.app.Activity
import android.content.Context
import android.os.Bundle
import app.config2.AppPrefs
import app.ui3.NavigationUtils
import co.gallara.datamodel.enumeration.Region
import co.gallara.datamodel.enumeration.Role
import co.gallara.datamodel.model.marketing.Banner

/** The old screens' name for the link and navigation helpers of [NavigationUtils]. */
object PublicUtil {
    /**
     * Reads the stored region from AppPrefs, not from NavigationUtils.
     */
    @JvmStatic fun getRegion(): Region = AppPrefs.getRegion()
    @JvmStatic fun isOnline(context: Context?) = NavigationUtils.isOnline()
    @JvmStatic fun checkTermsAndPrivacy(activity: Activity) = NavigationUtils.checkTermsAndPrivacy(activity)
    @JvmStatic @JvmOverloads fun goToProfile(activity: Activity, userId: Int, questionType: String? = null) = NavigationUtils.goToProfile(activity, userId, questionType)
    @JvmStatic fun openAppSettingNotificationPage(context: Context?) = NavigationUtils.openAppSettingNotificationPage(context)
    @JvmStatic fun openBrowserUrlLink(context: Context?, url: String?) = NavigationUtils.openBrowserUrlLink(context, url)
    @JvmStatic fun openInAppBrowserUrlLink(context: Context?, url: String?, title: String?) = NavigationUtils.openInAppBrowserUrlLink(context, url, title)
    @JvmStatic fun openInAppTos(context: Context?, role: Role?) = NavigationUtils.openInAppTos(context, role)
    @JvmStatic fun openInAppPrivacy(context: Context?, role: Role?) = NavigationUtils.openInAppPrivacy(context, role)
    @JvmStatic fun openInAppSubscriptionFaq(context: Context?) = NavigationUtils.openInAppSubscriptionFaq(context)
    @JvmStatic fun openInAppBrowserWithBanner(context: Context?, bundle: Bundle?) = NavigationUtils.openInAppBrowserWithBanner(context, bundle)
    @JvmStatic fun openBannerBrowserWithBanner(context: Context?, banner: Banner) = NavigationUtils.openBannerBrowserWithBanner(context, banner)
    @JvmStatic fun openInAppBrowserWithAcademy(context: Context?, academyId: String?, utmSource: String) = NavigationUtils.openInAppBrowserWithAcademy(context, academyId, utmSource)
    @JvmStatic fun openStaticTutorProfile(context: Context?, userId: Int) = NavigationUtils.openStaticTutorProfile(context, userId)
}
