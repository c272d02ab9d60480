/*
 * Sends tracking events for banner and academy content through TrackingEvent, using labels like
 * "BANNER_<region>_<id>" or "ACADEMY_<region>_<id>". The like, share and CTA helpers read the
 * region from PrefManager and send nothing when it is null. The banner CTA helper also sends a
 * Leanplum event with the banner id. The referral launch helper reads the region and banner id
 * from the bundle instead, and sends nothing when the referrer is the current user.
 */
@file:JvmName("ContentEvent")

package co.drasalix.gallara.feature.inappbrowser

import android.os.Bundle
import co.drasalix.gallara.R
import co.drasalix.gallara.application.App as GallaraApplication
import co.drasalix.gallara.tracking.LeanplumEvent
import co.drasalix.gallara.tracking.TrackingEvent
import co.drasalix.gallara.application.App
import co.gallara.datamodel.coredata.PrefManager

/**
 * referral banner launch
 */
fun sendBannerReferralLaunch(data: Bundle?) {
    if (data != null) {
        val referrer = data.getString("REDIRECT_USER_ID")
        // A missing referrer becomes an empty string, which isFromSelf treats as not self, so the
        // event is still sent.
        if (!isFromSelf(referrer ?: "")) {
            val bannerId = data.getString("banner_id")
            val region = data.getString("banner_region")

            TrackingEvent.Builder(GallaraApplication.getContext())
                    .setCategory(R.string.category_onboarding)
                    .setAction(R.string.action_onboarding_inappbanner_referral_launch)
                    .setLabel(getBannerLabelForGa(region!!, bannerId.orEmpty()))
                    .setInteractiveUser(referrer)
                    .build().track()
        }
    }
}

fun sendBannerLikeEvent(bannerId: String, isLiking: Boolean) {
    // The region's name becomes the middle part of the label.
    val region = PrefManager.getRegion(App.appCxt())
    if (region != null) {
        TrackingEvent.Builder(GallaraApplication.getContext())
                .setCategory(R.string.category_banner)
                .setAction(if (isLiking) R.string.action_banner_like else R.string.action_banner_unlike)
                .setLabel(getBannerLabelForGa(region.name, bannerId))
                .build().track()
    }
}

fun sendBannerShareEvent(bannerId: String) {
    val region = PrefManager.getRegion(App.appCxt())
    if (region != null) {
        TrackingEvent.Builder(GallaraApplication.getContext())
                .setCategory(R.string.category_banner)
                .setAction(R.string.action_banner_share)
                .setLabel(getBannerLabelForGa(region.name, bannerId))
                .build().track()
    }
}

fun sendBannerCtaEvent(bannerId: String) {
    val region = PrefManager.getRegion(App.appCxt())
    if (region != null) {
        TrackingEvent.Builder(GallaraApplication.getContext())
                .setCategory(R.string.category_banner)
                .setAction(R.string.action_banner_cta_click)
                .setLabel(getBannerLabelForGa(region.name, bannerId))
                .build().track()

        // This event is sent only inside the region check, so it is skipped together with the
        // TrackingEvent when there is no region.
        LeanplumEvent.getTracker()
                .event(R.string.lp_button_banner_CTA_click)
                .param("banner_id", bannerId)
                .track()
    }
}

/**
 * The region is lower-cased and the id is used as is. For example, region "SG" with id "42" gives
 * "BANNER_sg_42".
 */
private fun getBannerLabelForGa(region: String, bannerId: String): String {
    val regionLowerCase = region.toLowerCase()
    return String.format("BANNER_%s_%s", regionLowerCase, bannerId)
}

fun sendAcademyLikeEvent(id: String, isLiking: Boolean) {
    val region = PrefManager.getRegion(App.appCxt())
    if (region != null) {
        TrackingEvent.Builder(GallaraApplication.getContext())
                .setCategory(R.string.category_academy)
                .setAction(if (isLiking) R.string.action_academy_like else R.string.action_academy_unlike)
                .setLabel(getAcademyLabelForGa(region.name, id))
                .build().track()
    }
}

fun sendAcademyShareEvent(id: String) {
    val region = PrefManager.getRegion(App.appCxt())
    if (region != null) {
        TrackingEvent.Builder(GallaraApplication.getContext())
                .setCategory(R.string.category_academy)
                .setAction(R.string.action_academy_share)
                .setLabel(getAcademyLabelForGa(region.name, id))
                .build().track()
    }
}

/**
 * Uses the same scheme as the banner label with an "ACADEMY" prefix. For example, "SG" and "7"
 * give "ACADEMY_sg_7".
 */
private fun getAcademyLabelForGa(region: String, id: String): String {
    val regionLowerCase = region.toLowerCase()
    return String.format("ACADEMY_%s_%s", regionLowerCase, id)
}

/**
 * Returns true only when the referrer is non-empty, a stored id exists (not -1) and its decimal
 * string equals the referrer. For example, stored 15 and "15" give true, while stored -1 always
 * gives false.
 */
private fun isFromSelf(referrerId: String): Boolean {
    if (referrerId.isNotEmpty()) {
        val myId = PrefManager.getId(App.appCxt())
        if (myId != -1) {
            return referrerId == myId.toString()
        }
    }
    return false
}
