/*
 * Routes the user into the asking flow. The camera path first asks the view for permissions; the
 * other path opens AskingActivity directly. In both cases the current activity is finished once
 * the next one starts. The presenter registers itself on the view when constructed.
 */
package app.asking

import androidx.appcompat.app.AppCompatActivity
import app.ui3.resultAllGranted
import co.drasalix.gallara.feature.qa.asking.AskingActivity
import co.drasalix.gallara.feature.qa.asking.PreAskingActivity

class AskingPresenter(private val view: AskingContract) : AskingNavigator {

    init {
        view.presenter = this
    }

    /**
     * Request asking permission
     */
    private fun startAskingWithPermission(activity: AppCompatActivity) {
        // If requestPermissions returns false, nothing starts here and the current activity stays
        // open.
        if (view.requestPermissions()) {
            PreAskingActivity.startActivityWithPermission(activity)
            activity.finish()
        }
    }

    override fun goToAsking(activity: AppCompatActivity, isCameraModule: Boolean) {
        when {
            isCameraModule -> {
                startAskingWithPermission(activity)
            }
            !isCameraModule -> {
                AskingActivity.startActivity(activity, false)
                activity.finish()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (resultAllGranted(grantResults)) {
            view.permissionGranted()
        } else {
            view.permissionFailed(permissions)
        }
    }

    override fun start() {

    }

    override fun stop() {

    }
}
