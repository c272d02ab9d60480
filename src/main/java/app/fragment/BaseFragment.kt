/*
 * Base fragment with the same two-lifetime local broadcast scheme: filters added via
 * registerOnCreateEvent live from onCreate to onDestroy, filters added via registerEvent live from
 * onResume to onPause. Each resume runs three hooks in a fixed order: receiver registration, page
 * tracking, then onAfterResume. It also resizes an app bar to clear the status bar.
 */
package app.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.ui2.dp
import app.ui2.getStatusBarHeight
import app.ui3.appCxt
import com.google.android.material.appbar.AppBarLayout

abstract class BaseFragment : Fragment() {
    /**
     * Lazily created receiver for resume-scoped events; onPause removes all of its filters at
     * once.
     */
    private val receiver: EventReceiver by lazy {
        EventReceiver()
    }
    /**
     * Receiver for filters that stay registered until onDestroy.
     */
    private val createReceiver: EventReceiver by lazy {
        EventReceiver()
    }

    protected open fun registerCreateReceivers() {

    }

    protected open fun registerReceivers() {

    }

    protected open fun onReceive(context: Context, intent: Intent) {

    }

    /**
     * Several calls add several filters to one receiver, each delivered to onReceive.
     */
    protected fun registerEvent(event: String?) {
        LocalBroadcastManager.getInstance(appCxt()).registerReceiver(
            receiver,
            IntentFilter(event)
        )
    }

    protected fun registerOnCreateEvent(event: String?) {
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

    inner class EventReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            this@BaseFragment.onReceive(context, intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerCreateReceivers()
    }

    override fun onDestroy() {
        unregisterCreateReceiver()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        unregisterReceiver()
    }

    override fun onResume() {
        super.onResume()
        registerReceivers()
        // Runs after receivers are registered, so broadcasts sent during tracking can already be
        // received.
        trackPageEnter()
        onAfterResume()
    }

    /** Tracks that the page was entered; each time the fragment resumes. */
    protected open fun trackPageEnter() { }

    /**
     * Last resume hook; subclasses can rely on receivers being registered by this point.
     */
    protected open fun onAfterResume() {

    }

    protected fun setupAppBar(appbar: AppBarLayout) {
        // post defers the resize to a later pass of the view's message queue instead of applying
        // it immediately.
        appbar.post {
            val params = appbar.layoutParams
            // Height is the status bar height plus 56.dp(), so the bar extends under the status
            // bar and keeps 56.dp() below it.
            params.height = requireActivity().getStatusBarHeight() + 56.dp()
            appbar.layoutParams = params
        }
    }
}
