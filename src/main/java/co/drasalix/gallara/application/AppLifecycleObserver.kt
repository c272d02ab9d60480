/*
 * Logs when the lifecycle it is registered with starts or stops, read as the app coming to the
 * foreground or moving to the background; nothing else is changed.
 */
package co.drasalix.gallara.application

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class AppLifecycleObserver : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        // App in foreground
        Log.d("GallaraLifecycle", "Returning to foreground…")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onMoveToBackground() {
        // App in background
        Log.d("GallaraLifecycle", "Moving to background…")
    }

}
