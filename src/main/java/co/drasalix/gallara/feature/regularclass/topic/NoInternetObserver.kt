/*
 * Shows the no-internet dialog for every emitted value, ignoring the value.
 */
package co.drasalix.gallara.feature.regularclass.topic

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import co.drasalix.gallara.util.DialogUtil

class NoInternetObserver<T>(private val activity: FragmentActivity) : Observer<T> {
    override fun onChanged(t: T) {
        DialogUtil.showNoInternetDialog(activity)
    }
}
