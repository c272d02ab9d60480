package app.ui3

import co.gallara.datamodel.enumeration.Region
import java.util.Locale
import app.config2.AppPrefs
import app.ui2.LocaleHelper

fun saveRegion(region: String?) {
    AppPrefs.regionString = region

    // we need to change the locale to English with the region's country only when:
    // 1. the phone system language is English; and
    // 2. the selected region is HK or TH
    applyRegionLocale(region)
}

/**
 * Null or other regions leave the locale unchanged. The country code is the region value in upper
 * case.
 */
private fun applyRegionLocale(region: String?) {
    val locale = Locale.getDefault()
    when(region) {
        Region.TH.value -> {
            if (locale.language == Locale.ENGLISH.language) {
                LocaleHelper.setLocale(
                    appCxt(),
                    locale.language,
                    Region.TH.value.toUpperCase()
                )
            }
        }
        Region.HK.value -> {
            if (locale.language == Locale.ENGLISH.language) {
                LocaleHelper.setLocale(
                    appCxt(),
                    locale.language,
                    Region.HK.value.toUpperCase()
                )
            }
        }
    }
}

object RegionLocaleHelper {
    @JvmStatic fun saveRegion(region: String?) = app.ui3.saveRegion(region)
}
