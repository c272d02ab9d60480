/*
 * Forwards a click to the data's optional `ctaClickAction` and does nothing when that action is
 * null.
 */
package co.drasalix.gallara.feature.regularclass

import android.view.View

internal class CtaClickListener(private val data: EmptyViewData) : View.OnClickListener {
    override fun onClick(view: View?) {
        data.ctaClickAction?.invoke()
    }
}
