/*
 * Base bottom sheet fragment that applies a fixed theme, hands the sheet's FrameLayout to
 * subclasses once the dialog shows, and relays local broadcasts to one overridable onReceive. Two
 * EventReceiver instances split events by lifetime: filters added via registerOnCreateEvent stay
 * until onDestroy, while filters added via registerEvent are dropped at every onPause. Calling
 * those methods from registerCreateReceivers and registerReceivers pairs each registration with
 * the unregister step of the same lifecycle span.
 */
package app.fragment

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.widget.FrameLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.resources.StyleResources
import app.ui3.appCxt
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Receiver for resume-to-pause events; created lazily on first use, which may be the
     * unregister call in onPause.
     */
    private val receiver: EventReceiver by lazy {
        EventReceiver()
    }
    /**
     * Receiver whose filters last from onCreate to onDestroy.
     */
    private val createReceiver: EventReceiver by lazy {
        EventReceiver()
    }

    override fun getTheme() = StyleResources.BottomSheetDialogFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerCreateReceivers()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // The lookup runs in the show listener; if the dialog is not a BottomSheetDialog or
            // the container is missing, setup is skipped without error.
            setOnShowListener { dialog ->
                (dialog as? BottomSheetDialog)?.run {
                    window?.findViewById<FrameLayout?>(R.id.design_bottom_sheet)?.run {
                        setup(this)
                    }
                }
            }
        }
    }

    /**
     * Hook for subclasses to adjust the sheet container, with the dialog as receiver; the default
     * does nothing.
     */
    open fun BottomSheetDialog.setup(layout: FrameLayout) {
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy so no broadcast reaches a fragment past destruction.
        unregisterCreateReceiver()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // unregisterReceiver drops every filter added to this receiver, so one call clears all
        // events from registerReceivers and nothing is delivered while paused.
        unregisterReceiver()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the filters are re-added each time after the pause removed
        // them.
        registerReceivers()
    }

    override fun onStart() {
        super.onStart()
        onStartSetup()
    }

    open fun registerCreateReceivers() {

    }

    open fun registerReceivers() {

    }

    open fun onReceive(context: Context?, intent: Intent?) {

    }

    /**
     * Each call adds another filter to the same receiver; all of them reach onReceive, which must
     * tell events apart by the intent action.
     */
    open fun registerEvent(event: String) {
        LocalBroadcastManager.getInstance(appCxt()).registerReceiver(
            receiver,
            IntentFilter(event)
        )
    }

    open fun registerOnCreateEvent(event: String) {
        LocalBroadcastManager.getInstance(appCxt()).registerReceiver(
            createReceiver,
            IntentFilter(event)
        )
    }

    private fun unregisterReceiver() {
        LocalBroadcastManager.getInstance(appCxt()).unregisterReceiver(receiver)
    }

    private fun unregisterCreateReceiver() {
        LocalBroadcastManager.getInstance(appCxt()).unregisterReceiver(createReceiver)
    }

    /**
     * Inner class so each receiver forwards into this fragment's onReceive.
     */
    inner class EventReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            this@BaseBottomSheetDialogFragment.onReceive(context,
                intent)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun onStartSetup() {

    }
}
