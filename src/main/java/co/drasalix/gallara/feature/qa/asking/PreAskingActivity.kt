/*
 * A gate screen for asking a question, opened when the camera and media permissions are not all
 * granted. Its buttons offer asking with the camera or text only. AskingPresenter drives
 * navigation and permission requests, reporting back through the AskingContract callbacks
 * requestPermissions, permissionGranted and permissionFailed. Permission results with this
 * screen's request code go to the presenter. Follow-up actions are not run right away: they are
 * posted as lambdas into pendingAction, and the observer registered in onCreate invokes them. On
 * API 33 and above, text-only first asks for notification permission through an activity-result
 * launcher.
 */
package co.drasalix.gallara.feature.qa.asking

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import app.architecture.SingleLiveEvent
import app.asking.AskingContract
import app.asking.AskingNavigator
import app.asking.AskingPresenter
import app.base.BaseActivity
import app.dialog.DialogCallback
import app.dialog.ImageDialogFragment
import app.resources.AnimRes
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.ui3.isAboveApi33
import app.ui3.PermissionUtils2
import app.ui3.showTurnOnPermissionHintDialog

class PreAskingActivity : BaseActivity(), AskingContract {

    override lateinit var presenter: AskingNavigator

    private val requestCode = 1

    /**
     * Registered in a property initializer so it exists before the activity starts, as
     * registerForActivityResult requires. A grant does nothing further, so the user taps text-only
     * again to continue.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (!isGranted) {
            ImageDialogFragment.getBuilder()
                .setTitle(StringResourceIds.dialog_msg_turn_on_permission_title)
                .setDescription(getString(StringResourceIds.dialog_msg_turn_on_permission_hint, getString(StringResourceIds.notificationmsg_title)))
                .setPositiveButtonText(StringResourceIds.dialog_label_go_settings)
                .setDismissText(StringResourceIds.common_not_now)
                .setActionListener(object : DialogCallback() {
                    override fun onConfirmClick() {
                        // When isAboveApi33() is false, confirming closes nothing and opens no
                        // settings screen.
                        if (isAboveApi33()) {
                            val notifyIntent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                            startActivity(notifyIntent)
                        }
                    }
                })
                .build(supportFragmentManager, null)
        }
    }

    private val pendingAction = SingleLiveEvent<() -> Unit>()

    private fun setPendingAction(action: () -> Unit) {
        // Hands the lambda to the observer set up in onCreate instead of running it inline from a
        // permission callback.
        pendingAction.value = action
    }

    private fun onClick(view: View) {
        when (view.id) {
            ViewIds.ask_button -> {
                presenter.goToAsking(this, true)
            }
            ViewIds.text_only -> {
                // Text-only on newer APIs needs notification permission first. Once it is granted,
                // or on older APIs, it goes straight to the presenter.
                if (isAboveApi33() && !PermissionUtils2.isGranted(Manifest.permission.POST_NOTIFICATIONS)) {
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    presenter.goToAsking(this, false)
                }
            }
            ViewIds.close -> {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_pre_asking)
        findViewById<TextView>(ViewIds.ask_button).setOnClickListener { onClick(it) }
        findViewById<TextView>(ViewIds.text_only).setOnClickListener { onClick(it) }
        findViewById<ImageView>(ViewIds.close).setOnClickListener { onClick(it) }
        // The click listeners are attached before presenter is assigned. Clicks are only delivered
        // after onCreate returns, so presenter is set by then. stop() is paired with it in
        // onDestroy.
        presenter = AskingPresenter(this).apply { start() }
        pendingAction.observe(this, ActionObserver())
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.stop()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only results for this screen's code 1 go to the presenter. Others fall through to the
        // default handling.
        if (requestCode == this.requestCode) {
            presenter.onRequestPermissionsResult(requestCode, permissions, grantResults)
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun permissionFailed(permissions: Array<out String>) {
        // A false rationale flag for every permission is taken as denied-without-prompt, and the
        // settings hint is shown. If any permission can still show a rationale, nothing happens.
        // An empty array also leads to the hint.
        val canShowRationaleList = permissions.map {
            ActivityCompat.shouldShowRequestPermissionRationale(this, it)
        }

        if (!canShowRationaleList.any { it }) {
            setPendingAction {
                val action = getString(StringResourceIds.permission_camera_action)
                showTurnOnPermissionHintDialog(this, action)
            }
        }
    }

    override fun permissionGranted() {
        setPendingAction {
            presenter.goToAsking(this, true)
        }
    }

    /**
     * Requests every entry of PERMISSIONS under code 1, so the results come back through
     * onRequestPermissionsResult to the presenter.
     */
    override fun requestPermissions() = PermissionUtils2.request(this, PERMISSIONS, requestCode)

    private class ActionObserver<T : () -> Unit> : Observer<T> {
        override fun onChanged(action: T) {
            action?.invoke()
        }
    }

    companion object {
        /**
         * Evaluated once, when the companion is initialised. On API 33 and above the set includes
         * POST_NOTIFICATIONS, so cameraPermissionsGranted also requires notification permission
         * there.
         */
        private val PERMISSIONS =
            if (isAboveApi33())
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.POST_NOTIFICATIONS
                )
            else
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )

        @JvmStatic @JvmOverloads
        fun startActivityWithPermission(activity: Activity, checkPermission: Boolean = true) {
            if (checkPermission) {
                val hasPermission = cameraPermissionsGranted()
                when {
                    hasPermission -> {
                        AskingActivity.startActivity(activity, checkPermission)
                        activity.overridePendingTransition(AnimRes.null_animation, AnimRes.null_animation)
                    }
                    !hasPermission -> {
                        activity.startActivity(Intent(activity, PreAskingActivity::class.java))
                    }
                }
            } else {
                AskingActivity.startActivity(activity, checkPermission)
            }
        }

        fun cameraPermissionsGranted(): Boolean = PermissionUtils2.areAllGranted(getPermissions())

        fun getPermissions(): Array<String> {
            return PERMISSIONS
        }
    }
}
