/*
 * Click handler for select-all: when selectView is selected it toggles selection, otherwise it
 * shows the content payment limit hint as a toast.
 */
package co.drasalix.gallara.feature.regularclass.topic

import android.view.View
import android.widget.TextView
import co.drasalix.gallara.R
import co.drasalix.gallara.feature.bundle.BundleInfo
import co.drasalix.gallara.util.ToastUtils

internal class SelectClickListener(
    private val selectView: TextView,
    private val activity: LiveTopicMainActivity,
    private val bundleInfo: BundleInfo
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (selectView.isSelected) {
            val selectButton = activity.findViewById<TextView>(R.id.selectButton)
            // Passes the inverse of the button state: an activated button gives selectAll(false),
            // an inactive one selectAll(true).
            activity.selectAll(!selectButton.isActivated)
        } else {
            ToastUtils
                .makeToast(activity, activity.getString(R.string.contentpayment_limit_hint))
                .show()
        }
    }
}
