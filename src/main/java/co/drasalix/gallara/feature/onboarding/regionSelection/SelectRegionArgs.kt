package co.drasalix.gallara.feature.onboarding.regionSelection

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The arguments Safe Args makes for the selectRegion destination of the onboarding graph
 * (res/xml/nav_onboarding_intro.xml); navArgs() reads them through fromBundle.
 */
data class SelectRegionArgs(val mode: Int) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putInt("mode", mode) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectRegionArgs {
            bundle.classLoader = SelectRegionArgs::class.java.classLoader
            if (!bundle.containsKey("mode")) {
                throw IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue")
            }
            return SelectRegionArgs(bundle.getInt("mode"))
        }
    }
}
