/*
 * Java-callable forwarders to this package's highlight helper and to app.ui3's terms-and-privacy
 * text.
 */
package co.drasalix.gallara.util

import android.content.Context
import androidx.annotation.ColorRes
import co.gallara.datamodel.enumeration.Role

object HighlightUtil {
    /**
     * The call is fully qualified so that it reaches the top-level function and not this member of
     * the same name.
     */
    @JvmStatic fun getHighlightedString(origin: String, target: String, @ColorRes colorRes: Int) = co.drasalix.gallara.util.getHighlightedString(origin, target, colorRes)
    @JvmStatic fun getTermsAndPrivacySpannableString(context: Context, role: Role) = app.ui3.getTermsAndPrivacySpannableString(context, role)
}
