/*
 * Ignores each emitted value and, on every change, has InAppMessageManager show a message through
 * the activity's fragment manager.
 */
package co.drasalix.gallara.main.tutor

import androidx.lifecycle.Observer
import app.braze.InAppMessageManager

internal class ShowMessageObserver<T>(private val inAppMessageManager: InAppMessageManager, private val activity: TutorMainActivity) : Observer<T> {
    override fun onChanged(t: T) {
        inAppMessageManager.showMessage(activity.supportFragmentManager)
    }
}
