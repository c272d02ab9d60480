/*
 * Top-level names in this package for app.ui3's permission and keyboard helpers. Callers here can
 * use them without importing PermissionUtils2 or KeyboardUtils.
 */
package co.drasalix.gallara.util

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.ui3.PermissionUtils2
import app.ui3.resultAllGranted

/**
 * The one-argument call resolves to the imported app.ui3 function with the array as its argument,
 * not back to this extension.
 */
fun IntArray.resultAllGranted() = resultAllGranted(this)

fun requestStoragePermission(fragment: Fragment) = PermissionUtils2.requestStoragePermission(fragment)

fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray, action: (Boolean) -> Unit) =
    PermissionUtils2.onRequestPermissionsResult(requestCode, permissions, grantResults, action)

fun showNoPermissionAlert(activity: AppCompatActivity, permissions: Array<out String>) =
    PermissionUtils2.showNoPermissionAlert(activity, permissions)

fun openKeyboard(context: android.content.Context?, view: android.view.View?) = app.ui3.KeyboardUtils.openKeyboard(context, view)
