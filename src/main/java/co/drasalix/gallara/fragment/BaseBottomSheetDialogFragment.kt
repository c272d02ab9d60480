/*
 * Base bottom sheet fragment with a fixed theme that lets subclasses listen to local broadcasts
 * tied to the lifecycle. It keeps two receivers. One holds events added through registerEvent and
 * is unregistered in onPause. The other holds events added through registerOnCreateEvent and is
 * unregistered in onDestroy. Subclasses add their registrations in registerReceivers, called from
 * onResume, and in registerCreateReceivers, called from onCreate, and every matching broadcast
 * ends in the overridable onReceive.
 */
package co.drasalix.gallara.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import co.drasalix.gallara.R
import co.drasalix.gallara.application.App as GallaraApplication
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {
    private var mOnResumeReceiver: FragmentReceiver? = null
    private var mOnCreateReceiver: FragmentReceiver? = null

    override fun getTheme(): Int = R.style.BottomSheetDialogFragment

    private fun unregisterReceivers() {
        // Does nothing until registerEvent has run. After that the receiver is unregistered on
        // each pause, but the instance is kept for the next resume.
        mOnResumeReceiver?.apply {
            LocalBroadcastManager.getInstance(GallaraApplication.getContext()).unregisterReceiver(this)
        }
    }

    open fun trackScreenOnViewCreated() {}
    open fun onReceive(context: Context?, intent: Intent?) {}
    open fun registerReceivers() {}

    private fun unregisterReceiversAtDestroy() {
        mOnCreateReceiver?.apply {
            LocalBroadcastManager.getInstance(GallaraApplication.getContext()).unregisterReceiver(this)
        }
    }

    open fun registerCreateReceivers() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        trackScreenOnViewCreated()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerCreateReceivers()
    }

    override fun onResume() {
        super.onResume()
        registerReceivers()
    }

    override fun onPause() {
        super.onPause()
        unregisterReceivers()
    }

    override fun onDestroy() {
        // The create-time receiver is unregistered before super.onDestroy, so no broadcast is
        // delivered during or after destruction.
        unregisterReceiversAtDestroy()
        super.onDestroy()
    }

    open fun registerEvent(event: String) {
        // One receiver instance is reused for every event, so each IntentFilter is added to the
        // same receiver and a single unregister call removes them all.
        if (mOnResumeReceiver == null) {
            mOnResumeReceiver = FragmentReceiver()
        }
        LocalBroadcastManager.getInstance(GallaraApplication.getContext()).registerReceiver(mOnResumeReceiver!!, IntentFilter(event))
    }

    open fun registerOnCreateEvent(event: String) {
        if (mOnCreateReceiver == null) {
            mOnCreateReceiver = FragmentReceiver()
        }
        LocalBroadcastManager.getInstance(GallaraApplication.getContext()).registerReceiver(mOnCreateReceiver!!, IntentFilter(event))
    }

    /**
     * Declared inner so it can forward each broadcast to the enclosing fragment's onReceive.
     */
    inner class FragmentReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            this@BaseBottomSheetDialogFragment.onReceive(context, intent)
        }

    }
}
