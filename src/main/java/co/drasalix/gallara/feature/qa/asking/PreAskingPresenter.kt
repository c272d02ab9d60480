/*
 * Registers itself with its view on construction, reports a screen view when started, forwards
 * permission results to the view, and sends the user either straight to AskingActivity or, once
 * the view reports that permissions are in place, through PreAskingActivity's permission path.
 */
package co.drasalix.gallara.feature.qa.asking

import androidx.appcompat.app.AppCompatActivity

import co.drasalix.gallara.R
import co.drasalix.gallara.tracking.LeanplumEvent
import co.drasalix.gallara.tracking.TrackingEvent
import co.drasalix.gallara.application.App
import co.drasalix.gallara.util.resultAllGranted

/**
 * Presenter for the pre-asking screen.
 */
class PreAskingPresenter(private val view: PreAskingContract.View) : PreAskingContract.Presenter {

    init {
        view.setPresenter(this)
    }

    override fun start() {
        // The same screen name is sent to both TrackingEvent and LeanplumEvent.
        val screen = App.getString(R.string.screen_ask_intro)
        TrackingEvent.trackScreen(screen)
        LeanplumEvent.trackState(screen)
    }

    override fun stop() {
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // A single denied entry routes to permissionFailed together with the full permissions
        // array.
        if (grantResults.resultAllGranted()) {
            view.permissionGranted()
        } else {
            view.permissionFailed(permissions)
        }
    }

    /**
     * The two branches cover true and false, so each call takes exactly one path, and that path
     * finishes the current activity only after starting the next one.
     */
    override fun goToAsking(activity: AppCompatActivity, openCamera: Boolean) {
        when {
            openCamera -> openCamera(activity)
            openCamera.not() -> {
                AskingActivity.startActivity(activity, false)
                activity.finish()
            }
        }
    }

    private fun openCamera(activity: AppCompatActivity) {
        // When requestPermissions returns false nothing starts and the current activity stays
        // open.
        if (view.requestPermissions()) {
            PreAskingActivity.startActivityWithPermission(activity)
            activity.finish()
        }
    }
}
