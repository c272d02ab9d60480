/*
 * Click handler that opens a support request screen with the stored context.
 */
package co.drasalix.gallara.feature.regularclass.topic

import android.content.Context
import android.view.View
import co.drasalix.gallara.util.Zendesk

class RequestUnbannedClickListener(private val context: Context) : View.OnClickListener {
    override fun onClick(v: View?) {
        Zendesk.showRequest(context)
    }
}
