/*
 * Confirmation screen shown after a cancellation request is sent; its only control, the close
 * button, finishes it.
 */
package co.drasalix.gallara.feature.payment.cancelsubscription

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import app.base.BaseActivity
import app.resources.LayoutIds
import app.resources.ViewIds

class CancelRequestSentActivity : BaseActivity() {
    companion object {
        /**
         * Started with a plain intent that carries no extras and expects no result.
         */
        fun start(activity: Activity) {
            val intent = Intent(activity, CancelRequestSentActivity::class.java)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_cancel_reuqest_sent)
        findViewById<TextView>(ViewIds.closeBtn).setOnClickListener {
            onCloseClicked()
        }
    }

    private fun onCloseClicked() {
        finish()
    }
}
