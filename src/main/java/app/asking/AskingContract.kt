/*
 * Declares what the asking view supplies: a settable navigator and permission-result callbacks.
 */
package app.asking

import app.auth.forms.PresenterView
import app.auth.forms.Startable

interface AskingContract {

    var presenter: AskingNavigator

    fun requestPermissions(): Boolean
    fun permissionGranted()
    fun permissionFailed(permissions: Array<out String>)
}
