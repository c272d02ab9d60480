/*
 * Declares the navigation contract for the asking flow: opening it from an activity, receiving
 * permission results, and being started and stopped.
 */
package app.asking

import androidx.appcompat.app.AppCompatActivity
import app.auth.forms.Startable

interface AskingNavigator : Startable {
    fun goToAsking(activity: AppCompatActivity, clearTopHome: Boolean)

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray)

    override fun start()

    override fun stop()
}
