/*
 * Keeps a process-wide foreground flag: a lazily created singleton observer, registered by App
 * with ProcessLifecycleOwner, sets isForeground true on the process ON_START and false on ON_STOP,
 * logging each move.
 */
package co.drasalix.gallara.application

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class AppLifecycle private constructor() : LifecycleObserver {

    var isForeground: Boolean = false

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        Log.d("TutorlyLifecycle", "Returning to foreground…")
        isForeground = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onMoveToBackground() {
        Log.d("TutorlyLifecycle", "Moving to background…")
        isForeground = false
    }

    companion object {

        private var instance: AppLifecycle? = null

        @JvmStatic
        fun getInstance(): AppLifecycle {
            if (instance == null) {
                synchronized(AppLifecycle::class.java) {
                    // Checked again inside the lock so that two threads passing the first check
                    // together create only one instance.
                    if (instance == null) {
                        instance = AppLifecycle()
                    }
                }
            }
            return instance!!
        }
    }
}
