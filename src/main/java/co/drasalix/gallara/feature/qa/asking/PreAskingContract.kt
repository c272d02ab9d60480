/*
 * Pairs the pre-asking View and Presenter: the presenter reports permission results back through
 * permissionGranted or permissionFailed, and uses requestPermissions and goToAsking to choose
 * between the camera and non-camera ways into asking.
 */
package co.drasalix.gallara.feature.qa.asking

import androidx.appcompat.app.AppCompatActivity

import co.drasalix.gallara.feature.onboarding.common.BasePresenter
import co.drasalix.gallara.feature.onboarding.common.BaseView

/**
 * Contract between the pre-asking screen and its presenter.
 */
interface PreAskingContract {

    interface View : BaseView<Presenter> {

        fun requestPermissions(): Boolean

        fun permissionGranted()

        fun permissionFailed(permissions: Array<String>)
    }

    interface Presenter : BasePresenter {

        fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray)

        fun goToAsking(activity: AppCompatActivity, openCamera: Boolean)
    }
}
