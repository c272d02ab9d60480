package co.drasalix.gallara.util

import co.drasalix.gallara.application.App
import co.gallara.datamodel.coredata.PrefManager
import org.json.JSONObject
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * When Leanplum messaging runs for this device: at once for a signed-in user, and for an explorer
 * only once the region's delay (remote config "region_leanplum_delay", days per region) has passed
 * since the first explore.
 */
object LeanplumUtil {

    @JvmStatic
    fun shouldEnableLeanplum(): Boolean = PrefManager.isLeanplumInitReady(App.appCxt())

    @JvmStatic
    fun initLeanplum(fromLogin: Boolean) {
        PrefManager.setLeanplumInitReady(App.appCxt(), true)
    }

    @JvmStatic
    @JvmOverloads
    fun initLeanplumIfPossible(fromLogin: Boolean = false) {
        if (fromLogin || exploreDelayPassed()) initLeanplum(fromLogin)
    }

    private fun exploreDelayPassed(): Boolean {
        val delayDays = try {
            JSONObject(FeatureToggle.regionLeanplumDelayDaysJson ?: "")
                .optInt(PrefManager.getRegion(App.appCxt()).toString(), 0)
        } catch (e: Exception) {
            0
        }
        if (delayDays <= 0) return true
        val firstExplore = PrefManager.getFirstExploreDate(App.appCxt())?.let {
            try { RAW_FORMAT.parse(it) } catch (e: Exception) { null }
        } ?: return false
        val days = TimeUnit.MILLISECONDS.toDays(Calendar.getInstance().timeInMillis - firstExplore.time)
        return days >= delayDays
    }
}
