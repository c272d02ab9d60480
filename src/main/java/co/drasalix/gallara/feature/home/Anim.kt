/*
 * Holds one AutoTransition for expand and collapse animations: 180 ms with the fast-out-slow-in
 * interpolator, loaded through the application context so no view is needed.
 */
@file:JvmName("Anim")

package co.drasalix.gallara.feature.home

import android.transition.AutoTransition
import android.view.animation.AnimationUtils

import co.drasalix.gallara.R
import co.drasalix.gallara.application.App as GallaraApplication
import co.drasalix.gallara.util.Version

private lateinit var expandCollapse: AutoTransition

// Shared transition, created on first use; null below Android 5
fun getExpandCollapseTransition(): AutoTransition? {
    return if (Version.isAndroid5AndAbove()) {
        // Callers that change the returned transition change it for every later caller.
        if (!::expandCollapse.isInitialized) {
            expandCollapse = AutoTransition().apply {
                duration = 180
                interpolator = AnimationUtils.loadInterpolator(
                    GallaraApplication.getContext(),
                    R.anim.fast_out_slow_in_interpolator
                )
            }
        }
        expandCollapse
    } else null
}
