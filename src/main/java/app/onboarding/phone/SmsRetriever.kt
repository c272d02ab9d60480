/*
 * Reads a verification code from an incoming SMS using the Play services SMS Retriever.
 * startSmsRetriever asks the client to begin listening, and a broadcast receiver for the
 * retrieved-SMS action is registered only once that task succeeds. The receiver passes the
 * extracted code to onSmsCodeReceived or reports a timeout, and onDestroy unregisters it.
 */
package app.onboarding.phone

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import co.gallara.apimodule.debugger.Crash
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.auth.api.phone.SmsRetriever as GmsSmsRetriever

class SmsRetriever(
    private val context: Context,
    private val onSmsCodeReceived: (String) -> Unit,
    private val onTimeout: (() -> Unit)? = null
) {
    private val smsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (GmsSmsRetriever.SMS_RETRIEVED_ACTION == intent?.action) {
                val extras = intent.extras
                // A missing or non-Status extra gives null, which matches neither branch, so no
                // callback runs.
                val retrievedSms = extras?.get(GmsSmsRetriever.EXTRA_STATUS) as? Status
                when (retrievedSms?.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        // A missing message becomes an empty string, and extractCode then yields
                        // an empty code that is still delivered.
                        val message = extras?.getString(GmsSmsRetriever.EXTRA_SMS_MESSAGE) ?: ""
                        // With CODE_LENGTH 4, "Code 123456" delivers "1234", the first four digits
                        // of the longer run.
                        onSmsCodeReceived.invoke(extractCode(message))
                    }
                    CommonStatusCodes.TIMEOUT -> {
                        onTimeout?.invoke()
                    }
                }
            }
        }
    }

    private var registered = false

    /**
     * Set by onDestroy so that a retriever start that completes afterwards registers nothing.
     */
    private var destroyed = false

    // Returns the first run of CODE_LENGTH digits in the message, or an empty string
    private fun extractCode(message: String): String =
        ("""(\d{$CODE_LENGTH})""".toRegex().find(message)?.value) ?: ""

    private fun onRetrieverStarted(void: Void?) {
        if (destroyed) return
        registered = true
        val filter = IntentFilter(GmsSmsRetriever.SMS_RETRIEVED_ACTION)
        context.registerReceiver(smsReceiver, filter)
    }

    private fun logRetrieverFailure(exception: Exception) {
        Crash.logException(exception)
    }

    fun onDestroy() {
        destroyed = true
        if (!registered) return
        context.unregisterReceiver(smsReceiver)
    }

    fun startSmsRetriever() {
        // Cleared here so that a restart after onDestroy can register the receiver again.
        destroyed = false
        val client = GmsSmsRetriever.getClient(context)
        val task = client.startSmsRetriever()
        task.addOnSuccessListener(::onRetrieverStarted)
        // A failed start is only logged, so no receiver is registered and neither callback fires.
        task.addOnFailureListener(::logRetrieverFailure)
    }

    companion object {
        const val CODE_LENGTH = 4
    }
}
