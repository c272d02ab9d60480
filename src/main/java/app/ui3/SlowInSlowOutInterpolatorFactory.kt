/*
 * Builds a symmetric cubic Bézier ease-in-out interpolator for the lazy slowInSlowOutInterpolator
 * property.
 */
package app.ui3

import android.view.animation.Interpolator
import androidx.core.view.animation.PathInterpolatorCompat

internal object SlowInSlowOutInterpolatorFactory : Function0<Interpolator> {
    override fun invoke() = PathInterpolatorCompat.create(.42f, 0F, .58f, 1.0f)
}
