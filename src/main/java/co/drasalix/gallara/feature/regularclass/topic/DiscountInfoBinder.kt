/*
 * Binds the bundle's discount text to whichever TextView this function is invoked with.
 */
package co.drasalix.gallara.feature.regularclass.topic

import android.widget.TextView
import co.drasalix.gallara.feature.bundle.BundleInfo

internal class DiscountInfoBinder(private val bundleInfo: BundleInfo) : (TextView) -> Unit {
    override fun invoke(v: TextView) {
        v.text = bundleInfo.discountInfo
    }
}
